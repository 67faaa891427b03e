package listener;

/**
 * The host activity's pause, resume and destroy, passed on to a floating window.
 */
public interface LifecycleListener {

    void onPause();

    void onResume();

    void onDestroy();
}
