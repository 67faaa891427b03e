/*
 * Loading dialog with the cc_progressbar theme and one line of text. setMessage can run before or
 * after the content exists: before, the text is stored and bindView applies it; after, it goes
 * straight to the view.
 */
package cn.torvolix.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import cn.torvolix.R;

public class LoadingDialog extends BaseDialog {

    private TextView messageView;
    private String message;

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public LoadingDialog(Context context) {
        super(context, R.style.cc_progressbar);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_loading_android;
    }

    @Override
    public ViewBinding createBinding() {
        return null;
    }

    /**
     * messageView is null until bindView runs, and that is how this method tells the two cases
     * apart; once the view exists the stored field is no longer updated.
     */
    public void setMessage(String message) {
        if (messageView != null) messageView.setText(message);
        else this.message = message;
    }

    @Override
    public void bindView(View contentView) {
        messageView = contentView.findViewById(R.id.dlg_loading_text);
        // An empty or null stored message leaves the layout's default text.
        if (TextUtils.isEmpty(message)) return;
        messageView.setText(message);
    }

}
