/*
 * Base for the app's dialogs: a subclass supplies either a view binding or a layout id, plus a
 * bindView hook. onCreate, which Android runs once when the dialog is first created or shown,
 * builds the content in a fixed order. The class shares state with subclasses through public
 * fields: context, binding, content view and two optional confirm callbacks. Fluent setters return
 * the dialog for chaining. show() does nothing while the owning activity is finishing and moves
 * itself onto the main thread when called from another thread, and dismiss() clears the binding
 * and unregisters the dialog from DialogManager.
 */
package cn.torvolix.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import cn.torvolix.R;
import cn.torvolix.application.BoxApplication;
import cn.torvolix.utils.helper.DialogManager;

import com.garnorio.utils.DisplayUtil;
import com.garnorio.utils.HandlerUtils;
import com.garnorio.utils.ViewUtils;
import com.garnorio.views.icon.RatioColorFilterImageView;

import debug.DebugHelper;

/**
 * 自定义窗口基类
 */
public abstract class BaseDialog<VB extends ViewBinding> extends Dialog {
    /**
     * 语境
     */
    public Context context;
    /**
     * Root view of the content: the binding's root when createBinding returns a non-null binding,
     * otherwise the view inflated from getLayoutId().
     */
    public View contentView;
    /**
     * Null until setupContent runs and null again after dismiss(), so subclasses must read it only
     * between those two points.
     */
    public VB binding;
    /**
     * Bound to the main looper so show() can post work to the UI thread from any thread.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set to this in setupContent, so it stays null until onCreate has run.
     */
    public BaseDialog dialog;
    public PrimaryCallback primaryCallback;
    public SecondaryCallback secondaryCallback;

    public BaseDialog(Context context) {
        // The one-argument constructor passes 0, so the context's default dialog theme is used.
        this(context, 0);
        this.context = context;
    }

    /**
     * Keeps the caller's context in the field, which getString, getDialogResources, getSafeContext
     * and the finishing check in show() use; the inflation in setupContent uses getContext()
     * instead.
     */
    public BaseDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    /**
     * 内容视图的layout id
     */
    public abstract int getLayoutId();


    /**
     * Return null to fall back to inflating getLayoutId(); every subclass here does so.
     */
    public abstract VB createBinding();

    /**
     * 在这里绑定视图和设置视图属性和事件
     */
    public abstract void bindView(View contentView);

    /**
     * Returns the static BoxApplication.instance, not the dialog's own context.
     */
    public Context getAppContext() {
        return BoxApplication.instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Dialog.onCreate runs once per dialog instance, so bindView runs only once; any value a
        // subclass reads in bindView must be set before the first show().
        super.onCreate(savedInstanceState);
        setupContent();
    }

    public BaseDialog setCancelableFluent(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }

    public BaseDialog setDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        setOnDismissListener(onDismissListener);
        return this;
    }

    /**
     * 创建内容视图并绑定
     */
    public final void setupContent() {
        dialog = this;
        // The binding is tried first; the layout id is used only when the binding yields no view.
        binding = createBinding();
        if (binding != null) contentView = binding.getRoot();
        if (contentView == null) contentView = ViewUtils.inflateView(getContext(), getLayoutId());
        setContentView(contentView);
        // bindView runs after setContentView so that lookups on the dialog and on contentView both
        // resolve; onContentReady then runs once every view is bound.
        bindView(contentView);
        onContentReady();
        // A view with id dlg_close is optional; when present it must be a
        // RatioColorFilterImageView or this cast throws, and tapping it dismisses the dialog.
        ImageView closeView = (RatioColorFilterImageView) findViewById(R.id.dlg_close);
        if (closeView != null) closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 内容视图渲染完毕后回调
     */
    public void onContentReady() {

    }

    /**
     * 控制显示时，宽度铺满，高度自适应
     */
    public void setFullWidthWrapHeight() {
        // The attributes are written back with setAttributes so the window applies the new size.
        WindowManager.LayoutParams attr = this.getWindow().getAttributes();
        attr.width = WindowManager.LayoutParams.MATCH_PARENT;
        attr.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.getWindow().setAttributes(attr);
    }

    /**
     * 控制显示在底部，宽度铺满
     */
    public void setBottomFullWidth() {
        WindowManager.LayoutParams attr = this.getWindow().getAttributes();
        attr.width = WindowManager.LayoutParams.MATCH_PARENT;
        attr.gravity = Gravity.BOTTOM;
        this.getWindow().setAttributes(attr);
    }

    /**
     * 控制显示时，宽度为屏幕五分之四，高度自适应
     */
    public void setFourFifthWidth() {
        WindowManager.LayoutParams attr = this.getWindow().getAttributes();
        // Multiplies before dividing to keep precision: a 1080 px display gives 4320 / 5 = 864 px,
        // and integer division drops the remainder, so 1081 px also gives 864.
        attr.width = DisplayUtil.getInstance().getDisplayWidth() * 4 / 5;
        attr.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.getWindow().setAttributes(attr);
    }

    /**
     * Resolves against the stored context, not getContext().
     */
    public String getString(int id) {
        return context.getResources().getString(id);
    }

    public Resources getDialogResources() {
        return context.getResources();
    }


    /**
     * Both callback types have the same single method; they are separate types so a dialog can
     * hold one of each.
     */
    public interface PrimaryCallback {
        void onConfirm();
    }

    public interface SecondaryCallback {
        void onConfirm();
    }


    /**
     * Does nothing when no callback is set.
     */
    public void callPrimaryCallback() {
        if (primaryCallback != null) primaryCallback.onConfirm();
    }

    public void callSecondaryCallback() {
        if (secondaryCallback != null) secondaryCallback.onConfirm();
    }

    /**
     * The callback is read only when callPrimaryCallback runs, so it can be set at any time before
     * then.
     */
    public BaseDialog setPrimaryCallback(PrimaryCallback primaryCallback) {
        this.primaryCallback = primaryCallback;
        return this;
    }

    public BaseDialog setSecondaryCallback(SecondaryCallback secondaryCallback) {
        this.secondaryCallback = secondaryCallback;
        return this;
    }

    public Context getSafeContext() {
        return ViewUtils.getActivityContext(context);
    }

    /**
     * Activity 未结束时才显示
     */
    public void showIfActivityAlive(Activity activity) {
        // Checks the given activity here; show() then checks the stored context as well.
        if (ViewUtils.isActivityFinishing(activity)) return;
        show();
    }

    /**
     * Accepts null so callers need not check first.
     */
    public static void dismissSafely(BaseDialog dialog) {
        if (dialog != null) dialog.dismiss();
    }

    public BaseDialog showLogged() {
        // Logs the dialog class name at error level only when DebugHelper reports that debugging
        // is enabled.
        if (DebugHelper.getInstance().isDebugEnabled(getContext())) {
            Log.e("-----------", "**********" + this.getClass().getName());
        }
        show();
        return this;
    }

    @Override
    public void dismiss() {
        // super.dismiss() runs first; the binding is dropped afterwards and the dialog is removed
        // from DialogManager.
        super.dismiss();
        binding = null;
        DialogManager.getInstance().removeDialog(this);
    }

    @Override
    public void show() {
        // Returns without showing while the stored context's activity is finishing.
        if (ViewUtils.isActivityFinishing(context)) return;
        // On the main thread the dialog shows at once; from any other thread the show is handed to
        // HandlerUtils with the main-looper handler.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            super.show();
        } else {
            HandlerUtils.postRunnable(mainHandler, new Runnable() {
                @Override
                public void run() {
                    // Calls Dialog.show directly so the checks in this override are not repeated.
                    BaseDialog.super.show();
                }
            });
        }
    }
}
