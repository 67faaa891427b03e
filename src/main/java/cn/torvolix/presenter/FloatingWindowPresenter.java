/*
 * Presenter for the floating translation window. It holds the current language pair and starts
 * screen capture. startScreenCapture chains four asynchronous steps, each started from the
 * previous step's callback: an activity for the floating window, the overlay permission, a
 * screen-record dialog, and then a permission prompt whose result Intent goes to the capture
 * service. Only after that last step does it set the app-wide screenshot and floating flags and
 * refresh the view's floating state.
 */
package cn.torvolix.presenter;

import android.content.Intent;
import android.view.View;

import cn.jaldenex.ocr.base.OcrApplication;
import cn.jaldenex.ocr.service.ScreenShotService;
import cn.torvolix.R;
import cn.torvolix.activity.OpenFloatingActivity;
import cn.torvolix.application.BoxApplication;
import cn.torvolix.bean.translate.LanguageTransBean;
import cn.torvolix.dialog.BaseDialog;
import cn.torvolix.presenter.base.ActivityPresenter;
import cn.torvolix.utils.helper.FloatingSettingHelper;
import cn.torvolix.utils.helper.DialogManager;

import callback.DialogClickListener;

import listeners.ResultListener;

import views.FloatingWindowView;

public class FloatingWindowPresenter extends ActivityPresenter<FloatingWindowView> {

    private LanguageTransBean languageBean;

    public FloatingWindowPresenter() {
        // Starts with an empty pair, so getLanguageBean returns a non-null bean until the setter
        // replaces it.
        this.languageBean = new LanguageTransBean();
    }

    public void startFloating() {
        // Unlike startScreenCapture, this starts the screenshot directly through BoxApplication
        // with no permission steps, then refreshes the view.
        BoxApplication.instance.startScreenShot();
        model.updateFloatingState();
    }

    public LanguageTransBean getLanguageBean() {
        return languageBean;
    }

    public void setLanguageBean(LanguageTransBean languageBean) {
        this.languageBean = languageBean;
    }

    // Requests the floating window, overlay and screen capture permissions in turn, then starts the capture service
    public void startScreenCapture() {
        OpenFloatingActivity.launch(activity, new ResultListener() {
            @Override
            public void onRequest(int type) {
                super.onRequest(type);
                BoxApplication.instance.requestOverlayPermission(activity, new ResultListener() {
                    @Override
                    public void onRequest(int result) {
                        super.onRequest(result);
                        DialogManager.getInstance().showScreenRecordDialog(activity, new DialogClickListener() {
                            @Override
                            public void onClick(View v, BaseDialog dialog) {
                                // The toast text comes from the translation permission string.
                                // Only onResult is overridden here, so the capture starts only
                                // when that callback delivers an Intent.
                                BoxApplication.instance.showPermissionTips(activity, getString(R.string.toast_permission_translation), new ResultListener() {
                                    @Override
                                    public void onResult(Intent intent) {
                                        super.onResult(intent);
                                        // The flags and view state are updated before the service
                                        // is started, so the view already shows the floating state
                                        // when capture begins.
                                        BoxApplication.instance.setScreenShotEnabled(true);
                                        model.updateFloatingState();
                                        OcrApplication.getInstance().setFloatingEnabled(true);
                                        OcrApplication.getInstance().setCurrentPage("1");
                                        // The service reads the current floating settings from
                                        // OcrApplication, so they are copied there before the
                                        // start call.
                                        OcrApplication.getInstance().setFloatingBean(FloatingSettingHelper.getInstance().getFloatingSetting());
                                        // The Intent from the permission result is handed on
                                        // unchanged, together with the app's package name.
                                        ScreenShotService.startFloating(activity, activity.getPackageName(), intent);
                                    }
                                });
                            }
                        });
                    }
                });
            }
        });
    }
}
