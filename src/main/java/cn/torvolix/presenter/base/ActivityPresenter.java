/*
 * Activity-level presenter that reads title, loading and event settings from the launch arguments,
 * tracks the network requests it starts, and forwards view calls to the model. It also runs two
 * asynchronous flows on the shared handler. In the camera flow, openCamera launches with
 * FLAG_CAMERA, and onActivityResult routes the result to onCameraResult; that method shows a wait
 * message and polls the photo file once a second before opening it with FLAG_SAVE, whose result
 * reaches onPhotoResult. In the upload flow, startUpload binds this presenter to UploadManager
 * under its toString() tag and starts UploadFileService; callbacks are reposted to the handler and
 * reach the model only while the activity is current. setActivity, setHandler and setModel must
 * run first, because nearly every method dereferences activity, handler or model.
 */
package cn.torvolix.presenter.base;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.FragmentManager;

import cn.torvolix.R;
import cn.torvolix.application.BoxApplication;
import cn.torvolix.dialog.LoadingDialog;
import cn.torvolix.network.base.NetworkRequest;
import cn.torvolix.network.base.interfaces.ResponseCallback;
import cn.torvolix.services.UploadFileService;
import cn.torvolix.utils.SystemUtils;
import cn.torvolix.utils.helper.DialogManager;
import cn.torvolix.utils.helper.upload.UploadManager;

import com.garnorio.utils.HandlerUtils;
import com.garnorio.utils.ToastUtils;

import listener.ActivityResultListener;
import navigation.Navigator;
import view.BaseView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity 基础控制器
 */
public class ActivityPresenter<IModelImp extends BaseView> extends BasePresenter<IModelImp> implements ActivityResultListener, BaseView {
    /**
     * 拍照返回对应的KEY
     */
    public static final String PICTURE_CAMERA_KEY = "picture_camera";
    public static final int REQUEST_CROP_CODE = 0x40;
    public static final int REQUEST_CUSTOM_CODE = 0x80;
    public static final int FLAG_ALL = 3;
    /**
     * 拍照请求码
     */
    public static final int FLAG_CAMERA = 8;
    public static final int FLAG_TITLE = 1;
    /**
     * 打开拍照文件请求码
     */
    public static final int FLAG_SAVE = 16;
    public static final int FLAG_LOADING = 32;
    /**
     * 检查拍照文件的次数
     */
    public int retryCount;
    public boolean dismissed = false;
    /**
     * 权限 一般权限
     */
    public List<String> permissionList = new ArrayList<>();
    /**
     * 是否开始加载
     */
    public boolean started = false;
    /**
     * 是否可见
     */
    public boolean visible = false;
    /**
     * Returned by getKey. initArguments sets it to null when "event_id" is absent, because
     * Bundle.getString returns null for a missing key.
     */
    public String eventId = "";
    public String eventDownName = "";
    public String eventTag = "";
    public String eventClickName = "";
    /**
     * 正在进行的网络请求
     */
    public List<NetworkRequest> requests = new ArrayList<>();
    public boolean pending = false;
    public boolean cancelled = false;
    /**
     * 是否显示标题
     */
    public boolean hasTitle = true;
    /**
     * 是否显示titleLinear
     */
    public boolean titleLinear = true;
    /**
     * 是否需要加载Loading
     */
    public boolean hasLoading = true;
    /**
     * 是否使用主页标题栏布局
     */
    public boolean useMainLayout = false;
    /**
     * 拍照保存的文件
     */
    public File cameraFile = null;

    /**
     * 再次检查文件
     */
    public static void callCreateFile(final ActivityPresenter context, final File file) {
        // Each call posts one new delayed check rather than looping, so polling stops as soon as a
        // check does not reschedule itself, or when releaseHandler clears the handler.
        context.checkFileCreated(file);
    }

    /**
     * 等待拍照文件写入后打开
     */
    private void checkFileCreated(File file) {
        // Runs one second later on the handler. Trace: check 1 finds length 0, so retryCount
        // becomes 1 and it reschedules; check 11 finds length 0 again, retryCount becomes 11 > 10,
        // so the wait dialog is hidden and a failure toast shown. That is at most 11 checks, about
        // 11 seconds.
        HandlerUtils.postRunnableDelayed(handler, new Runnable() {
            @Override
            public void run() {
                if (file.length() == 0) {
                    //文件大小可能为0、则再次判断
                    retryCount++;
                    if (retryCount > 10) {
                        hideWaitDialog();
                        ToastUtils.getInstance().showLongRes(R.string.toast_create_file_fail);
                    } else {
                        callCreateFile(ActivityPresenter.this, file);
                    }
                } else {
                    // A non-empty file is opened with request code FLAG_SAVE, so its result comes
                    // back through onActivityResult into the FLAG_SAVE branch of onCameraResult.
                    Navigator.openFile(activity, file.getAbsolutePath(), FLAG_SAVE);
                    hideWaitDialog();
                }
            }
        }, 1000);
    }

    @Override
    public void initArguments(Bundle arguments) {
        super.initArguments(arguments);
        //是否显示标题
        hasTitle &= arguments.getBoolean("has_title", true);
        //是否显示titleLinear
        titleLinear = arguments.getBoolean("title_linear", true);
        //是否显示进度条
        hasLoading = arguments.getBoolean("has_loading", true);
        //事件ID
        eventId = arguments.getString("event_id");
        //点击事件名称
        eventClickName = arguments.getString("event_click_name");
        //下载事件名称
        eventDownName = arguments.getString("event_down_name");
    }

    /**
     * 取消正在请求事件
     */
    public void clearRequests() {
        // Each request is disabled before the list is emptied, so a request still in flight is
        // flagged rather than only forgotten.
        if (requests != null) {
            for (NetworkRequest request : requests) {
                request.setDisabled(true);
            }
            requests.clear();
        }
    }

    /**
     * 重新获得数据
     */
    public void retry() {
        // started is set even if nothing loads; loadIfNeeded calls onLoad only when needsLoad
        // returns true.
        started = true;
        loadIfNeeded();
    }

    public void finishActivity() {
        activity.finish();
    }

    /**
     * 点击事件名称
     */
    public String getEventClickName() {
        return eventClickName;
    }

    /**
     * 下载事件名称
     */
    public String getEventDownName() {
        return eventDownName;
    }

    /**
     * 事件标签
     */
    public String getEventTag() {
        return eventTag;
    }

    public boolean isDismissed() {
        return dismissed;
    }

    /**
     * 权限 一般权限
     */
    public List<String> getPermissionList() {
        return permissionList;
    }

    /**
     * 获取资源
     */
    public Resources getAppResources() {
        return activity.getResources();
    }

    /**
     * 标题栏布局
     */
    public int getActionBarLayout() {
        // Returns 0 when there is no title. Example: hasTitle true and useMainLayout false gives
        // R.layout.actionbar_title_layout.
        return hasTitle ? (useMainLayout ? R.layout.actionbar_main_layout : R.layout.actionbar_title_layout) : 0;
    }

    /**
     * 是否使用主页标题栏布局
     */
    public boolean isUseMainLayout() {
        return useMainLayout;
    }

    /**
     * 是否需要加载loading
     */
    public boolean isHasLoading() {
        return hasLoading;
    }

    /**
     * 是否开始加载
     */
    public boolean isStarted() {
        return started;
    }

    /**
     * 是否显示titleLinear
     */
    public boolean isTitleLinear() {
        return titleLinear;
    }

    /**
     * 相机回调
     */
    public void onCameraResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled, so a cancelled camera shows no wait message and starts no
        // polling.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == FLAG_CAMERA) {
                //等待拍照文件生成
                retryCount = 0;
                showLoading(activity.getResources().getString(R.string.dlg_wait_for_camera));
                checkFileCreated(cameraFile);
            } else if (requestCode == FLAG_SAVE) {
                // A FLAG_SAVE result is passed on only while cameraFile is set; otherwise a toast
                // is shown and onPhotoResult is skipped.
                if (cameraFile == null) {
                    ToastUtils.getInstance().showLongRes(R.string.toast_photo_can_not_open);
                    return;
                }
                onPhotoResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * 打开相机
     */
    public void openCamera(File file) {
        SystemUtils.openCamera(activity, file, FLAG_CAMERA);
    }

    @Override
    public void onUploadSuccess(String tag, ArrayList<String> paths, int type, Parcelable t) {
        HandlerUtils.postRunnable(handler, new Runnable() {
            @Override
            public void run() {
                // Posting moves the callback onto the handler's thread. The check drops the event
                // if this activity is no longer the current one. The same pattern is used by
                // onProgress, onUploadError and showProgress.
                if (!BoxApplication.instance.isCurrentContext(activity)) {
                    return;
                }
                ((ActivityResultListener) model).onUploadSuccess(tag, paths, type, t);
                onUploadResult(type, paths, t);
            }
        });
    }

    public void addRequest(NetworkRequest request, ResponseCallback callback) {
        // The request is wired to the activity and callback and executed before it is added to
        // requests, so clearRequests can later disable it.
        request.setContext(activity);
        request.setCallback(callback);
        request.execute();
        requests.add(request);
    }

    @Override
    public void onProgress(String tag, int result, float progress) {
        HandlerUtils.postRunnable(handler, new Runnable() {
            @Override
            public void run() {
                if (!BoxApplication.instance.isCurrentContext(activity)) {
                    return;
                }
                ((ActivityResultListener) model).onProgress(tag, result, progress);
            }
        });
    }

    /**
     * 是否可见
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    public void onUploadError(String tag, int result, String message) {
        HandlerUtils.postRunnable(handler, new Runnable() {
            @Override
            public void run() {
                if (!BoxApplication.instance.isCurrentContext(activity)) {
                    return;
                }
                ((ActivityResultListener) model).onUploadError(tag, result, message);
                // Besides notifying the model, an upload error dismisses any LoadingDialog shown
                // for this activity and toasts the message.
                DialogManager.getInstance().dismissDialogsByClass(activity, LoadingDialog.class);
                ToastUtils.getInstance().showLong(message);
            }
        });
    }

    @Override
    public void showLoading(String message) {
        model.showLoading(message);
    }

    /**
     * 点击事件名称
     */
    public void setEventClickName(String eventId) {
        eventClickName = eventId;
    }

    /**
     * 下载事件名称
     */
    public void setEventDownName(String eventId) {
        eventDownName = eventId;
    }

    /**
     * 显示提示信息
     */
    @Override
    public void showMessage(int hintsResId) {
        model.showMessage(hintsResId);
    }

    /**
     * 事件ID
     */
    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    @Override
    public void showProgress(String tag, int result, float progress, float speed) {
        HandlerUtils.postRunnable(handler, new Runnable() {
            @Override
            public void run() {
                if (!BoxApplication.instance.isCurrentContext(activity)) {
                    return;
                }
                ((ActivityResultListener) model).showProgress(tag, result, progress * 100, speed);
            }
        });
    }

    /**
     * 是否使用主页标题栏布局
     */
    public void setUseMainLayout(boolean flag) {
        useMainLayout = flag;
    }

    /**
     * 是否需要加载loading
     */
    public void setHasLoading(boolean flag) {
        hasLoading = flag;
    }

    /**
     * 是否显示标题
     */
    public void setHasTitle(boolean flag) {
        hasTitle = flag;
    }

    @Override
    public void onLoadingChange(String load_tag, boolean b) {
        model.onLoadingChange(load_tag, b);
    }

    /**
     * 开始上传
     */
    public void uploadFiles(List<String> paths) {
        // The number passed as result is 1 here and 2 in uploadFilesWithExtra; startUpload
        // forwards it to UploadFileService.
        startUpload(paths, 1, null);
    }

    /**
     * 开始上传
     */
    public void uploadFilesWithExtra(List<String> paths, Parcelable t) {
        startUpload(paths, 2, t);
    }

    /**
     * 开始上传
     */
    public void startUpload(List<String> paths, int result, Parcelable t) {
        // The same toString() tag is used for the UploadManager binding and for the service, so
        // both refer to this presenter instance. The paths are copied into a new ArrayList,
        // leaving the caller's list unchanged.
        UploadManager.getInstance().bindWithContext(activity, this.toString(), this);
        ArrayList<String> datas = new ArrayList<>();
        datas.addAll(paths);
        UploadFileService.startUpload(this.toString(), datas, result, t);
    }

    @Override
    public String getKey() {
        return eventId;
    }

    @Override
    public void dismissDialog() {
        model.dismissDialog();
    }

    @Override
    public void hideLoading() {
        model.hideLoading();
    }

    @Override
    public void onUploadFinish() {
        model.onUploadFinish();
    }

    @Override
    public void hideWaitDialog() {
        model.hideWaitDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The subclass hook runs before the camera handling, for every result code.
        onActivityResultHook(requestCode, resultCode, data);
        onCameraResult(requestCode, resultCode, data);
    }

    @Override
    public void releaseHandler() {
        // Clearing the handler first drops pending file checks and queued upload callbacks; the
        // activity is then unbound from UploadManager.
        super.releaseHandler();
        UploadManager.getInstance().unbindActivity(activity);
    }

    /**
     * 拍照完成
     */
    public void onPhotoResult(int type, int resultCode, Intent data) {
    }

    public void onActivityResultHook(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onUploadResult(int type, ArrayList<String> paths, Parcelable t) {
    }

    @Override
    public FragmentManager getChildManager() {
        // Returns null, so callers get no child fragment manager from this presenter.
        return null;
    }
}
