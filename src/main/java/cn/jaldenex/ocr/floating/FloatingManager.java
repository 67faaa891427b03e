/*
 * Coordinates the overlay windows shown over one activity. Each window is created on first use,
 * kept in floatingViews, and shown through switchPanel, which removes the listed sibling windows
 * and then adds or updates the chosen one. Results, errors and user actions arrive through the
 * listener interfaces, mostly posted to the main thread, and each one picks the next window: icon,
 * item panel, side menu, result panel or translation panel. attach must run before any window is
 * shown, because switchPanel reads the host activity. The constructor registers with two
 * dispatchers, and releaseViews unregisters from both.
 */
package cn.jaldenex.ocr.floating;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import app.util.ExecutorManager;
import app.util.LoggerUtils;
import app.util.ThreadUtils;
import app.util.ToastUtils;

import callback.FloatingActionListener;
import cn.jaldenex.ocr.helper.TranslateListeners.OcrCallback;
import cn.jaldenex.ocr.helper.TranslateListeners.ResultListener;
import cn.jaldenex.ocr.helper.TranslateListeners.ScreenshotCallback;

import cn.jaldenex.ocr.Resources2;
import cn.jaldenex.ocr.aidl.OcrRequestController;
import cn.jaldenex.ocr.base.OcrApplication;
import cn.jaldenex.ocr.bean.CuttingSizeBean;
import cn.jaldenex.ocr.bean.OCRResultBean;
import cn.jaldenex.ocr.bean.OcrRequestBean;
import cn.jaldenex.ocr.bean.ScreenSizeBean;
import cn.jaldenex.ocr.floating.bean.FloatingHost;
import cn.jaldenex.ocr.floating.bean.FloatingLink;
import cn.jaldenex.ocr.floating.bean.FloatingSettings;
import cn.jaldenex.ocr.helper.CallbackDispatcher;
import cn.jaldenex.ocr.helper.OcrRecognizer;
import cn.jaldenex.ocr.helper.OcrResultDispatcher;
import cn.jaldenex.ocr.helper.ScreenCapturer;
import cn.jaldenex.ocr.link.OcrLinkBroadcastSender;

import cn.jaldenex.ocr.helper.CallbackListeners.CallbackListener;
import listener.ConfigurationListener;
import listener.EdgeDockListener;
import listener.PositionListener;
import listener.SizeListener;

import java.util.ArrayList;
import java.util.List;

public class FloatingManager implements
        FloatingActionListener,
        ResultListener,
        ConfigurationListener,
        PositionListener,
        CallbackListener {

    private static final String FLOATING_TAG = "FloatingMain";

    private Activity activity;
    private WindowManager windowManager;
    /**
     * One host object is handed to every window, so the fields that attach sets reach all of them.
     */
    private FloatingHost floatingBean = new FloatingHost();
    /**
     * A window is added here only when it is first created; the screenshot panel is the only one
     * ever removed from the list.
     */
    private List<BaseFloatingView> floatingViews = new ArrayList<>();

    private TranslateFloatingWindow sideMenu;
    private EdgeDockFloatingWindow mainIcon;
    private FloatingPanel itemPanel;
    private RectSelectFloatingWindow screenshotPanel;
    private TitleFloatingWindow translatePanel;
    private CountdownFloatingWindow resultPanel;

    /**
     * The last window passed to switchPanel; onActivityResumed shows it again and
     * onConfigurationChanged forwards the new configuration to it.
     */
    private BaseFloatingView currentView;

    /**
     * The activity window's on-screen offset, cached by getScreenSizeBean.
     */
    private int screenX = 0, screenY = 0;
    private boolean landscape = false;
    /**
     * Set when a cut rectangle is chosen while the screenshot panel exists; cleared in
     * full-translation mode by the icon's size callback.
     */
    private boolean expanded;
    /**
     * Null until the first cut rectangle is chosen.
     */
    private CuttingSizeBean cuttingSize;

    /**
     * This registration is undone only by releaseViews.
     */
    public FloatingManager() {
        OcrResultDispatcher.getInstance().addItem(this);
        CallbackDispatcher.getInstance().addItem(this);
    }

    private Point getRealScreenSize() {
        Point p = new Point();
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        display.getRealSize(p);
        // Corrects a portrait-shaped size read in landscape, so 1080 by 2400 becomes 2400 by 1080;
        // portrait sizes are left as read.
        if (landscape) {// 校准横竖屏
            if (p.x < p.y) {
                int temp = p.x;
                p.x = p.y;
                p.y = temp;
            }
        }
        return p;
    }

    /**
     * Side effect: screenX and screenY are cached here, and onResultsLoaded later reads screenY
     * through getScreenY.
     */
    private ScreenSizeBean getScreenSizeBean() {
        ScreenSizeBean bean = new ScreenSizeBean();
        int[] location = new int[2];
        // Top-left of the activity's window on screen; the display size is read separately below.
        activity.getWindow().getDecorView().getLocationOnScreen(location);
        screenX = location[0];
        screenY = location[1];
        Point p = getRealScreenSize();
        int x = p.x;
        int y = p.y;
        LoggerUtils.printAll(FLOATING_TAG, screenX, screenY, x, y);
        bean.width = x;
        bean.height = y;
        bean.left = screenX;
        bean.top = screenY;
        return bean;
    }

    private void hideViews(BaseFloatingView... views) {
        // Only attached views are destroyed, so destroyView's unguarded removal never runs on a
        // view that was not added.
        if (isActivityFinishing()) return;
        if (views == null) return;
        for (BaseFloatingView view : views) {
            if (view == null) continue;
            View content = view.getContentView();
            if (content == null) continue;
            if (content.getParent() == null) continue;
            try {
                view.destroyView();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void removeScreenshotPanel() {// 移除截图区域面板
        if (screenshotPanel != null) {
            // Removes the window first, then drops the list entry and the field, so the next
            // toggle builds a fresh panel.
            screenshotPanel.removeView();
            floatingViews.remove(screenshotPanel);
            screenshotPanel = null;
        }
    }

    private void toggleScreenshotPanel() {
        if (screenshotPanel == null) {
            screenshotPanel = new RectSelectFloatingWindow();
            screenshotPanel.setWindowManager(windowManager);
            screenshotPanel.setBean(floatingBean);
            screenshotPanel.initView();
            floatingViews.add(screenshotPanel);
            // Only the main icon is removed here; other open windows stay.
            switchPanel(screenshotPanel, mainIcon);
        } else {
            removeScreenshotPanel();
        }
    }

    private void showItemPanel(int action, FloatingLink targetBean) {
        if (itemPanel == null) {
            itemPanel = new FloatingPanel();
            itemPanel.setWindowManager(windowManager);
            itemPanel.setBean(floatingBean);
            itemPanel.setPositionListener(this);
            floatingViews.add(itemPanel);
        }
        itemPanel.setMode(action);
        itemPanel.setTargetBean(targetBean);
        // initView runs on every call, after setMode and setTargetBean, so the panel's layout is
        // inflated again for each request.
        itemPanel.initView();
        removeScreenshotPanel();
        switchPanel(itemPanel, mainIcon, sideMenu, resultPanel, translatePanel);
    }

    private void showFloatingIcon() {
        LoggerUtils.printAll(FLOATING_TAG, "showFloatingMainIcon");
        if (mainIcon == null) {
            mainIcon = new EdgeDockFloatingWindow();
            mainIcon.setWindowManager(windowManager);
            mainIcon.setBean(floatingBean);
            mainIcon.setPositionListener(this);
            // When not in full translation, this toggles the screenshot panel and then shows the
            // icon again; showFloatingIcon does not list the screenshot panel, so both stay on
            // screen. Otherwise expanded is cleared and a translate broadcast is sent.
            mainIcon.setSizeListener(new SizeListener() {
                @Override
                public void onSizeChanged(int width, int height) {
                    if (OcrApplication.getInstance().isNotFullTranslation()) {
                        openScreenshotPanel(FloatingManager.this);
                        openFloatingIcon(FloatingManager.this);
                    } else {
                        setExpanded(FloatingManager.this, false);
                        OcrLinkBroadcastSender.sendIsToTranslate(OcrApplication.getInstance());
                    }
                }
            });
            mainIcon.setListener(new EdgeDockListener() {
                @Override
                public void onCuttingRectChanged(View v, int left, int top, int right, int bottom, int phoneStateHeightInPortrait, int phoneStateHeightInLandScape) {
                    // A cut rectangle counts only while the screenshot panel is open; a new
                    // CuttingSizeBean then replaces the old one and expanded becomes true before
                    // the translate broadcast.
                    if (getScreenshotPanel(FloatingManager.this) != null) {
                        expanded = true;
                        setCuttingSize(FloatingManager.this, new CuttingSizeBean());
                        getCuttingSize(FloatingManager.this).phoneStateHeightInPortrait = phoneStateHeightInPortrait;
                        getCuttingSize(FloatingManager.this).phoneStateHeightInLandScape = phoneStateHeightInLandScape;
                        getCuttingSize(FloatingManager.this).left = left;
                        getCuttingSize(FloatingManager.this).top = top;
                        getCuttingSize(FloatingManager.this).right = right;
                        getCuttingSize(FloatingManager.this).bottom = bottom;
                        OcrLinkBroadcastSender.sendIsToTranslate(OcrApplication.getInstance());
                    }
                }

                @Override
                public void onDragStart(View v, int x, int y) {
                    if (getScreenshotPanel(FloatingManager.this) != null) {
                        // Drags reshape the open selection, passing true at drag start and false
                        // at drag end.
                        getScreenshotPanel(FloatingManager.this).updateRect(true, x, y);
                    }
                }

                @Override
                public void onDragEnd(View v, int x, int y) {
                    if (getScreenshotPanel(FloatingManager.this) != null) {
                        getScreenshotPanel(FloatingManager.this).updateRect(false, x, y);
                    }
                }
            });
            mainIcon.initView();
            floatingViews.add(mainIcon);
        }
        // Runs on every call, including when the icon already existed.
        mainIcon.loadIcon();
        switchPanel(mainIcon, sideMenu, itemPanel, resultPanel, translatePanel);
    }

    private void showTranslatePanel(String translate) {
        if (translatePanel == null) {
            translatePanel = new TitleFloatingWindow();
            translatePanel.setWindowManager(windowManager);
            translatePanel.setBean(floatingBean);
            translatePanel.initView();
            floatingViews.add(translatePanel);
        }
        translatePanel.setTitle(translate);
        switchPanel(translatePanel, mainIcon, sideMenu, itemPanel, resultPanel);
    }

    private void showResultPanel() {
        if (resultPanel == null) {
            resultPanel = new CountdownFloatingWindow();
            resultPanel.setWindowManager(windowManager);
            resultPanel.setBean(floatingBean);
            resultPanel.setSizeListener(new SizeListener() {
                @Override
                public void onSizeChanged(int width, int height) {
                }
            });
            resultPanel.initView();
            floatingViews.add(resultPanel);
        }
        // The countdown restarts each time the panel is shown.
        resultPanel.startCountdown();
        switchPanel(resultPanel, mainIcon, itemPanel, sideMenu, translatePanel);
    }

    private void showSideMenu() {
        if (sideMenu == null) {
            sideMenu = new TranslateFloatingWindow();
            sideMenu.setWindowManager(windowManager);
            sideMenu.setBean(floatingBean);
            // A size change on the side menu counts as a dismissal and leads back to the icon.
            sideMenu.setSizeListener(new SizeListener() {
                @Override
                public void onSizeChanged(int width, int height) {
                    onDismissRequested();
                }
            });
            sideMenu.initView();
            floatingViews.add(sideMenu);
        }
        removeScreenshotPanel();
        switchPanel(sideMenu, mainIcon, itemPanel, resultPanel, translatePanel);
    }

    private void switchPanel(BaseFloatingView view, BaseFloatingView... typeViews) {
        // Reads floatingBean.hostActivity, so attach must have run before any window is shown.
        LoggerUtils.printAll(FLOATING_TAG, "showItem", floatingBean.hostActivity.isFinishing());
        if (isActivityFinishing()) return;
        // Recorded before the siblings are removed, even though updateWindow may still return
        // early.
        currentView = view;
        if (typeViews != null) {
            for (BaseFloatingView typeView : typeViews) {
                // The window being shown is skipped even when it is listed, and null or unattached
                // windows are left alone.
                if (view.equals(typeView)) continue;
                if (typeView == null) continue;
                View child = typeView.getContentView();
                if (child == null) continue;
                if (child.getParent() == null) continue;
                try {
                    typeView.destroyView();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Adds the chosen window if it is detached, or lays it out again at its stored position.
        view.updateWindow();
    }

    public boolean isActivityFinishing() {
        return activity.isFinishing();
    }

    public void onDestroyViews() {
        for (BaseFloatingView floatingView : floatingViews) {
            floatingView.onDestroy();
        }
    }

    public void onPauseViews() {
        for (BaseFloatingView floatingView : floatingViews) {
            floatingView.onPause();
        }
    }

    public void onActivityResumed() {
        LoggerUtils.printAll(FLOATING_TAG, "onActivityResumed");
        OcrRequestController.getInstance().startTranslate(OcrApplication.getInstance().getPackageName());
        // With no window shown yet the icon appears; otherwise the last window returns and the
        // icon is removed, unless the last window was the icon itself.
        if (currentView == null) {
            showFloatingIcon();
        } else {
            switchPanel(currentView, mainIcon);
        }
        for (BaseFloatingView floatingView : floatingViews) {
            floatingView.onResume();
        }
    }

    public void attach(Activity activity) {
        this.activity = activity;
        windowManager = activity.getWindowManager();
        floatingBean.hostActivity = activity;
        floatingBean.label = activity.getPackageName();
    }

    @Override
    public void hideMainIcon() {// 隐藏主图标
        hideViews(mainIcon);
    }

    @Override
    public void onStop() {
        // Only the icon is hidden; currentView is kept, so onActivityResumed shows the same window
        // again.
        hideMainIcon();
    }

    @Override
    public void onTranslateFailed() {
        hideMainIcon();
        // Read on the calling thread before the background task starts; this also refreshes the
        // cached screenX and screenY.
        ScreenSizeBean screenSizeBean = getScreenSizeBean();
        ExecutorManager.getInstance().executeCached(new Runnable() {
            @Override
            public void run() {
                // The wait runs on a cached executor thread after hideMainIcon, so the main thread
                // is not blocked.
                try {
                    Thread.sleep(400);// 延迟截屏
                } catch (Exception e) {
                    e.printStackTrace();
                }
                OcrRequestBean request = new OcrRequestBean();
                request.screenSizeBean = screenSizeBean;
                ScreenCapturer.getInstance().captureScreen(OcrApplication.getInstance().getPackageName(), request,
                        new ScreenshotCallback() {
                            @Override
                            public void onCaptured(String packageName, Bitmap bitmap, String linkUrl, int orientation) {
                                OcrResultDispatcher.getInstance().onError(null);
                                FloatingLink link = new FloatingLink();
                                link.linkUrl = linkUrl;
                                // The start and failure callbacks both open the item panel with
                                // action 10 and a link that carries the capture's linkUrl; a
                                // failed capture opens it with an empty link.
                                OcrRecognizer.getInstance().recognize2(packageName, bitmap, orientation, request,
                                        new OcrCallback() {
                                            @Override
                                            public void onStart() {
                                                FloatingManager.this.dispatchPosition(10, link);
                                            }

                                            @Override
                                            public boolean isValid() {
                                                return false;
                                            }

                                            @Override
                                            public void onFailed() {
                                                FloatingManager.this.dispatchPosition(10, link);
                                            }
                                        });
                            }

                            @Override
                            public void onFailed(String msg) {
                                FloatingManager.this.dispatchPosition(10, new FloatingLink());
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
            }
        });
    }

    @Override
    public void onDismissRequested() {
        onCancel();
    }

    @Override
    public void onRetry() {
        ThreadUtils.postToMainThread(new Runnable() {
            @Override
            public void run() {
                openResultPanel(FloatingManager.this);
            }
        });
    }

    @Override
    public void isToTranslate(boolean isToTranslate, boolean fullTranslation) {
        // TranslateToggleTask then decides on the main thread whether to start recognition or open
        // the item panel with action 11.
        ThreadUtils.postToMainThread(new TranslateToggleTask(this, isToTranslate, fullTranslation));
    }

    @Override
    public void onCancel() {
        // Posting lets callers on any thread bring the icon back on the main thread.
        ThreadUtils.postToMainThread(new Runnable() {
            @Override
            public void run() {
                openFloatingIcon(FloatingManager.this);
            }
        });
    }

    @Override
    public void onStart() {// 保存到相册
        ThreadUtils.postToMainThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.getInstance().showShort("录屏内容已保存至相册");
                // onCancel posts again, so the icon appears one main-thread turn after the toast.
                onCancel();
            }
        });
    }

    @Override
    public void onTranslateSuccess(final String msg) {
        ThreadUtils.postToMainThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.getInstance().showShort(msg);
                // notifyDismiss also posts, so the icon returns in a later main-thread turn.
                notifyDismiss();
            }
        });
    }

    @Override
    public void setAutoRotate(boolean fullTranslation) {
        // This setter and the next two only store a flag in the application's FloatingSettings; no
        // window is refreshed.
        OcrApplication.getInstance().getFloatingBean().setFullTranslation(fullTranslation);
    }

    @Override
    public void setTranslateEnabled(boolean autoWelt) {
        OcrApplication.getInstance().getFloatingBean().setAutoWelt(autoWelt);
    }

    @Override
    public void setCropEnabled(boolean autoHide) {
        OcrApplication.getInstance().getFloatingBean().setAutoHide(autoHide);
    }

    @Override
    public void setMaxLines(int progress) {
        FloatingSettings bean = OcrApplication.getInstance().getFloatingBean();
        // Size and transparency progress are both applied to the icon again, so changing one keeps
        // the other value.
        bean.setSizeProgress(progress);
        if (mainIcon != null) {
            mainIcon.updateIconAlpha(bean.getTransparencyProgress(), bean.getSizeProgress());
        }
    }

    @Override
    public void setTextSize(int progress) {
        FloatingSettings bean = OcrApplication.getInstance().getFloatingBean();
        // Stores transparency progress, then refreshes the icon the same way.
        bean.setTransparencyProgress(progress);
        if (mainIcon != null) {
            mainIcon.updateIconAlpha(bean.getTransparencyProgress(), bean.getSizeProgress());
        }
    }

    @Override
    public void onResultsLoaded(final List<OCRResultBean> beans) {
        ThreadUtils.postToMainThread(new Runnable() {
            @Override
            public void run() {
                // With null or no results there is nothing to show, so the flow returns to the
                // icon.
                if (beans == null || beans.isEmpty()) {
                    onDismissRequested();
                    return;
                }
                openSideMenu(FloatingManager.this);
                // screenY is the value cached by the latest getScreenSizeBean call, 0 before any
                // call, and the cutting size is still null if no rectangle was chosen.
                getSideMenu(FloatingManager.this).showResults(beans, 13, getScreenY(FloatingManager.this), isExpanded(FloatingManager.this), getCuttingSize(FloatingManager.this));
            }
        });
    }

    @Override
    public void onError(final String translate) {
        ThreadUtils.postToMainThread(new Runnable() {
            @Override
            public void run() {
                // The message becomes the translation panel's title, passed on even when it is
                // null.
                openTranslatePanel(FloatingManager.this, translate);
            }
        });
    }

    @Override
    public void onFeedbackSuccess() {
        ThreadUtils.postToMainThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.getInstance().showShort("反馈成功");
                notifyDismiss();
            }
        });
    }

    @Override
    public void onFeedbackFailure(final String msg) {
        ThreadUtils.postToMainThread(new Runnable() {
            @Override
            public void run() {
                String messageTip = OcrApplication.getInstance().getString(Resources2.string.default_error_tip);
                // A non-empty message replaces the default tip; a null or empty one keeps it.
                if (!TextUtils.isEmpty(msg)) messageTip = msg;
                ToastUtils.getInstance().showShort(messageTip);
                onDismissRequested();
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        // getRealScreenSize reads this flag to decide whether to swap width and height.
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            landscape = true;
        } else {
            landscape = false;
        }
        // Only the window shown last receives the configuration.
        if (currentView != null) {
            currentView.onConfigurationChanged(config);// 分发事件
        }
    }

    @Override
    public void dispatchPosition(final int action, final FloatingLink link) {
        ThreadUtils.postToMainThread(new Runnable() {
            @Override
            public void run() {
                // Action and link go straight to showItemPanel, which sets them as the panel's
                // mode and target.
                openItemPanel(FloatingManager.this, action, link);
            }
        });
    }

    @Override
    public void notifyDismiss() {
        ThreadUtils.postToMainThread(new Runnable() {
            @Override
            public void run() {
                openFloatingIcon(FloatingManager.this);
            }
        });
    }

    /**
     * Floating was switched off: its windows leave the screen at once.
     */
    @Override
    public void onFinish() {
        ThreadUtils.postToMainThread(new Runnable() {
            @Override
            public void run() {
                releaseViews();
            }
        });
    }

    public void releaseViews() {
        // Unregistering stops later results and callbacks from reaching this manager.
        OcrResultDispatcher.getInstance().removeItem(this);
        CallbackDispatcher.getInstance().removeItem(this);
        for (BaseFloatingView floatingView : floatingViews) {
            // removeView skips windows that are not attached.
            floatingView.removeView();
        }
    }

    /**
     * These static accessors let the package's helper tasks and the anonymous listeners reach
     * private state and the show methods.
     */
    public static void openFloatingIcon(FloatingManager manager) {
        manager.showFloatingIcon();
    }

    public static TranslateFloatingWindow getSideMenu(FloatingManager manager) {
        return manager.sideMenu;
    }

    public static void openItemPanel(FloatingManager manager, int action, FloatingLink translateBean) {
        manager.showItemPanel(action, translateBean);
    }

    public static RectSelectFloatingWindow getScreenshotPanel(FloatingManager manager) {
        return manager.screenshotPanel;
    }

    public static void openTranslatePanel(FloatingManager manager, String translate) {
        manager.showTranslatePanel(translate);
    }

    public static void openResultPanel(FloatingManager manager) {
        manager.showResultPanel();
    }

    public static void openSideMenu(FloatingManager manager) {
        manager.showSideMenu();
    }

    public static void openScreenshotPanel(FloatingManager manager) {
        manager.toggleScreenshotPanel();
    }

    /**
     * Also refreshes the cached screenX and screenY.
     */
    public static ScreenSizeBean fetchScreenSize(FloatingManager manager) {
        return manager.getScreenSizeBean();
    }

    public static int getScreenY(FloatingManager manager) {
        return manager.screenY;
    }

    public static boolean isExpanded(FloatingManager manager) {
        return manager.expanded;
    }

    /**
     * Returns its argument, so the new bean can be used in the same expression.
     */
    public static CuttingSizeBean setCuttingSize(FloatingManager manager, CuttingSizeBean cuttingSizeBean) {
        manager.cuttingSize = cuttingSizeBean;
        return cuttingSizeBean;
    }

    public static CuttingSizeBean getCuttingSize(FloatingManager manager) {
        return manager.cuttingSize;
    }

    /**
     * Returns its argument.
     */
    public static boolean setExpanded(FloatingManager manager, boolean expanded) {
        manager.expanded = expanded;
        return expanded;
    }
}
