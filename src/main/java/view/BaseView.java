package view;

import androidx.fragment.app.FragmentManager;

/**
 * What a presenter calls on its view: the loading dialog, messages and upload end.
 */
public interface BaseView {

    void showLoading(String message);

    void showMessage(int resId);

    void onLoadingChange(String message, boolean cancelable);

    void dismissDialog();

    void hideLoading();

    void onUploadFinish();

    void hideWaitDialog();

    String getString(int resId);

    /**
     * The fragment manager for the view's child pages, or null where there is none.
     */
    FragmentManager getChildManager();
}
