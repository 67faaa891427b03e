/*
 * Reads and writes plain text on the system clipboard, each static helper fetching
 * ClipboardManager from the given Context.
 */
package cn.torvolix.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardHelper {

    //获取剪贴板文字
    public static String getClipboardText(Context context) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(
                Context.CLIPBOARD_SERVICE
        );
        if (clipboardManager == null) {
            return "";
        }
        ClipData clipData = clipboardManager.getPrimaryClip();
        String text = "";
        // Only the first item of the primary clip is read; no service, no clip, zero items or an
        // item without text all give "" rather than null.
        if (clipData != null && clipData.getItemCount() > 0) {
            ClipData.Item item = clipData.getItemAt(0);
            if (item != null) {
                text = item.getText() == null ? "" : item.getText().toString();
            }
        }
        return text;
    }

    //设置剪贴板文字
    public static void setClipboardText(Context context, String text) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(
                Context.CLIPBOARD_SERVICE
        );
        if (clipboardManager != null) {
            // Replaces the whole primary clip with one plain-text item; with no clipboard service
            // nothing happens.
            ClipData clipData = ClipData.newPlainText("Label", text);
            clipboardManager.setPrimaryClip(clipData);
        }
    }

}
