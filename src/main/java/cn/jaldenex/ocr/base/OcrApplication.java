/*
 * Holds app-wide OCR state behind a static instance: the recognizing flag, floating-window
 * settings, current page, process name and a shared LayoutInflater. init wraps an existing
 * Application, attaches it as base context and runs onCreate by hand. initApplication then stores
 * the instance, sets up the translation SDK, AppHolder, the process name and the inflater. Finally
 * init registers a LifecycleTracker on the host. getInstance returns null until that has run, so
 * callers must call init first.
 */
package cn.jaldenex.ocr.base;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.util.LoggerUtils;
import app.util.ScreenMetrics;
import app.util.AppHolder;

import cn.jaldenex.ocr.floating.bean.FloatingSettings;

import com.youdao.sdk.app.YouDaoApplication;

import lifecycle.LifecycleTracker;

import java.lang.reflect.Constructor;
import java.util.List;

public class OcrApplication extends Application {

    private static final String TAG = "OcrApplication";

    private static OcrApplication instance;

    private LayoutInflater layoutInflater;
    private String currentPage;
    /**
     * Static, so every OcrApplication object shares this flag; OcrRequestController sets it around
     * each recognition.
     */
    private static boolean recognizing;
    private boolean floatingEnabled;

    private String processName;

    private FloatingSettings floatingBean = new FloatingSettings();

    public static OcrApplication getInstance() {
        return instance;
    }

    public static void init(Application context) {
        // The system does not create this object; attachBaseContext makes its Context calls
        // delegate to the host, and onCreate must follow because it is what sets instance.
        final OcrApplication application = new OcrApplication();
        application.attachBaseContext(context);
        application.onCreate();
        final LifecycleTracker handler = LifecycleTracker.create();
        // The callbacks go to the host application, because this wrapper is never attached to the
        // framework and would receive no events.
        context.registerActivityLifecycleCallbacks(handler);
        context.registerComponentCallbacks(handler);
    }

    public OcrApplication() {
        super();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initApplication(this);
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    /**
     * 获取进程名称
     */
    public String getAppProcessName() {
        return processName;
    }

    /**
     * 读取进程名称
     */
    public static String readProcessName(Context context) {
        int pid = Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        String processName = "";
        List<ActivityManager.RunningAppProcessInfo> list = activityManager.getRunningAppProcesses();
        // Scans every running process of this app; the last entry whose pid matches wins, and an
        // empty string is returned when none matches.
        for (ActivityManager.RunningAppProcessInfo info : list) {
            if (info.pid == pid) processName = info.processName;
        }
        return processName;
    }

    /**
     * 获取悬浮窗设置
     */
    public FloatingSettings getFloatingBean() {
        return floatingBean;
    }

    public void setFloatingBean(FloatingSettings bean) {
        this.floatingBean = bean;
    }

    /**
     * 加载布局
     */
    public <T> T inflateView(int resource) {
        // With no root, layout_ attributes on the layout's root element are not turned into
        // LayoutParams; if T is wrong, the unchecked cast fails at the call site.
        return (T) layoutInflater.inflate(resource, null);
    }

    public <T> T inflateViewWithParent(int resource, ViewGroup parent) {
        // The parent only supplies LayoutParams; attachToRoot is false, so the caller must add the
        // view itself.
        return (T) layoutInflater.inflate(resource, parent,false);
    }

    public void setRecognizing(boolean isRecognizing) {
        OcrApplication.recognizing = isRecognizing;
    }

    public boolean isRecognizing() {
        return OcrApplication.recognizing;
    }

    /**
     * 设置悬浮窗
     */
    public void setFloatingEnabled(boolean enabled) {
        this.floatingEnabled = enabled;
    }

    /**
     * 悬浮窗是否启用
     */
    public boolean isFloatingEnabled() {
        return floatingEnabled;
    }

    /**
     * 非全局翻译
     */
    public boolean isNotFullTranslation() {
        return !getFloatingBean().isFullTranslation();
    }

    /**
     * 获取裁剪边界
     */
    public int[] getCuttingBounds(boolean isVertical) {
        // Both entries are pixels taken from dp margins: [width − 65dp, 65dp] when horizontal and
        // [height − 65dp, 30dp] when vertical. For example, if dpToPx(65) gave 130 and the width
        // were 1080, the horizontal result is [950, 130].
        int offset = ScreenMetrics.getInstance().dpToPx(65.0F);
        int[] points = new int[]{ScreenMetrics.getInstance().getWidthPixels() - offset, offset};
        if (isVertical) {
            points[0] = ScreenMetrics.getInstance().getHeightPixels() - offset;
            offset = ScreenMetrics.getInstance().dpToPx(30.0F);
            points[1] = offset;
        }
        return points;
    }

    /**
     * 设置当前页面
     */
    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    /**
     * 获取当前页面
     */
    public String getCurrentPage() {
        return currentPage;
    }

    public void initApplication(OcrApplication application) {
        LoggerUtils.log(TAG, "init,application=" + application);
        instance = application;
        // 初始化有道翻译
        YouDaoApplication.init(application, "YOUR_YOUDAO_APP_KEY");
        AppHolder.setApplication(application);

        // 获取进程名称
        processName = OcrApplication.readProcessName(application);
        // 创建布局加载器，通过反射构造视图
        layoutInflater = LayoutInflater.from(application).cloneInContext(application);
        // Any tag holding a fully qualified class name is built through its (Context,
        // AttributeSet) constructor. Short names such as TextView fail to load, so null is
        // returned and LayoutInflater falls back to its own view creation.
        layoutInflater.setFactory2(new LayoutInflater.Factory2() {
            @Override
            public View onCreateView(String name, Context context, AttributeSet attrs) {
                try {
                    Class<View> clazz = (Class<View>) getClass().getClassLoader().loadClass(name);
                    Constructor<View> constructor = clazz.getConstructor(new Class[]{Context.class, AttributeSet.class});
                    View view = constructor.newInstance(context, attrs);
                    return view;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
                try {
                    // Uses the parent's context so the child picks up the parent's theme; errors
                    // here are swallowed silently and fall back the same way.
                    if (parent != null) context = parent.getContext();
                    Class<View> clazz = (Class<View>) getClass().getClassLoader().loadClass(name);
                    Constructor<View> constructor = clazz.getConstructor(new Class[]{Context.class, AttributeSet.class});
                    View view = constructor.newInstance(context, attrs);
                    return view;
                } catch (Exception e) {

                }
                return null;
            }
        });
    }
}
