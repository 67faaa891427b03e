/*
 * Wraps a fragment's content view with a toolbar, a loading, empty and failure overlay, and
 * optional swipe refresh, all set up in onRootViewAttached. The toolbar comes from the presenter's
 * layout and is either stacked above the content in a vertical LinearLayout or laid over it in a
 * FrameLayout with an optional header, and rootView becomes that container. The loading layout
 * then takes the loading target's place in its parent and holds the target as its first child.
 * showLoading, hideLoading, showLoadFailed and showEmptyState change that overlay only when
 * isLoadingEnabled returns true.
 */
package cn.torvolix.fragment.base;

import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import cn.torvolix.R;
import cn.torvolix.presenter.base.ActivityPresenter;
import cn.torvolix.widget.recycler.CustomSwipeRefreshLayout;
import cn.torvolix.widget.toolbar.ActionBasicLayout;

import com.garnorio.utils.LogUtil;
import com.garnorio.utils.ViewUtils;

/**
 * 带有头部标题栏的页面基类
 *
 * @param <Presenter> Presenter类
 */
public abstract class ToolbarFragment<
        Presenter extends ActivityPresenter,
        VB extends ViewBinding> extends BaseFragment<Presenter, VB>
        implements SwipeRefreshLayout.OnRefreshListener {

    public ActionBasicLayout toolbar = null;//标题栏
    public TextView loadingText = null;
    public View loadingContent = null;
    public ImageView loadingImage = null;
    public CustomSwipeRefreshLayout swipeRefreshLayout = null;

    /**
     * When the presenter uses the main layout, setupToolbar is skipped in onRootViewAttached.
     */
    private boolean isToolbarAttached() {
        return presenter.isUseMainLayout();
    }

    @Override
    public void loadData() {
        showLoading();
        super.loadData();
    }

    public boolean isTitleClickable() {
        return false;
    }

    public int getToolbarLayoutId() {
        return presenter.getActionBarLayout();
    }

    public int getMenuId() {
        return 0;
    }

    /**
     * 0 means no header; it is read only for the overlay layout.
     */
    public int getHeaderLayoutId() {
        return 0;
    }

    public int getSwipeRefreshId() {
        return 0;
    }

    /**
     * 0 makes the whole content view the loading target.
     */
    public int getLoadingTargetId() {
        return 0;
    }

    public CharSequence getToolbarTitle() {
        return presenter.getTitle();
    }

    public int getLoadingTopMargin() {
        return 0;
    }

    public int getBackIconRes() {
        return R.drawable.icon_toolbar_back;
    }

    public int getEmptyIconRes() {
        return R.drawable.icon_loading_none;
    }

    public boolean isLoadingEnabled() {
        return false;
    }

    public boolean isToolbarAboveContent() {
        return presenter.isTitleLinear();
    }

    public void onRetryClicked() {
        loadData();
    }

    public void onEmptyClicked() {
    }

    public void onToolbarAlphaChanged(boolean maxAlpha) {
    }

    public void setToolbar(ActionBasicLayout toolbar) {
        this.toolbar = toolbar;
    }

    public void onToolbarScrolled(ActionBasicLayout actionBasicLayout, int range, int verticalOffset) {
        // Guards the division; e.g. range 200 and offset 100 give alpha 0.5 and 127, while offset
        // 300 gives 1.5, clamped to 1, so 255 and onToolbarAlphaChanged(true).
        if (range <= 0) return;
        float alpha = (float) verticalOffset * 1f / range;
        alpha = Math.min(alpha, 1);
        int alphaInt = (int) (alpha * 255);
        LogUtil.logInfoAll("onActionToolBarScrolled", range, verticalOffset, alpha, alphaInt);
        if (actionBasicLayout.getBackground() != null) {
            actionBasicLayout.getBackground().setAlpha(alphaInt);
        }
        onToolbarAlphaChanged(alphaInt == 255);
    }

    public void onToolbarBackClicked() {
        activity.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (toolbar != null) {
            toolbar.clearSearchText();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.clearRequests();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (toolbar != null) {
            toolbar.onSearchStart();
        }
    }

    @Override
    public void onRefresh() {
        // Registered on the swipe layout in onRootViewAttached; drops pending requests before the
        // presenter retries.
        presenter.clearRequests();
        presenter.retry();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // With a positive menu id, the menu goes into the toolbar when one exists and into the
        // standard options menu otherwise.
        if (getMenuId() > 0) {
            menu.clear();
            if (toolbar != null) {
                toolbar.inflateMenu(getMenuId());
            } else {
                inflater.inflate(getMenuId(), menu);
            }
            super.onCreateOptionsMenu(menu, inflater);
        }
    }

    @Override
    public void onRootViewAttached(View rootView) {
        super.onRootViewAttached(rootView);
        //init toolbar
        if (getToolbarLayoutId() > 0) {
            setHasOptionsMenu(getMenuId() > 0);
            //标题栏
            toolbar = (ActionBasicLayout) ViewUtils.inflateView(activity, getToolbarLayoutId());
            toolbar.setBaseFragment(this);
            boolean aboveContent = isToolbarAboveContent();
            ViewGroup.LayoutParams contentParams =
                    new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
            ViewGroup toolbarContainer;
            // Child order sets stacking: the LinearLayout puts the toolbar first, above the
            // content; the FrameLayout adds header, then content, then toolbar, so the toolbar
            // draws on top.
            if (aboveContent) {//title is separate with the content
                LinearLayout layout = new LinearLayout(activity);
                layout.setOrientation(LinearLayout.VERTICAL);
                toolbarContainer = layout;
                layout.addView(toolbar);
                layout.addView(rootView, contentParams);
            } else {
                toolbar.clearBackground();
                FrameLayout layout = new FrameLayout(activity);
                if (getHeaderLayoutId() > 0) {
                    layout.addView(ViewUtils.inflateView(activity, getHeaderLayoutId()));
                }
                toolbarContainer = layout;
                layout.addView(rootView, contentParams);
                layout.addView(toolbar);
            }
            if (!isToolbarAttached()) {
                setupToolbar();
            }
            // From here the field points to the container, while the parameter still names the
            // bare content view used below.
            this.rootView = toolbarContainer;
        }
        //init loading UI
        if (isLoadingEnabled()) {
            ViewGroup loadingView = (ViewGroup) ViewUtils.inflateView(activity, R.layout.layout_loading);
            loadingText = (TextView) loadingView.findViewById(R.id.layout_loading_tv);
            loadingContent = loadingView.findViewById(R.id.layout_loading_scroll);

            if (toolbar != null) {
                int margin = getLoadingTopMargin();
                // An overlaid toolbar covers the content's top, so its height is added:
                // getLoadingTopMargin 10 and a 48 px toolbar give topMargin 58.
                if (!isToolbarAboveContent()) {
                    margin += toolbar.getRealHeight();
                }
                if (margin > 0) {
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) loadingContent.getLayoutParams();
                    params.topMargin = margin;
                }
            }
            loadingImage = (ImageView) loadingView.findViewById(R.id.layout_loading_img);
            //replace parent view
            View loadingTarget;
            if (getLoadingTargetId() > 0) {
                loadingTarget = rootView.findViewById(getLoadingTargetId());
            } else {
                loadingTarget = rootView;
            }
            // With a toolbar container the content view has a parent, so the loading layout takes
            // its slot and layout params; without one, the loading layout becomes the new
            // rootView.
            ViewParent pager = loadingTarget.getParent();
            if (pager != null) {
                ViewGroup realParent = (ViewGroup) pager;
                int childCount = realParent.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    if (realParent.getChildAt(i).equals(loadingTarget)) {
                        realParent.addView(loadingView, i, loadingTarget.getLayoutParams());
                        realParent.removeView(loadingTarget);
                        break;
                    }
                }
            } else {
                this.rootView = loadingView;
            }
            // The target goes in at index 0, so the loading layout's own views draw above it.
            loadingView.addView(loadingTarget, 0, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        //init swipe refresh layout
        if (getSwipeRefreshId() > 0) {
            View view = rootView.findViewById(getSwipeRefreshId());
            // The view is used only if it is a CustomSwipeRefreshLayout; otherwise
            // swipeRefreshLayout stays null.
            if (view instanceof CustomSwipeRefreshLayout) {
                swipeRefreshLayout = (CustomSwipeRefreshLayout) view;
                swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_blue));
                swipeRefreshLayout.setOnRefreshListener(this);
            }
        }
    }

    /**
     * The spinner shows and the message area is hidden; hideLoading hides both.
     */
    @Override
    public void showLoading() {
        if (isLoadingEnabled()) {
            loadingImage.setVisibility(View.VISIBLE);
            setContentVisibility(View.GONE);
        }
    }

    @Override
    public void hideLoading() {
        if (isLoadingEnabled()) {
            loadingImage.setVisibility(View.GONE);
            setContentVisibility(View.GONE);
        }
    }

    public void showLoadFailed() {
        // Shows the failure icon and text on the page background; tapping the text calls
        // onRetryClicked, which by default reruns loadData and brings the spinner back.
        if (isLoadingEnabled()) {
            ((ViewGroup) loadingText.getParent()).setBackgroundColor(getResources().getColor(R.color.color_page_bg));
            loadingImage.setVisibility(View.GONE);
            setContentVisibility(View.VISIBLE);
            loadingText.setCompoundDrawablesWithIntrinsicBounds(
                    0, R.drawable.icon_loading_fail, 0, 0);
            loadingText.setText(R.string.data_fail);
            loadingText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onRetryClicked();
                }
            });
        }
    }

    /**
     * Needs the host activity to be an AppCompatActivity, since it casts it to install the toolbar
     * as the support action bar.
     */
    public void setupToolbar() {
        setHasOptionsMenu(getMenuId() > 0);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getToolbarTitle());
        toolbar.setNavigationIcon(getBackIconRes());
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onToolbarBackClicked();
            }
        });
        toolbar.setTitleOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Title taps do nothing unless isTitleClickable returns true; in RecyclerFragment,
                // onPageReady then scrolls to the first row.
                if (isTitleClickable()) {
                    onPageReady();
                }
            }
        });
    }

    public void setContentVisibility(int visibility) {
        loadingContent.setVisibility(visibility);
    }

    public void showEmptyState(CharSequence emptyText) {
        if (isLoadingEnabled()) {
            loadingText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onEmptyClicked();
                }
            });
            // setOnClickListener makes the view clickable; this keeps the listener active.
            loadingText.setClickable(true);
            loadingImage.setVisibility(View.GONE);
            setContentVisibility(View.VISIBLE);
            loadingText.setCompoundDrawablesWithIntrinsicBounds(0, getEmptyIconRes(), 0, 0);
            // A null or empty text falls back to the data_none string.
            if (TextUtils.isEmpty(emptyText)) {
                loadingText.setText(R.string.data_none);
            } else {
                loadingText.setText(emptyText);
            }
        }
    }
}
