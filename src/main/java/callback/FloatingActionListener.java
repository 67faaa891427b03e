package callback;

/**
 * What the floating windows ask of their manager besides the OCR results.
 */
public interface FloatingActionListener {

    void hideMainIcon();

    void onDismissRequested();
}
