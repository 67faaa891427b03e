package callback;

/**
 * Told when the ad task info arrives: the uses the next ad will add, and the uses just added
 * (0 when nothing was credited).
 */
public interface AdTaskListener {

    void onTaskInfoLoaded(int nextTimes, int times);
}
