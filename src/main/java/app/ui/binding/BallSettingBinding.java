/*
 * Holds direct references to the views of the dlg_ball_setting layout, so callers can read and
 * change them without searching the view tree again. A caller gets an instance from an inflate
 * method, which builds the layout and passes its root to bind, or by calling bind directly on a
 * root that is already inflated. bind looks up every required child by ID and either returns a
 * fully filled binding or throws, so no view field ever holds null. getRoot returns the
 * LinearLayout at the top of the tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.torvolix.R;
import cn.torvolix.widget.custom.CheckView;

/**
 * Every public field is final and set once in the private constructor, which only bind calls, so
 * the set of views stays fixed for the life of the binding.
 */
public final class BallSettingBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot; it is the same object that was passed to bind,
     * cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckView autoHideCheck;

    @NonNull
    public final CheckView autoWeltCheck;

    @NonNull
    public final TextView noticeTitle;
    // 自动隐藏和贴边
    @NonNull
    public final ImageView autoHideIcon;
    @NonNull
    public final ImageView autoWeltIcon;

    // 尺寸 - 透明度
    @NonNull
    public final ImageView sizeIcon;
    @NonNull
    public final ImageView transparencyIcon;

    // 翻译模式
    @NonNull
    public final RadioButton fullTranslateRadio;
    @NonNull
    public final RadioButton regionalTranslateRadio;
    /**
     * Looked up on its own, like the two RadioButtons, which are found by their own IDs under
     * rootView rather than through this group.
     */
    @NonNull
    public final RadioGroup translateRadioGroup;

    // 尺寸 - 透明度
    @NonNull
    public final SeekBar sizeSeek;
    @NonNull
    public final SeekBar transparencySeek;

    // 自动隐藏和贴边
    @NonNull
    public final TextView autoHideLabel;
    @NonNull
    public final TextView autoHideDesc;
    @NonNull
    public final TextView autoWeltLabel;
    @NonNull
    public final TextView autoWeltDesc;


    @NonNull
    public final TextView completeSettingLabel;

    // 尺寸
    @NonNull
    public final TextView sizeLabel;

    // 透明
    @NonNull
    public final TextView transparencyLabel;


    /**
     * Only stores the references, because bind does all null checks before calling it. Several
     * parameters share a type, so the argument order at the end of bind must match this list
     * exactly, or views would be swapped without any compile error.
     */
    private BallSettingBinding(@NonNull LinearLayout rootView, @NonNull CheckView autoHideCheck,
                               @NonNull CheckView autoWeltCheck,
                               @NonNull TextView noticeTitle,
                               // 自动隐藏和贴边
                               @NonNull ImageView autoHideIcon,
                               @NonNull ImageView autoWeltIcon,
                               // 尺寸和透明度图标
                               @NonNull ImageView sizeIcon,
                               @NonNull ImageView transparencyIcon,
                               // 翻译模式
                               @NonNull RadioButton fullTranslateRadio,
                               @NonNull RadioButton regionalTranslateRadio,
                               @NonNull RadioGroup translateRadioGroup,
                               // 尺寸 - 透明度
                               @NonNull SeekBar sizeSeek,
                               @NonNull SeekBar transparencySeek,
                               // 自动隐藏和贴边
                               @NonNull TextView autoHideLabel,
                               @NonNull TextView autoHideDesc,
                               @NonNull TextView autoWeltLabel,
                               @NonNull TextView autoWeltDesc,
                               @NonNull TextView completeSettingLabel,
                               // 尺寸和透明度
                               @NonNull TextView sizeLabel,
                               @NonNull TextView transparencyLabel) {

        this.rootView = rootView;
        this.autoHideCheck = autoHideCheck;
        this.autoWeltCheck = autoWeltCheck;
        this.noticeTitle = noticeTitle;
        // 自动隐藏和贴边
        this.autoHideIcon = autoHideIcon;
        this.autoWeltIcon = autoWeltIcon;
        // 尺寸和透明度图标
        this.sizeIcon = sizeIcon;
        this.transparencyIcon = transparencyIcon;
        // 翻译模式
        this.fullTranslateRadio = fullTranslateRadio;
        this.regionalTranslateRadio = regionalTranslateRadio;
        this.translateRadioGroup = translateRadioGroup;
        // 尺寸 - 透明
        this.sizeSeek = sizeSeek;
        this.transparencySeek = transparencySeek;
        // 自动隐藏和贴边
        this.autoHideLabel = autoHideLabel;
        this.autoHideDesc = autoHideDesc;
        this.autoWeltLabel = autoWeltLabel;
        this.autoWeltDesc = autoWeltDesc;
        // 完成设置
        this.completeSettingLabel = completeSettingLabel;
        // 尺寸
        this.sizeLabel = sizeLabel;
        // 透明
        this.transparencyLabel = transparencyLabel;
    }

    /**
     * Returns the root narrowed to LinearLayout, which the interface's View return type allows.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is attached
     * nowhere; the caller must add getRoot() to a hierarchy or dialog itself.
     */
    @NonNull
    public static BallSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BallSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // The layout is always inflated detached; passing parent still lets the inflater build
        // layout params that suit that parent's type, and attaching happens separately below.
        View root = inflater.inflate(R.layout.dlg_ball_setting, parent, false);
        // When attachToParent is true, parent must be non-null because it is dereferenced here.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind performs every child lookup, so inflate and bind share one validation path.
        return bind(root);
    }

    @NonNull
    public static BallSettingBinding bind(@NonNull View rootView) {
        // Holds the ID being looked up at each step; after an early exit from the block it still
        // holds the ID that failed, which lets the exception below name exactly the missing view.
        int id;
        // A break out of this labeled block skips the return and falls through to the throw; only
        // a run in which all nineteen lookups succeed reaches the constructor.
        missingId:
        {
            id = R.id.checkView_ball_auto_hide;
            // findChildViewById searches the views under rootView and returns null when none has
            // this ID; the result is assigned to the declared type, so a view of another class
            // under this ID fails with a cast error rather than null.
            CheckView autoHideCheck = ViewBindings.findChildViewById(rootView, id);
            // Lookups run in this fixed order, so when several views are missing, only the first
            // one in the sequence is reported.
            if (autoHideCheck == null) {
                break missingId;
            }

            id = R.id.checkView_ball_auto_welt;
            CheckView autoWeltCheck = ViewBindings.findChildViewById(rootView, id);
            if (autoWeltCheck == null) {
                break missingId;
            }

            id = R.id.dlg_notice_title;
            TextView noticeTitle = ViewBindings.findChildViewById(rootView, id);
            if (noticeTitle == null) {
                break missingId;
            }

            // 自动隐藏和贴边
            id = R.id.iv_ball_auto_hide;
            ImageView autoHideIcon = ViewBindings.findChildViewById(rootView, id);
            if (autoHideIcon == null) {
                break missingId;
            }

            id = R.id.iv_ball_auto_welt;
            ImageView autoWeltIcon = ViewBindings.findChildViewById(rootView, id);
            if (autoWeltIcon == null) {
                break missingId;
            }

            // 尺寸和透明度图标
            id = R.id.iv_ball_size;
            ImageView sizeIcon = ViewBindings.findChildViewById(rootView, id);
            if (sizeIcon == null) {
                break missingId;
            }

            id = R.id.iv_ball_transparency;
            ImageView transparencyIcon = ViewBindings.findChildViewById(rootView, id);
            if (transparencyIcon == null) {
                break missingId;
            }

            // 翻译模式
            id = R.id.rb_ball_full_translate;
            RadioButton fullTranslateRadio = ViewBindings.findChildViewById(rootView, id);
            if (fullTranslateRadio == null) {
                break missingId;
            }

            id = R.id.rb_ball_regional_translate;
            RadioButton regionalTranslateRadio = ViewBindings.findChildViewById(rootView, id);
            if (regionalTranslateRadio == null) {
                break missingId;
            }

            id = R.id.rg_ball_translate;
            // The group and its two buttons are each required on their own; nothing here checks
            // that the buttons sit inside the group.
            RadioGroup translateRadioGroup = ViewBindings.findChildViewById(rootView, id);
            if (translateRadioGroup == null) {
                break missingId;
            }

            // 尺寸和透明度
            id = R.id.seek_ball_size;
            SeekBar sizeSeek = ViewBindings.findChildViewById(rootView, id);
            if (sizeSeek == null) {
                break missingId;
            }

            id = R.id.seek_ball_transparency;
            SeekBar transparencySeek = ViewBindings.findChildViewById(rootView, id);
            if (transparencySeek == null) {
                break missingId;
            }

            // 自动隐藏和贴边
            id = R.id.tv_ball_auto_hide;
            TextView autoHideLabel = ViewBindings.findChildViewById(rootView, id);
            if (autoHideLabel == null) {
                break missingId;
            }

            id = R.id.tv_ball_auto_hide_desc;
            TextView autoHideDesc = ViewBindings.findChildViewById(rootView, id);
            if (autoHideDesc == null) {
                break missingId;
            }

            id = R.id.tv_ball_auto_welt;
            TextView autoWeltLabel = ViewBindings.findChildViewById(rootView, id);
            if (autoWeltLabel == null) {
                break missingId;
            }

            id = R.id.tv_ball_auto_welt_desc;
            TextView autoWeltDesc = ViewBindings.findChildViewById(rootView, id);
            if (autoWeltDesc == null) {
                break missingId;
            }

            // 完成设置
            id = R.id.tv_ball_complete_setting;
            TextView completeSettingLabel = ViewBindings.findChildViewById(rootView, id);
            if (completeSettingLabel == null) {
                break missingId;
            }

            // 尺寸
            id = R.id.tv_ball_size;
            TextView sizeLabel = ViewBindings.findChildViewById(rootView, id);
            if (sizeLabel == null) {
                break missingId;
            }

            // 透明
            id = R.id.tv_ball_transparency;
            TextView transparencyLabel = ViewBindings.findChildViewById(rootView, id);
            if (transparencyLabel == null) {
                break missingId;
            }

            // The cast requires rootView to be a LinearLayout; any other root type throws
            // ClassCastException here even after every child was found.
            return new BallSettingBinding((LinearLayout) rootView, autoHideCheck, autoWeltCheck,
                    noticeTitle,
                    // 自动隐藏和贴边
                    autoHideIcon,
                    autoWeltIcon,
                    // 尺寸和透明度图标
                    sizeIcon, transparencyIcon, fullTranslateRadio, regionalTranslateRadio,
                    translateRadioGroup,
                    //  尺寸和透明度
                    sizeSeek,
                    transparencySeek,
                    // 自动隐藏和贴边
                    autoHideLabel, autoHideDesc, autoWeltLabel, autoWeltDesc,
                    completeSettingLabel,
                    // 尺寸 和透明度
                    sizeLabel, transparencyLabel);
        }
        // getResourceName turns the numeric ID back into its package-qualified name; for example,
        // a missing tv_ball_size gives a message ending in id/tv_ball_size.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
