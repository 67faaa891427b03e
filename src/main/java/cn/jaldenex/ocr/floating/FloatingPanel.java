/*
 * Shows a full-screen floating panel whose layout and action-button behavior depend on the mode
 * passed to setMode. getLayoutId reads that mode to pick one of three layouts. initView attaches
 * click handlers to whichever views that layout contains and skips any that are absent. Clicks
 * either dismiss the panel through notifyDismiss or send a broadcast through
 * OcrLinkBroadcastSender. In translate mode the typed text and the link from setTargetBean are
 * sent as feedback, and the panel stays open with a loading view shown.
 */
package cn.jaldenex.ocr.floating;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.ToastUtils;

import cn.jaldenex.ocr.Resources2;
import cn.jaldenex.ocr.base.OcrApplication;
import cn.jaldenex.ocr.floating.bean.FloatingLink;
import cn.jaldenex.ocr.link.OcrLinkBroadcastSender;

public class FloatingPanel extends BaseFloatingView {

    /**
     * Mode values are only compared against each other; any value other than the translate or link
     * mode behaves like MODE_NONE.
     */
    public static final int MODE_NONE = 0;

    public static final int MODE_TRANSLATE = 10;

    public static final int MODE_LINK = 11;

    private TextView titleText;

    private TextView subtitleText;

    private TextView closeButton;

    private ImageView iconButton;

    private TextView actionButton;

    private EditText inputEdit;

    private LinearLayout loadingLayout;

    private int mode = MODE_NONE;

    /**
     * Optional; only its linkUrl is read, when translate-mode feedback is sent.
     */
    private FloatingLink targetBean;

    public void setTargetBean(FloatingLink targetBean) {
        this.targetBean = targetBean;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public int getLayoutId() {
        // An unknown mode falls through the default label to the none layout.
        switch (mode) {
            default:
            case MODE_NONE:
                return Resources2.LayoutRes.panelNone;
            case MODE_TRANSLATE:
                return Resources2.LayoutRes.panelTranslate;
            case MODE_LINK:
                return Resources2.LayoutRes.panelLink;
        }
    }

    @Override
    public void initView() {
        super.initView();

        position = new int[2];

        // Fullscreen and laid out in screen space, then centred and sized MATCH_PARENT below, so
        // the panel covers the whole display.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;

        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;

        // Each layout holds a different subset of these ids, so lookups can return null, and
        // listeners are attached only when the view exists.
        titleText = contentView.findViewById(Resources2.ViewIds.title);
        subtitleText = contentView.findViewById(Resources2.ViewIds.subtitle);
        closeButton = contentView.findViewById(Resources2.ViewIds.close);
        iconButton = contentView.findViewById(Resources2.ViewIds.icon);
        actionButton = contentView.findViewById(Resources2.ViewIds.action);

        inputEdit = contentView.findViewById(Resources2.ViewIds.input);
        loadingLayout = contentView.findViewById(Resources2.ViewIds.loading);

        if (closeButton != null) {
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyDismiss();
                }
            });
        }

        if (actionButton != null) {
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mode is read when the button is pressed, not when the listener is attached.
                    switch (mode) {
                        case MODE_TRANSLATE:
                            String content = inputEdit.getText().toString();
                            // Empty input shows a short toast and returns without sending or
                            // dismissing, so the user can keep typing.
                            if (TextUtils.isEmpty(content)) {
                                ToastUtils.getInstance().showShort("写点内容吧");
                                return;
                            }
                            // Without a target bean, the feedback carries an empty link string.
                            String link = "";
                            if (targetBean != null) {
                                link = targetBean.linkUrl;
                            }
                            // Showing the loading view and making the button unclickable keeps a
                            // second tap from sending the same feedback again; the panel is not
                            // dismissed here.
                            loadingLayout.setVisibility(View.VISIBLE);
                            actionButton.setClickable(false);
                            OcrLinkBroadcastSender.sendFeedback(OcrApplication.getInstance(), content, link);
                            break;
                        case MODE_LINK:
                            // Link mode sends the same broadcast as the getTimes button below,
                            // then closes.
                            OcrLinkBroadcastSender.sendMemberCenterGetTimes(OcrApplication.getInstance());
                            notifyDismiss();
                            break;
                        case MODE_NONE:
                        default:
                            notifyDismiss();
                            break;
                    }
                }
            });
        }

        if (iconButton != null) {
            iconButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyDismiss();
                }
            });
        }

        // This button and the watchAd button act the same in every mode: each sends one broadcast,
        // then dismisses.
        TextView getTimeButton = contentView.findViewById(Resources2.ViewIds.getTimes);
        if (getTimeButton != null) {
            getTimeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OcrLinkBroadcastSender.sendMemberCenterGetTimes(OcrApplication.getInstance());
                    notifyDismiss();
                }
            });
        }

        TextView getAdButton = contentView.findViewById(Resources2.ViewIds.watchAd);
        if (getAdButton != null) {
            getAdButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OcrLinkBroadcastSender.sendWatchAdVideo(OcrApplication.getInstance());
                    notifyDismiss();
                }
            });
        }
    }
}
