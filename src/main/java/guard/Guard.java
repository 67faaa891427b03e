package guard;

/**
 * Lets the home-screen floating guide panel show once per run of the app.
 */
public class Guard {

    private static final Guard INSTANCE = new Guard();

    private boolean shown;

    public static Guard instance() {
        return INSTANCE;
    }

    public boolean isBlocked() {
        return shown;
    }

    public void markShown() {
        shown = true;
    }
}
