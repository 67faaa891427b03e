package cn.torvolix.utils;

import android.content.Context;

import cn.torvolix.dialog.NoticeDialog;
import cn.torvolix.utils.helper.DialogManager;

/**
 * Shows a plain notice dialog with a title and a message.
 */
public final class DialogUtils {

    public static final DialogUtils INSTANCE = new DialogUtils();

    private DialogUtils() {
    }

    /**
     * singleButton shows only the OK button; cancelable lets back and outside taps close it.
     */
    public void showDialog(Context context, String title, String content, boolean singleButton, boolean cancelable) {
        NoticeDialog dialog = new NoticeDialog(context);
        dialog.setTitleText(title);
        dialog.setMessage(content);
        dialog.setSingleButton(singleButton);
        dialog.setCancelable(cancelable);
        DialogManager.getInstance().showDialog(context, dialog);
    }
}
