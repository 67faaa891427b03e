package listener;

import android.content.Context;

/**
 * Something that plays on its own while its page is shown, e.g. a banner pager.
 */
public interface AutoPlayer {
    void startAutoPlay(Context context);

    void stopAutoPlay(Context context);
}
