package listener;

/**
 * Outcome of a share started from the web page; type names the share target.
 */
public interface ShareCallback {

    void onShareCancel(int type);

    void onShareFailed(int type);

    void onShareSuccess(int type);
}
