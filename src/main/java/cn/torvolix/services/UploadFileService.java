/*
 * Runs a started service that uploads a list of files one at a time and reports the outcome
 * through broadcasts to UploadReceiver. startUpload packs the action type, name, parcelable, path
 * list and upload domain into an Intent. onStart passes it to handleIntent, which stores the
 * domain, calls configureWcs and builds one UploadItemBean per path. uploadItem sends the file at
 * the given index, and its listener either calls uploadItem again for the next index or, after the
 * last file, reports success. Any failure ends the chain with a failure broadcast. callback and
 * context must be set in onCreate before any Intent is handled.
 */
package cn.torvolix.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Parcelable;
import android.webkit.MimeTypeMap;

import cn.torvolix.R;
import cn.torvolix.application.BoxApplication;
import cn.torvolix.bean.upload.UploadItemBean;
import cn.torvolix.receiver.UploadReceiver;
import cn.torvolix.utils.helper.upload.UploadCallback;

import com.pridelix.wcs.android.api.else__2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import config.AppSettings;
import upload.UploadError;
import cn.torvolix.services.UploadListener;

/**
 * 上传文件的服务
 */

public class UploadFileService extends Service {

    /**
     * Set in onCreate from createCallback; uploadItem and its listener report every outcome
     * through it, so it must exist before handleIntent runs.
     */
    public UploadCallback callback;

    /**
     * Set to the service itself in onCreate and passed to the callback as the Context that sends
     * the broadcasts.
     */
    public Context context;

    /**
     * Intent extra keys shared by startUpload, handleIntent and the broadcasts built in
     * BroadcastCallback.
     */
    public static final String EXTRA_ACTION = "action";
    public static final String EXTRA_ACTION_NAME = "action_name";
    public static final String EXTRA_PARCELABLE ="parcelable";
    public static final String EXTRA_ARRAY = "array";
    public static final String EXTRA_UPLOAD_DOMAIN = "upload_domain";

    // action_type 分类
    public static final int TYPE_MAX = 0;            // 对应广播的最大值
    /**
     * These values go in EXTRA_ACTION_TYPE and tell UploadReceiver which event a broadcast
     * carries; they overlap numerically with TYPE_PIC to TYPE_RESOURCE, which travel in
     * EXTRA_ACTION, so the two must be read from their own extras.
     */
    public static final int TYPE_FAILED = 1;        // 广播上传失败的消息
    public static final int TYPE_SUCCESS = 2;        // 广播全部文件上传完成
    public static final int TYPE_PROGRESS = 3;    // 广播上传的进度
    public static final int TYPE_COMPLETE = 4;
    public static final int TYPE_ABORT = 5;

    // 上传的类型
    public static final int TYPE_PIC = 1;
    /**
     * Upload kinds carried in EXTRA_ACTION; uploadItem only tells TYPE_PIC, which picks the image
     * failure message, apart from all others.
     */
    public static final int TYPE_FILE = 2;
    public static final int TYPE_ATTACHMENT = 3;
    public static final int TYPE_RESOURCE = 4;

    /**
     * Payload keys: EXTRA_MAX and EXTRA_PROGRESS carry floats, EXTRA_MSG the failure text,
     * EXTRA_ACTION_TYPE one of the broadcast type values above.
     */
    public static final String EXTRA_MAX = "max";
    public static final String EXTRA_MSG = "msg";
    public static final String EXTRA_PROGRESS = "progress";
    public static final String EXTRA_ACTION_TYPE = "action_type";
    public static final String EXTRA_IS_LOGIN = "is_login";


    private String getMimeType(File file) {
        String extension = getFileExtension(file);
        if (extension == null) {
            return "file/*";
        }
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        if (mimeType == null || mimeType.isEmpty()) {
            return "file/*";
        }
        return mimeType;
    }


    /**
     * Returns the text after the last dot, lower-cased with Locale.US so the result does not
     * depend on the device language; "a.tar.gz" yields "gz". Returns null for a null, missing or
     * directory file, and for names that are empty, end in a dot or contain no dot.
     */
    private String getFileExtension(File file) {
        if (file == null || !file.exists() || file.isDirectory()) {
            return null;
        }

        String fileName = file.getName();
        if (fileName.equals("") || fileName.endsWith(".")) return null;
        int index = fileName.lastIndexOf(".");
        if (index != -1) {
            return fileName.substring(index + 1).toLowerCase(Locale.US);
        } else {
            return null;
        }
    }

    /**
     * 处理启动上传的 Intent
     *
     * @param intent
     */
    public void handleIntent(final Intent intent) {
        // A missing action extra reads as -1, which matches no upload type, so uploadItem uses the
        // file failure message.
        final int type = intent.getIntExtra(EXTRA_ACTION, -1);
        final String action_name = intent.getStringExtra(EXTRA_ACTION_NAME);
        final Parcelable args = intent.getParcelableExtra(EXTRA_PARCELABLE);
        ArrayList<String> mFiles = intent.getStringArrayListExtra(EXTRA_ARRAY);

        // The domain must be stored before configureWcs, which reads it.
        mUploadDomain = intent.getStringExtra(EXTRA_UPLOAD_DOMAIN);
        configureWcs();
        notifyComplete(type, action_name, args, mFiles);
    }

    /**
     * 收到上传请求后的回调
     *
     * @param type        type
     * @param action_name action name
     * @param args        arg
     * @param mFile       文件列表
     */
    public void notifyComplete(int type, String action_name, Parcelable args, ArrayList<String> mFile) {
        // One item per file, uploaded in turn from the first.
        List<UploadItemBean> uploadList = new ArrayList<>();
        for (String path : mFile) {
            UploadItemBean item = new UploadItemBean();
            item.file = new File(path);
            uploadList.add(item);
        }
        // Starts at index 0 with the full list; an empty list makes uploadItem's get(0) throw, and
        // its catch turns that into a failure broadcast.
        uploadItem(action_name, uploadList, 0, uploadList.size(), type, args, mFile);
    }

    /**
     * @param type        type
     * @param action_name action_name
     * @param args        args
     */
    public void notifyResult(int type, String action_name, Parcelable args) {

    }

    public boolean isSupported(Parcelable args) {
        return false;
    }


    /**
     * Called once in onCreate; the returned callback turns upload events into broadcasts.
     */
    public UploadCallback createCallback() {
        return new BroadcastCallback();
    }

    /**
     * Each reporting method builds an explicit Intent for UploadReceiver and sends it with
     * context.sendBroadcast, with EXTRA_ACTION_TYPE telling the receiver which event it is;
     * onUploadStart and onUploadError send nothing.
     */
    public class BroadcastCallback implements UploadCallback {

        public BroadcastCallback() {

        }

        @Override
        public void onUploadStart(Context context, String action_name, int action, Parcelable args) {
        }

        @Override
        public void onUploadProgress(Context context, String action_name, int action, float progress, float max, Parcelable args) {
            Intent intent = new Intent(context, UploadReceiver.class);
            intent.putExtra(EXTRA_ACTION_NAME, action_name);
            intent.putExtra(EXTRA_ACTION, action);
            intent.putExtra(EXTRA_PROGRESS, progress);
            intent.putExtra(EXTRA_MAX, max);
            intent.putExtra(EXTRA_ACTION_TYPE, TYPE_PROGRESS);
            context.sendBroadcast(intent);
        }

        @Override
        public void onUploadFiles(Context context, String action_name, ArrayList<String> mFiles, int action, Parcelable args) {
            // Sent once, after the last file succeeds, tagged TYPE_SUCCESS, and carries the
            // original path list and parcelable back to the receiver.
            Intent intent = new Intent(context, UploadReceiver.class);
            intent.putExtra(EXTRA_ACTION_NAME, action_name);
            intent.putExtra(EXTRA_ACTION, action);
            intent.putExtra(EXTRA_PARCELABLE,args);
            intent.putExtra(EXTRA_ARRAY, mFiles);
            intent.putExtra(EXTRA_ACTION_TYPE, TYPE_SUCCESS);
            context.sendBroadcast(intent);
        }

        @Override
        public void onUploadSpeed(Context context, String action_name, int action, float max, Parcelable args) {
            // Carries only max, tagged TYPE_MAX; no progress value is included.
            Intent intent = new Intent(context, UploadReceiver.class);
            intent.putExtra(EXTRA_ACTION_NAME, action_name);
            intent.putExtra(EXTRA_ACTION, action);
            intent.putExtra(EXTRA_MAX, max);
            intent.putExtra(EXTRA_ACTION_TYPE, TYPE_MAX);
            context.sendBroadcast(intent);
        }

        @Override
        public void onUploadFinish(Context context, String action_name, int action, String msg, Parcelable args) {
            // uploadItem reports every failure here rather than through onUploadError, so this is
            // the failure broadcast: it is tagged TYPE_FAILED and carries the message chosen by
            // upload type.
            Intent intent = new Intent(context, UploadReceiver.class);
            intent.putExtra(EXTRA_ACTION_NAME, action_name);
            intent.putExtra(EXTRA_ACTION, action);
            intent.putExtra(EXTRA_MSG, msg);
            intent.putExtra(EXTRA_ACTION_TYPE, TYPE_FAILED);
            context.sendBroadcast(intent);
        }

        @Override
        public void onUploadError(Context context, String action_name, int action, String msg, Parcelable args) {
        }
    }

    /**
     * Set by handleIntent from EXTRA_UPLOAD_DOMAIN; each new start Intent overwrites it.
     */
    public String mUploadDomain;

    /**
     * Passes the current domain to try__2.static__3, then builds a try__2 task, calls break__4(10)
     * on it and registers it with try__2.public__3; this runs on every handleIntent, before any
     * request is made.
     */
    private void configureWcs(){
        com.pridelix.wcs.android.api.try__2.static__3(this.mUploadDomain);
        com.pridelix.wcs.android.try__2 task = new com.pridelix.wcs.android.try__2();

            task.break__4(10);

        com.pridelix.wcs.android.api.try__2.public__3(task);
    }

    public void uploadItem(final String action_name , final List<UploadItemBean> uploadList, final int index , final int size, final int action,final Parcelable parcelable,final ArrayList<String> mFiles){
        // Chosen up front so onFailure and the catch block report the same text; TYPE_PIC gets the
        // image message and any other action gets the file message.
        final String error_msg = (TYPE_PIC == action) ? getString(R.string.toast_get_token_fail_img):getString(R.string.toast_get_token_fail_file);
        try{
            // Throws for an index outside the list, for example index 0 of an empty list, and that
            // lands in the catch below.
            final UploadItemBean uploadBean = uploadList.get(index);
            else__2 request = new else__2();
            // The request carries the file name, the bean's fileKey and the type from getMimeType,
            // and is handed to try__2.return__3 before the upload call.
            request.try__4 = uploadBean.file.getName();
            request.new__5 = uploadBean.fileKey;
            request.case__4 = getMimeType(uploadBean.file);
            com.pridelix.wcs.android.api.try__2.return__3(request);
            UploadListener listener = new UploadListener() {
                @Override
                public void onSuccess(int i, JSONObject jsonObject) {
                    // The next file is started only after this one succeeds, so files go strictly
                    // in order; with 3 files, indexes 0 and 1 recurse, and success at index 2
                    // gives listIndex 3, which is not below 3, so onUploadFiles fires once.
                    int listIndex = index+1;
                    // The size is read again from the list and shadows the size parameter.
                    int size = uploadList.size();
                    if (listIndex < size) {
                        uploadItem(action_name,uploadList,listIndex,size,action,parcelable,mFiles);
                    }else{
                        //所有文件上传完成
                        callback.onUploadFiles(context, action_name, mFiles, action, parcelable);
                    }
                }

                @Override
                public void onFailure(UploadError uploadError) {
                    // A failure on any file stops the chain: later files are not tried and no
                    // success broadcast follows.
                    callback.onUploadFinish(context, action_name, action, error_msg, parcelable);
                }
            };
            // Uses the bean's token and file; the next step runs only from the listener above.
            com.pridelix.wcs.android.api.try__2.default__3(getApplicationContext(), uploadBean.token, uploadBean.file, null,listener);
        }catch (Exception e){
            e.printStackTrace();
            // Any exception while building or starting the request is reported with the same
            // failure broadcast as onFailure.
            callback.onUploadFinish(context, action_name, action, error_msg, parcelable);
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Both must be set here, before onStart delivers an Intent, because uploadItem and its
        // listener use callback and context.
        context = this;
        callback = createCallback();
    }

    @Override
    public void onStart(final Intent intent, int startId) {
        super.onStart(intent, startId);
        // The system may deliver a null Intent when it restarts the service; there is nothing to
        // upload then.
        if (intent == null) {
            return;
        }
        handleIntent(intent);
    }


    /**
     * 启动上传服务
     *
     * @param action_name 动作名称
     * @param mFiles      文件列表
     * @param action      上传的类型
     * @param args        Parcelable的参数列表
     */
    public static void startUpload(String action_name, ArrayList<String> mFiles, int action, Parcelable args) {
        // Builds the Intent from the application instance, so it can be called without an
        // Activity; the upload domain is read from AppSettings at this point and travels in the
        // Intent.
        Intent intent = new Intent(BoxApplication.instance,UploadFileService.class);
        intent.putExtra(EXTRA_ACTION, action);
        intent.putExtra(EXTRA_ACTION_NAME, action_name);
        intent.putExtra(EXTRA_PARCELABLE, args);
        intent.putExtra(EXTRA_ARRAY, mFiles);
        intent.putExtra(EXTRA_UPLOAD_DOMAIN, AppSettings.getInstance().getUploadDomain());
        BoxApplication.instance.startService(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null because the service is only started and never bound.
        return null;
    }
}
