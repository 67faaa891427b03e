/*
 * Configurable notice dialog with a title, a message, an optional image, a sure button, an
 * optional cancel button and a close icon. Callers chain setters to fill fields, and bindView
 * reads them once when the dialog is first created, so they must be set before the first show().
 * Each button runs its callback and then dismiss(), and the overridden dismiss() calls the dismiss
 * callback after Dialog's own dismissal, so that callback always comes last. Whether one or two
 * buttons show depends on singleButton, which starts true and is cleared by any cancel callback or
 * cancel text.
 */
package cn.torvolix.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.viewbinding.ViewBinding;

import cn.torvolix.R;

import com.garnorio.utils.DisplayUtil;

import callback.DialogClickListener;

public class NoticeDialog extends BaseDialog {

    public DialogClickListener cancelCallback;
    public DialogClickListener sureCallback;
    public DialogClickListener dismissCallback;
    public DialogClickListener closeCallback;
    /**
     * Used only when cancelText is empty; sureTextRes works the same way, but setSureTextRes fills
     * sureText rather than this field.
     */
    public @StringRes int cancelTextRes = R.string.dlg_cancel;
    public @StringRes int sureTextRes = R.string.dlg_sure;
    public CharSequence cancelText = "";
    public CharSequence sureText = "";
    public CharSequence titleText;
    public CharSequence message;
    public Drawable imageDrawable;
    /**
     * Starts true; setCancelCallback, setCancelText and setCancelTextRes clear it when given a
     * usable value, and setSingleButton sets it directly, so the last of these calls wins.
     * Example: setSingleButton(true) followed by setCancelText("No") gives two buttons.
     */
    private boolean singleButton = true;
    private boolean titleHidden;
    private boolean contentHidden;
    private boolean closeHidden;
    private boolean cancelableEnabled = true;
    private boolean autoLinkEnabled;
    //是否链接可点击
    private boolean linkMovable;
    private boolean centered;
    private boolean noMinWidth;
    public TextView messageView;
    public TextView sureButton;
    public ImageView imageView;

    public NoticeDialog(Context context) {
        super(context);
    }

    /**
     * The callback itself is read at click time, but the button mode it changes is read only once,
     * in bindView.
     */
    public NoticeDialog setCancelCallback(DialogClickListener cancelCallback) {
        this.cancelCallback = cancelCallback;
        // A null callback leaves the button mode unchanged.
        if (cancelCallback != null) {
            singleButton = false;
        }
        return this;
    }

    public NoticeDialog setSureCallback(DialogClickListener sureCallback) {
        this.sureCallback = sureCallback;
        return this;
    }

    public NoticeDialog setMessageRes(@StringRes int message) {
        return setMessage(getContext().getResources().getString(message));
    }

    public NoticeDialog setMessage(CharSequence message) {
        this.message = message;
        return this;
    }

    public NoticeDialog setDismissCallback(DialogClickListener dismissCallback) {
        this.dismissCallback = dismissCallback;
        return this;
    }

    public NoticeDialog setCancelText(CharSequence cancelText) {
        // Empty or null text is ignored, so this cannot clear text that was set earlier.
        if (!TextUtils.isEmpty(cancelText)) {
            this.cancelText = cancelText;
            singleButton = false;
        }
        return this;
    }

    public NoticeDialog setSureText(CharSequence sureText) {
        if (!TextUtils.isEmpty(sureText)) {
            this.sureText = sureText;
        }
        return this;
    }

    public NoticeDialog setImageDrawable(Drawable imageDrawable) {
        this.imageDrawable = imageDrawable;
        return this;
    }

    public NoticeDialog setCancelTextRes(@StringRes int cancelText) {
        // Ids of zero or below are ignored and do not change the button mode.
        if (cancelText > 0) {
            this.cancelTextRes = cancelText;
            singleButton = false;
        }
        return this;
    }

    public NoticeDialog setSureTextRes(@StringRes int sureText) {
        if (sureText > 0) {
            // Resolves the string now and stores it as sureText, so it takes priority over
            // sureTextRes.
            setSureText(context.getResources().getString(sureText));
        }
        return this;
    }

    public NoticeDialog setTitleText(CharSequence titleText) {
        this.titleText = titleText;
        return this;
    }

    public NoticeDialog setTitleRes(@StringRes int titleText) {
        return setTitleText(getContext().getResources().getString(titleText));
    }

    public NoticeDialog setSingleButton(boolean singleButton) {
        this.singleButton = singleButton;
        return this;
    }

    public NoticeDialog setTitleHidden(boolean titleHidden) {
        this.titleHidden = titleHidden;
        return this;
    }

    public NoticeDialog setContentHidden(boolean contentHidden) {
        this.contentHidden = contentHidden;
        return this;
    }

    public NoticeDialog setCloseHidden(boolean closeHidden) {
        this.closeHidden = closeHidden;
        return this;
    }

    public NoticeDialog setCancelableEnabled(boolean cancelableEnabled) {
        this.cancelableEnabled = cancelableEnabled;
        return this;
    }

    public NoticeDialog setAutoLinkEnabled(boolean autoLinkEnabled) {
        this.autoLinkEnabled = autoLinkEnabled;
        return this;
    }

    public NoticeDialog setLinkMovable(boolean linkMovable) {
        this.linkMovable = linkMovable;
        return this;
    }

    public NoticeDialog setCentered(boolean centered) {
        this.centered = centered;
        return this;
    }

    public NoticeDialog setNoMinWidth(boolean noMinWidth) {
        this.noMinWidth = noMinWidth;
        return this;
    }

    public NoticeDialog setCloseCallback(DialogClickListener closeCallback) {
        this.closeCallback = closeCallback;
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_notice;
    }

    @Override
    public ViewBinding createBinding() {
        return null;
    }

    @Override
    public void bindView(View contentView) {
        getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
        // The same flag governs the back key and touches outside the dialog.
        setCancelable(cancelableEnabled);
        setCanceledOnTouchOutside(cancelableEnabled);
        View close = contentView.findViewById(R.id.dlg_notice_close);
        TextView title = contentView.findViewById(R.id.dlg_notice_title);
        // With no title text, the layout's own title text stays.
        if (!TextUtils.isEmpty(titleText)) {
            title.setText(titleText);
        }
        messageView = contentView.findViewById(R.id.dlg_notice_content);
        if (!TextUtils.isEmpty(message)) {
            // The autolink mask is applied when setText runs, so it has to be set before the text
            // below.
            if (autoLinkEnabled) {
                messageView.setAutoLinkMask(Linkify.WEB_URLS);
            }
            // Lets taps on links in the message be handled.
            if (linkMovable) {
                messageView.setMovementMethod(LinkMovementMethod.getInstance());
            }
            messageView.setText(message);
        } else {
            messageView.setVisibility(View.GONE);
        }
        imageView = contentView.findViewById(R.id.dlg_notice_image);
        if (imageDrawable != null) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageDrawable(imageDrawable);
        } else {
            imageView.setVisibility(View.GONE);
        }
        TextView cancel = contentView.findViewById(R.id.dlg_notice_cancel);
        // Explicit text wins over the resource id; the same rule applies to the sure button below.
        if (TextUtils.isEmpty(cancelText)) {
            cancel.setText(cancelTextRes);
        } else {
            cancel.setText(cancelText);
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss(), so the dialog is still showing when it is
                // called.
                if (cancelCallback != null) {
                    cancelCallback.onClick(v, NoticeDialog.this);
                }
                dismiss();
            }
        });
        sureButton = contentView.findViewById(R.id.dlg_notice_sure);
        if (TextUtils.isEmpty(sureText)) {
            sureButton.setText(sureTextRes);
        } else {
            sureButton.setText(sureText);
        }
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sureCallback != null) {
                    sureCallback.onClick(v, NoticeDialog.this);
                }
                dismiss();
            }
        });
        // With one button, cancel is hidden; unless noMinWidth is set, the sure button stops
        // stretching (weight 0, wrap content) and gets a 159 dp minimum width, and its horizontal
        // padding becomes 16 dp either way.
        if (singleButton) {
            contentView.findViewById(R.id.dlg_notice_cancel).setVisibility(View.GONE);
            if (!noMinWidth) {
                // Requires the sure button's parent to be a LinearLayout; any other layout params
                // type makes this cast throw.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) sureButton.getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.weight = 0f;
                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
                sureButton.setMinWidth(DisplayUtil.getInstance().dpToPx(159.0F));
            }
            sureButton.setPadding(DisplayUtil.getInstance().dpToPx(16.0F), sureButton.getPaddingTop(),
                    DisplayUtil.getInstance().dpToPx(16.0F), sureButton.getPaddingBottom());
        } else {
            contentView.findViewById(R.id.dlg_notice_cancel).setVisibility(View.VISIBLE);
        }
        // These flags are applied after the text, so titleHidden and contentHidden hide the views
        // even when text was set.
        if (titleHidden) {
            title.setVisibility(View.GONE);
        }
        if (contentHidden) {
            messageView.setVisibility(View.GONE);
        }
        if (centered) {
            messageView.setGravity(Gravity.CENTER);
        }
        close.setVisibility(closeHidden ? View.GONE : View.VISIBLE);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon prefers closeCallback and falls back to cancelCallback, passing a
                // null view in both cases, and then dismisses.
                if (closeCallback != null) closeCallback.onClick(null, NoticeDialog.this);
                else {
                    if (cancelCallback != null) cancelCallback.onClick(null, NoticeDialog.this);
                }
                dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        // Dialog.cancel() goes through dismiss(), so cancels by back key or outside touch also
        // reach the dismiss callback, which receives a null view.
        super.dismiss();
        if (dismissCallback != null) {
            dismissCallback.onClick(null, this);
        }
    }

}
