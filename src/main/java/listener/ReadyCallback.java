package listener;

public interface ReadyCallback
{
    /**
     * Runs once the application is ready for the action that waited on it.
     */
    void onReady();
}
