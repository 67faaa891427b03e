package cn.torvolix.utils.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import callback.DialogClickListener;

import cn.torvolix.R;
import cn.torvolix.dialog.BallSettingDialog;
import cn.torvolix.dialog.BaseDialog;
import cn.torvolix.dialog.GetTimesDialog;
import cn.torvolix.dialog.LoadingDialog;
import cn.torvolix.dialog.NoticeDialog;
import cn.torvolix.span.click.AgreementSpans;

import com.garnorio.utils.CollectionUtils;
import com.garnorio.utils.DisplayUtil;
import com.garnorio.utils.ViewUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import textspan.TextSpanBuilder;

/**
 * 弹框管理类
 */
public class DialogManager {

    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * built instance.
     */
    private static volatile DialogManager instance;

    /**
     * Open dialogs grouped by the context they were shown in. A context stays referenced here
     * until dismissAllDialogs removes its entry.
     */
    private final Map<Object, List<Dialog>> contextDialogs = CollectionUtils.newMap();

    private DialogManager() {}

    public static DialogManager getInstance() {
        if (instance == null) {
            synchronized (DialogManager.class) {
                if (instance == null) {
                    instance = new DialogManager();
                }
            }
        }
        return instance;
    }


    private int getColor(Context context, int colorRes) {
        return ResourcesCompat.getColor(context.getResources(), colorRes, null);
    }


    /**
     * 获取某个Activity中缓存的所有弹框列表
     *
     * @param activity
     * @return
     */
    private List<Dialog> getDialogList(Context activity) {
        // Creates and stores an empty list on first lookup, so even a plain lookup leaves an entry
        // for the context.
        List<Dialog> dialogs = contextDialogs.get(activity);
        if (dialogs == null) {
            dialogs = new ArrayList<>();
            contextDialogs.put(activity, dialogs);
        }
        return dialogs;
    }

    /**
     * 关闭指定的弹框
     *
     * @param context
     * @param targetClass
     */
    public void dismissDialogsByClass(Context context, Class targetClass) {
        // Uses get instead of getDialogList so that dismissing never creates an empty entry.
        List<Dialog> dialogs = contextDialogs.get(context);
        if (dialogs != null) {
            Iterator<Dialog> iterator = new ArrayList<>(dialogs).iterator();
            while (iterator.hasNext()) {
                Dialog dialog = iterator.next();
                try {
                    // Matches the exact class only; subclasses of targetClass are left open.
                    if (dialog.getClass().equals(targetClass)) {
                        // BaseDialog.dismiss takes the dialog out of the list, so a copy is
                        // walked. If dismiss throws, the dialog stays in the list.
                        dialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 关闭弹框
     *
     * @param activity
     * @param target
     */
    public void dismissDialogBySimpleName(Context activity, Class target) {
        // Compares simple names, so same-named classes from different packages also match. Only
        // the first match is dismissed, and it stays in the list.
        for (Dialog dialog : getDialogList(activity)) {
            if (dialog.getClass().getSimpleName().equals(target.getSimpleName())) {
                dialog.dismiss();
                break;
            }
        }
    }

    /**
     * 移除对象
     *
     * @param dialog
     */
    public void removeDialog(BaseDialog dialog) {
        for (List<Dialog> dialogs : contextDialogs.values()) {
            dialogs.remove(dialog);
        }
    }

    /**
     * 显示弹框
     *
     * @param activity
     */
    public void showSimpleDialog(Context activity) {
        BallSettingDialog dialog = new BallSettingDialog(activity);
        showDialog(activity, dialog);
    }

    /**
     * 展示
     *
     * @param dialog
     */
    public void showDialog(BaseDialog dialog) {
        // Registers the dialog under the context it reports, not one passed in by the caller.
        Context activity = dialog.getSafeContext();
        showDialog(activity, dialog);
    }

    /**
     * 查找弹框
     *
     * @param activity
     * @param target
     * @param <Dlg>
     * @return
     */
    public <Dlg extends BaseDialog> Dlg findDialog(Context activity, Class target) {
        // Exact class match; returns null when none is registered. The cast is unchecked, so Dlg
        // must fit target.
        for (Dialog dialog : getDialogList(activity)) {
            if (dialog.getClass().equals(target)) {
                return (Dlg) dialog;
            }
        }
        return null;
    }

    /**
     * 通知打开
     *
     * @param activity 当前上下文
     */
    public void showNoticeDialog(Context activity, BaseDialog.PrimaryCallback callback) {
        NoticeDialog dialog = new NoticeDialog(activity);
        dialog.setLinkMovable(true);
        dialog.setTitleRes(R.string.dlg_notice);
        // The agreement text is colored with the blue resource color.
        CharSequence charSequence = AgreementSpans.createAgreementText(activity, activity.getResources().getColor(R.color.color_blue));
        dialog.setMessage(charSequence);
        dialog.setCancelTextRes(R.string.dlg_reject);
        dialog.setSureTextRes(R.string.dlg_agree);
        dialog.setNoMinWidth(true);
        // Only the sure button reaches the callback, and a null callback is allowed.
        dialog.setSureCallback(new DialogClickListener() {
            @Override
            public void onClick(View view, BaseDialog dlg) {
                if (callback != null){
                    callback.onConfirm();
                }
            }
        });
        showDialog(activity, dialog);
    }

    public void showScreenRecordDialog(Context activity, DialogClickListener listener){
        final String content = activity.getString(R.string.text_open_screen_record_content);
        NoticeDialog dialog = new NoticeDialog(activity);
        dialog.setMessage(content);
        dialog.setCancelTextRes(R.string.dlg_not_open);
        dialog.setSureTextRes(R.string.dlg_open);
        dialog.setCloseHidden(true);
        dialog.setSureCallback(listener);
        showDialog(activity, dialog);
    }


    public void showDialog(Context activity, BaseDialog dialog) {
        // Nothing is shown or registered for a finishing activity.
        if (ViewUtils.isActivityFinishing(activity)) {
            return;
        }
        List<Dialog> dialogs = getDialogList(activity);
        // The contains check keeps a dialog that is shown again, such as the reused LoadingDialog,
        // from being registered twice.
        if (!dialogs.contains(dialog)) {
            dialogs.add(dialog.showLogged());
        } else {
            dialog.showLogged();
        }
    }


    public void showGetTimesDialog(Context activity, int times) {
        final String title = activity.getString(R.string.text_get_times_title);
        final String content = activity.getString(R.string.text_get_times_content, times);
        final String btnText = activity.getString(R.string.text_get_times_accept);
        NoticeDialog dialog = new NoticeDialog(activity);
        dialog.setTitleText(title);
        // The formatted string, with times filled in, is parsed as HTML before it is shown.
        dialog.setMessage(Html.fromHtml(content));
        dialog.setCentered(true);
        dialog.setSureText(btnText);
        dialog.setCloseHidden(true);
        showDialog(activity, dialog);
    }


    public void showInfoDialog(Context activity){
        final GetTimesDialog dialog = new GetTimesDialog(activity);
        showDialog(activity, dialog);
    }


    public void showAdDialog(Context activity, DialogClickListener listener){
        NoticeDialog noticeDialog = new NoticeDialog(activity);
        noticeDialog.setTitleRes(R.string.dlg_ad_title);
        noticeDialog.setMessageRes(R.string.dlg_ad_content);
        noticeDialog.setSureTextRes(R.string.dlg_buy);
        noticeDialog.setSureCallback(listener);
        showDialog(activity, noticeDialog);
    }

    /**
     * VIP弹框
     *
     * @param activity 当前上下文
     */
    public void showVipDialog(Context activity, String vipExpireDate) {
        final String title = activity.getString(R.string.dlg_vip_become_member_title);
        final String content = activity.getString(R.string.dlg_vip_become_member_content);
        final String tag = activity.getString(R.string.dlg_vip_become_member_valid_until);
        final String btn = activity.getString(R.string.dlg_ok);
        SpannableStringBuilder sequence = new SpannableStringBuilder();
        sequence.append(content);
        // The tag and the expiry date are appended after the content, both at 12dp converted to
        // pixels.
        sequence.append(
                new TextSpanBuilder.Builder().text(tag).
                        color(getColor(activity, R.color.color_text))
                        .size(DisplayUtil.getInstance().dpToPx(12.0F))
                        .build());
        sequence.append(
                new TextSpanBuilder.Builder().text(vipExpireDate).
                        color(getColor(activity, R.color.color_main))
                        .size(DisplayUtil.getInstance().dpToPx(12.0F))
                        .build());

        NoticeDialog dialog = new NoticeDialog(activity);
        dialog.setTitleText(title);
        dialog.setMessage(sequence);
        dialog.setSureText(btn);
        showDialog(activity, dialog);
    }


    public void showMessage(Context context, String message) {
        showMessage(context, message, true);
    }

    public void showMessage(Context context, String message, boolean cancelable) {
        // Reuses one LoadingDialog per context, so repeated calls update its message instead of
        // stacking new dialogs.
        LoadingDialog dialog = findDialog(context, LoadingDialog.class);
        if (dialog == null) {
            dialog = new LoadingDialog(context);
        }
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        showDialog(context, dialog);
    }


    /**
     * Shows the loading dialog with the message; cancelable tells whether back closes it.
     */
    public void setLoading(Activity activity, String message, boolean cancelable) {
        showMessage(activity, message, cancelable);
    }

    public void dismissAllDialogs(Context activity) {
        List<Dialog> dialogs = contextDialogs.get(activity);
        if (dialogs != null) {
            // Each dismiss is guarded so that one failure does not stop the rest from closing.
            for (Dialog dialog : dialogs) {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            dialogs.clear();
        }
        // Drops the entry so the context is no longer held by the manager.
        contextDialogs.remove(activity);
    }
}
