/*
 * Base for the app's fragments. Each fragment gets a presenter chosen in the constructor and a
 * ViewBinding inflated in onCreateView. onAttach gives the presenter this fragment as its model,
 * the shared handler and the host activity, and onCreate gives it the activity and the arguments.
 * Data loading needs two things, a root view and the loaded flag, and it runs from whichever of
 * onActivityCreated or tryLoad comes second. Dialog helpers go through DialogManager with the
 * activity captured in onAttach, and child helpers show, add and hide fragments in the child
 * fragment manager.
 */
package cn.torvolix.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBinding;

import cn.torvolix.R;
import cn.torvolix.dialog.LoadingDialog;
import cn.torvolix.network.base.GenericType;
import cn.torvolix.presenter.base.ActivityPresenter;
import cn.torvolix.presenter.base.BasePresenter;
import cn.torvolix.utils.helper.DialogManager;

import com.garnorio.utils.HandlerUtils;
import com.garnorio.utils.ViewUtils;

import listener.ActivityResultListener;

import view.BaseView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 所有Fragment的基类
 */
public abstract class BaseFragment<Presenter extends ActivityPresenter,VB extends ViewBinding> extends Fragment implements BaseView, ActivityResultListener {
    /**
     * Set by onCreateView from inflateBinding and cleared in onDestroy, so it is null outside that
     * span.
     */
    public VB binding;
    /**
     * 创建当前fragment的ViewBinding
     *
     * @return ViewBinding
     */
    public abstract VB inflateBinding(@NonNull LayoutInflater inflater, ViewGroup container);

    /**
     * Once set, this view is kept across view recreation: attachRootView reuses it instead of
     * building a new one, and loadDataIfReady treats a non-null value as the view being ready.
     */
    public View rootView = null; // 根view
    /**
     * presenter对象
     */
    public Presenter presenter = null;
    /**
     * 标记是否需要加载数据
     */
    public boolean loaded = false;
    /**
     * Set in onAttach(Activity). The dialog helpers pass it to DialogManager and showMessage reads
     * resources through it, so they need the fragment to be attached first.
     */
    public Activity activity = null;
    /**
     * 回调Handler
     */
    public Handler handler = new Handler();
    public boolean needsRefresh = false;
    public String pageTitle = "";
    public String pageTag = "";
    public String pageName = "";

    /**
     * 构造方法,在Fragment中必须
     */
    public BaseFragment() {
        // The constructor runs before the framework attaches the fragment, so an empty Bundle is
        // installed here and later code finds a Bundle to write into.
        if (getArguments() == null) {
            setArguments(new Bundle());
        }
        // The presenter is chosen in three steps, each only if the previous one left it null: a
        // createPresenter override, then a type argument of the concrete class that is an
        // ActivityPresenter, then createDefaultPresenter. These overrides run before subclass
        // field initializers, so they must not read subclass fields.
        if (this.presenter == null) {
            this.presenter = createPresenter();
        }
        if (this.presenter == null) {
            // 根据泛型参数创建presenter
            GenericType.forEachTypeArgument(getClass(), new GenericType.TypeVisitor() {
                @Override
                public void visit(Type type) {
                    try {
                        initPresenterFromType(type);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        if (this.presenter == null) {
            // The cast is unchecked because of erasure. If Presenter is a narrower subtype, the
            // mismatch only shows as a ClassCastException where subclass code uses that subtype.
            this.presenter = (Presenter) createDefaultPresenter();
        }
    }

    /**
     * 使用transaction提交Fragment，默认提交失败时，使用allowingStateLoss的方式提交。
     */
    public static void commitSafely(FragmentTransaction transaction) {
        // Fallback chain: commit, then commitAllowingStateLoss, then commitNowAllowingStateLoss.
        // The last failure is only printed, so callers never get an Exception from these three
        // helpers.
        try {
            transaction.commit();
        } catch (Exception ex) {
            ex.printStackTrace();
            commitAllowingStateLossSafely(transaction);
        }
    }

    /**
     * 使用allowingStateLoss的方式提交Fragment，失败时立即以allowingStateLoss的方式提交。
     */
    public static void commitAllowingStateLossSafely(FragmentTransaction transaction) {
        try {
            transaction.commitAllowingStateLoss();
        } catch (Exception ex) {
            commitNowSafely(transaction);
        }
    }

    /**
     * 使用transaction立即以allowingStateLoss的方式提交Fragment，发现异常则捕获它。
     */
    public static void commitNowSafely(FragmentTransaction transaction) {
        try {
            transaction.commitNowAllowingStateLoss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 标记需要加载，并在view就绪时加载数据
     */
    public void tryLoad() {
        // Unlike tryLoadOnce, this reloads on every call once the view exists.
        loaded = true;
        loadDataIfReady();
    }

    // 加载内容数据
    public void loadData() {
        presenter.loadIfNeeded();
    }

    public void recordEvent(String key, String tag) {
        BasePresenter.checkEmpty(key, tag);
    }

    // 合并intent extras
    public void mergeIntentExtras(Intent intent) {
        try {
            // Extras are merged into the existing arguments, so an extra overwrites an argument
            // with the same key. The presenter is then refreshed from the merged bundle through
            // onRestore, and any exception is only printed.
            if ((intent != null) && (intent.getExtras() != null)) {
                if (getArguments() != null) {
                    getArguments().putAll(intent.getExtras());
                    if (presenter != null) {
                        presenter.onRestore(getArguments());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void post(Runnable runnable) {
        // Runnables go to the same handler that onDestroy passes to
        // HandlerUtils.clearCallbacksAndMessages.
        HandlerUtils.postRunnable(handler, runnable);
    }

    public void postDelayed(Runnable runnable, long delay) {
        HandlerUtils.postRunnableDelayed(handler, runnable, delay);
    }

    /**
     * 设置点击事件名称
     */
    public void setClickEventName(String clickName) {
        // The name is also written into the arguments under "event_click_name", so it travels with
        // the arguments Bundle, which the framework keeps when it recreates the fragment.
        presenter.setEventClickName(clickName);
        if (getArguments() != null) {
            getArguments().putString("event_click_name", clickName);
        }
    }

    /**
     * 设置down事件名称
     */
    public void setDownEventName(String downName) {
        presenter.setEventDownName(downName);
        if (getArguments() != null) {
            getArguments().putString("event_down_name", downName);
        }
    }

    /**
     * 设置事件ID
     */
    public void setEventId(String eventId) {
        // Same pattern as the two event-name setters, under the key "event_id".
        presenter.setEventId(eventId);
        if (getArguments() != null) {
            getArguments().putString("event_id", eventId);
        }
    }

    public void setShowLoading(boolean showLoading) {
        presenter.setUseMainLayout(showLoading);
    }

    public void setCancelable(boolean cancelable) {
        presenter.setHasLoading(cancelable);
    }

    public void setRetainState(boolean retainState) {
        presenter.setHasTitle(retainState);
    }

    // 在容器中添加子fragment
    public void addChildFragment(int containerId, Fragment fragment) {
        switchChildFragment(containerId, fragment, false);
    }

    // 切换孩子控件fragment
    public void switchChildFragment(int containerId, Fragment fragment, boolean isToggle) {
        // Does nothing until this fragment is added, because getChildFragmentManager throws before
        // the fragment is attached.
        if (!isAdded()) return;
        if (fragment.isAdded()) {
            getChildFragmentManager().beginTransaction().show(fragment).commitAllowingStateLoss();
        } else {
            // A child that is not yet added gets its full class name as its tag. This commit, like
            // the show above it, is queued and allows state loss.
            getChildFragmentManager().beginTransaction().add(containerId, fragment, fragment.getClass().getName()).commitAllowingStateLoss();
        }
        // With isToggle, every other child is hidden except children of the target's class and any
        // tagged "publish". For example, switching to B while A and a "publish"-tagged C are
        // present hides only A.
        if (isToggle) {
            List<Fragment> fragments = getChildFragmentManager().getFragments();
            if (fragments == null) return;
            // The hides use commitNow while the show or add above is only queued, so the hides
            // take effect first.
            for (int i = fragments.size() - 1; i >= 0; i--) {
                if (fragments.get(i) != null) {
                    if (!fragments.get(i).getClass().getName().equals(fragment.getClass().getName())) {
                        String tag = fragments.get(i).getTag();
                        if (tag == null || !tag.toString().equals("publish")) {
                            hideChildFragment(fragments.get(i));
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onProgress(String action, int type, float progress) {
        // The progress is a percentage, so it is passed over a total of 100.
        showProgress(action, type, progress, 100);
    }

    @Override
    public void onUploadError(String action, int type, String tag) {
        // An upload error closes every dialog on the activity, including any progress message
        // shown through showProgress.
        DialogManager.getInstance().dismissAllDialogs(activity);
    }

    @Override
    public void showLoading(String text) {
        DialogManager.getInstance().showMessage(activity, text);
    }

    @Override
    public void showMessage(int res) {
        showLoading(activity.getResources().getString(res));
    }

    /**
     * 显示进度对话框
     */
    @Override
    public void showProgress(String action, int type, float progress, float total) {
        // Type 4 shows nothing. Type 3 uses the archive-download text, type 1 the bitmap-upload
        // text, and any other type the file-upload text.
        if (4 == type) return;
        // The string receives a fraction, not a percentage: onProgress with 50 gives 50 / 100 =
        // 0.5. Because this is float division, a total of 0 gives infinity or NaN instead of an
        // exception.
        float currentProgress = progress / total;
        String content = (3 == type) ? getResources().getString(R.string.dlg_loading_archive_down_point, currentProgress) : ((1 == type) ? getResources().getString(R.string.dlg_loading_upload_bitmap_point, currentProgress) : getResources().getString(R.string.dlg_loading_upload_file_point, currentProgress));
        showLoading(content);
    }

    public void initPresenterFromType(Type type) throws Exception {
        // A type argument that is not a plain Class, such as a parameterized type, throws
        // ClassCastException here, which the constructor's visitor catches. newInstance needs an
        // accessible no-argument constructor.
        Class<?> clazz = (Class<?>) type;

        if (ActivityPresenter.class.isAssignableFrom(clazz)) {
            this.presenter = (Presenter) clazz.newInstance();
        }
    }

    /**
     * 显示或者关闭加载动画
     */
    @Override
    public void onLoadingChange(String tag, boolean isShown) {
        DialogManager.getInstance().setLoading(activity, tag, isShown);
    }

    public void loadDataIfReady() {
        // rootView is set in onCreateView and loaded by tryLoad or tryLoadOnce. A tryLoad made
        // before the view exists is therefore replayed from onActivityCreated.
        if ((rootView != null) && loaded) loadData();
    }

    /**
     * 根据id绑定控件
     *
     * @param id 控件id
     */
    public <TView extends View> TView findView(int id) {
        // The cast is unchecked, so a wrong expected type fails at the call site. Call this only
        // after onCreateView has set rootView.
        return (TView) rootView.findViewById(id);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData runs before the load attempt.
        initData();
        loadDataIfReady();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onAttach has already run, so the presenter has its model and handler. This step adds the
        // activity and the arguments, including any extras merged earlier. onViewReady runs here,
        // before onCreateView.
        this.presenter.setActivity(getActivity());
        this.presenter.initArguments(getArguments());
        onViewReady();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A binding is inflated on every onCreateView, but when rootView survives from an earlier
        // view, attachRootView returns that older view.
        binding = this.inflateBinding(inflater, container);
        return attachRootView(inflater, container,binding);
    }

    @Override
    public void onDestroy() {
        binding = null;
        if (presenter != null) {
            presenter.releaseHandler();
        }
        // The presenter and every FragmentViewHelper were given this same handler, so this one
        // call also covers the work they queued.
        HandlerUtils.clearCallbacksAndMessages(handler);
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }


    @Override
    public void onPause() {
        super.onPause();
        this.presenter.onResume();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        this.presenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.presenter.onInit();
        isVisible();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void finishActivity() {
        // activity is null before onAttach, so an early call does nothing.
        if (activity != null) {
            activity.finish();
        }
    }

    public boolean isLazyLoad() {
        return false;
    }

    public ActivityPresenter createDefaultPresenter() {
        // Used when neither createPresenter nor the type arguments produced a presenter.
        return new ActivityPresenter<>();
    }

    public void onPageReady() {
    }

    public abstract String getPageName();

    public Presenter createPresenter() {
        return null;
    }

    @Override
    public void onUploadSuccess(String from, ArrayList<String> paths, int count, Parcelable extra) {

    }

    public void showLoading() {
        showLoading("");
    }

    @Override
    public void hideLoading() {
        hideWaitDialog();
    }

    @Override
    public void hideWaitDialog() {
        DialogManager.getInstance().dismissDialogsByClass(activity, LoadingDialog.class);
    }

    @Override
    public void dismissDialog() {
        DialogManager.getInstance().dismissAllDialogs(activity);
    }

    @Override
    public void onUploadFinish() {
        hideWaitDialog();
    }

    /**
     * 隐藏孩子控件fragment
     */
    public void hideChildFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.hide(fragment);
        commitNowSafely(fragmentTransaction);
    }

    public void onViewReady() {
    }

    /**
     * 添加rootView
     */
    public View attachRootView(LayoutInflater inflater, @Nullable ViewGroup container,ViewBinding binding) {
        // A kept rootView is first removed from its old parent, because a View can have only one
        // parent and adding it to the new container would otherwise throw. onRootViewAttached is
        // not called again in this case.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            if (binding != null) {
                rootView = binding.getRoot();
            }
            if (rootView == null) {
                // Fallback when there is no binding root: inflate getLayoutId() with the host
                // activity, which onAttach must already have set.
                rootView = ViewUtils.inflateView(activity, getLayoutId());
            }
            onRootViewAttached(rootView);
        }
        return this.rootView;
    }

    /**
     * 获取布局id
     */
    public int getLayoutId() {
        return R.layout.layout_frame;
    }

    /**
     * rootView绑定
     */
    public void onRootViewAttached(View rootView) {

    }

    @Override
    public FragmentManager getChildManager() {
        return getChildFragmentManager();
    }

    @Override
    public void onAttach(Activity activity) {
        // The framework calls this from onAttach(Context) when the host is an Activity. It links
        // the presenter to this fragment and the shared handler, and captures the activity that
        // the dialog helpers use.
        super.onAttach(activity);
        presenter.setModel(this);
        presenter.setHandler(handler);
        this.activity = activity;
    }

    public void initData() {
        this.presenter.onStop();
    }

    /**
     * 是否有某个fragment
     */
    public boolean hasChildFragment(String fragmentName) {
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        // Matches on the simple class name, unlike switchChildFragment, which compares full names,
        // so same-named classes from different packages both match. Returns false when there are
        // no children.
        if (fragments == null || fragments.isEmpty()) return false;
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i) != null) {
                fragments.get(i).getClass();
                if (fragments.get(i).getClass().getSimpleName().equals(fragmentName)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void tryLoadOnce() {
        // Only the first call sets the flag and tries to load, and later calls do nothing. A first
        // call made before the view exists still loads from onActivityCreated.
        if (!loaded) {
            loaded = true;
            loadDataIfReady();
        }
    }
}
