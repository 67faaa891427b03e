/*
 * A Toolbar base that pads its top by the status bar height and replaces the display of each menu
 * item with its own icon or text view. It also ties its selected state to the host fragment's
 * status bar styling. inflateMenu builds those views and routes their clicks to
 * menuItemClickListener, and setMenuItemSelect and setMenuTextColor later update the same views.
 * The navigation, title and search methods are empty here, and TitleBarLayout overrides the
 * navigation and title ones to drive its own child views.
 */
package cn.torvolix.widget.toolbar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import cn.torvolix.R;
import cn.torvolix.fragment.base.BaseFragment;
import cn.torvolix.utils.helper.FragmentHelper;
import cn.torvolix.widget.toolbar.menu.MenuIconView;
import cn.torvolix.widget.toolbar.menu.MenuTextView;

import com.garnorio.utils.DisplayUtil;
import com.garnorio.utils.StatusBarUtil;

import java.lang.reflect.Field;

public class ActionBasicLayout extends Toolbar {

    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float strokeWidth = 0;
    public boolean main = false;
    /**
     * Set by the overridden setOnMenuItemClickListener, which leaves Toolbar's own listener unset,
     * so menu clicks reach it only through the action views that inflateMenu wires.
     */
    public OnMenuItemClickListener menuItemClickListener = null;
    /**
     * Applied to text action views created by later inflateMenu calls, and to existing ones by
     * setMenuTextColor.
     */
    public ColorStateList menuTextColor = null;
    /**
     * Selected state given to every action view inflateMenu creates or reuses.
     */
    public boolean menuItemSelected = false;
    public SparseArray<Boolean> selectionStates = null;
    public int edgePadding = 0;
    public int contentPadding = 0;
    /**
     * 内容的左右边距
     */
    public int itemPadding = 0;
    /**
     * Menu 的个数
     */
    public int menuItemCount = 0;
    /**
     * Passed to FragmentHelper on every setSelected call; null until setBaseFragment runs.
     */
    public BaseFragment baseFragment = null;

    public ActionBasicLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Replaces any id given in XML, so a lookup by R.id.toolbar finds this bar.
        setId(R.id.toolbar);
        strokeWidth = DisplayUtil.getInstance().dpToPx(0.5f);
        setBackgroundColor(getResources().getColor(R.color.color_tool_bar));

        selectionStates = new SparseArray<>();
        edgePadding = DisplayUtil.getInstance().dpToPx(10);
        contentPadding = DisplayUtil.getInstance().dpToPx(13f);
        itemPadding = DisplayUtil.getInstance().dpToPx(6.5f);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (getVisibility() != VISIBLE) {
            // setBarVisible(false) leaves the bar INVISIBLE but still in place; returning false
            // lets touches go on to the views beneath it.
            return false;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * 顶部内边距加上状态栏高度
     *
     * @return 包含状态栏高度的顶部内边距
     */
    public int getBarPaddingTop() {
        // onFinishInflate writes this value back as the padding, so a later call counts the status
        // bar on top of padding that already includes it.
        return getPaddingTop() + StatusBarUtil.getInstance().statusBarHeight;
    }

    /**
     * 获取菜单项
     */
    public ViewGroup getMenuChildView() {
        try {
            // Reads Toolbar's private menu view by reflection; any failure is printed and gives
            // null.
            Field field = Toolbar.class.getDeclaredField("mMenuView");
            field.setAccessible(true);
            return (ViewGroup) field.get(ActionBasicLayout.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 返回actionbar实际高度
     */
    public int getRealHeight() {
        // Built from the status bar height and the fixed dimension alone, not from the current
        // padding or measured size.
        int height = StatusBarUtil.getInstance().statusBarHeight + getResources().getDimensionPixelSize(R.dimen.common_actionbar_height);
        return height;
    }

    @Override
    public void inflateMenu(int resId) {
        // 清除原有菜单项
        getMenu().clear();
        // Clearing first makes each call replace the menu, because super.inflateMenu adds to the
        // items already there.
        super.inflateMenu(resId);
        menuItemCount = getMenu().size();
        for (int i = 0; i < menuItemCount; i++) {
            final MenuItem menuItem = getMenu().getItem(i);
            View child = menuItem.getActionView();
            // An item with no action view gets a new icon view when it has an icon, else a text
            // view; action views set elsewhere are kept.
            if (child == null) {
                if (menuItem.getIcon() != null) {
                    MenuIconView imageView = new MenuIconView(getContext());
                    child = imageView;
                    menuItem.setActionView(imageView);
                } else {
                    MenuTextView textView = new MenuTextView(getContext());
                    child = textView;
                    if (menuTextColor != null) {
                        textView.setTextColor(menuTextColor);
                    }
                    menuItem.setActionView(textView);
                }
            }
            // The last item gets double right padding: with itemPadding 20 px, each item has 20 on
            // both sides except the last, which has 40 on the right.
            child.setPadding(itemPadding, 0, i == menuItemCount - 1 ? itemPadding * 2 : itemPadding, 0);
            child.setSelected(menuItemSelected);
            // Anything that isn't an ImageView is cast to TextView, so any action view set in menu
            // XML must be one of the two.
            if (child instanceof ImageView) {
                ImageView imageView = (ImageView) child;
                imageView.setImageDrawable(menuItem.getIcon());
            } else {
                TextView textView = (TextView) child;
                textView.setText(menuItem.getTitle());
            }
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at click time, so the listener may be set after inflateMenu; taps made
                    // before it is set are ignored.
                    if (menuItemClickListener != null) {
                        menuItemClickListener.onMenuItemClick(menuItem);
                    }
                }
            });
            child.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // A long press shows the condensed title as a toast placed just below the
                    // pressed view and aligned to its left edge.
                    Toast toast = new Toast(getContext());
                    int PADDING = DisplayUtil.getInstance().dpToPx(15);
                    int TOP = DisplayUtil.getInstance().dpToPx(5);
                    TextView textView = new TextView(getContext());
                    textView.setPadding(PADDING, TOP, PADDING, TOP);
                    textView.setText(menuItem.getTitleCondensed());
                    textView.setBackgroundResource(R.color.color_text);
                    textView.setTextColor(getResources().getColor(R.color.color_common_white));
                    int[] location = new int[2];
                    v.getLocationInWindow(location);

                    toast.setView(textView);
                    // The window y plus the view height puts the toast's top at the view's bottom
                    // edge.
                    toast.setGravity(Gravity.TOP | Gravity.LEFT, location[0], location[1] + v.getHeight());
                    toast.show();
                    return true;
                }
            });
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Runs once per inflation and adds the status bar height to the top padding from XML.
        setPadding(getPaddingLeft(), getBarPaddingTop(), getPaddingRight(), getPaddingBottom());
    }

    public void setBarVisible(boolean visible) {
        if (visible) {
            setVisibility(VISIBLE);
        } else {
            // INVISIBLE, not GONE, so the bar keeps its space in the layout.
            setVisibility(INVISIBLE);
        }
    }

    public void clearBackground() {
        Drawable drawable = getBackground();
        if (drawable != null) {
            // Hides the background but keeps the drawable, so setting its alpha back restores it.
            drawable.setAlpha(0);
        }
    }

    public void resetSelection() {
        // The title, navigation icon and menu items become selected while the bar itself is
        // unselected, which also reapplies the fragment's status bar styling.
        setTitleSelect(true);
        setSelected(false);
        setNavigationIconSelect(true);
        setMenuItemSelect(true);
    }

    public void setMain(boolean main) {
        this.main = main;
    }

    public void setMenuItemSelect(boolean selected) {
        this.menuItemSelected = selected;
        for (int i = 0; i < menuItemCount; i++) {
            // menuItemCount is from the last inflateMenu, so this bound skips items removed since
            // then.
            if (i <= getMenu().size() - 1) {
                MenuItem menuItem = getMenu().getItem(i);
                View view = menuItem.getActionView();
                if (view != null) {
                    view.setSelected(selected);
                }
            }
        }
    }

    public void setMenuTextColor(ColorStateList menuTextColor) {
        // Stored first so later inflations use it; only action views that are TextViews are
        // recolored.
        this.menuTextColor = menuTextColor;
        if (getMenu() != null && menuItemCount > 0) {
            for (int i = 0; i < menuItemCount && i < getMenu().size(); i++) {
                View view = getMenu().getItem(i).getActionView();
                if (view instanceof TextView) {
                    ((TextView) view).setTextColor(menuTextColor);
                }
            }
        }
    }

    @Override
    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        // Super is not called, so Toolbar's own click dispatch never sees this listener.
        this.menuItemClickListener = listener;
    }

    public void setBaseFragment(BaseFragment fragment) {
        baseFragment = fragment;
        // Applies the new fragment's status bar styling at once through setSelected.
        setSelected(false);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Runs on every selection change, also when a parent passes its selection down, with
        // baseFragment possibly still null.
        FragmentHelper.getInstance().applyStatusBar(baseFragment, selected);
    }

    /**
     * Empty default; TitleBarLayout overrides this and the navigation and title methods below to
     * act on its own views.
     */
    public void setNavigationIconSelect(boolean selected) {
    }

    public void setNavigationText(int strResId) {
    }

    public void setNavigationText(CharSequence title) {
    }

    public void setNavigationTextColor(int strResId) {
    }

    public void setNavigationTextDrawablePadding(int navigationTextDrawablePadding) {
    }

    public void setNavigationTextPadding(int navigationTextPadding) {
    }

    public void setNavigationTextSize(int textSize) {
    }

    public void setTitleClick(boolean isSelected) {
    }

    public void setTitleColor(int titleColor) {
    }

    public void setTitleOnClickListener(OnClickListener listener) {
    }

    public void setTitleColor(ColorStateList titleColor) {
    }

    public void setTitleSelect(boolean selected) {
    }

    public void setTitleSize(float titleSize) {
    }

    public void setTitleVisibility(int visibility) {
    }

    /**
     * The search methods below do nothing, and the getters among them return an empty string or 0.
     */
    public void clearSearchText() {
    }

    public void addSearchTextWatcher(TextWatcher watcher) {
    }

    public String getSearchText() {
        return "";
    }

    public int getCurrentContentInsetEnd(){
        return 0;
    }

    public int getCurrentContentInsetLeft(){
        return 0;
    }

    public int getCurrentContentInsetRight(){
        return 0;
    }

    public int getCurrentContentInsetStart(){
        return 0;
    }

    public String getSearchTextNoHint() {
        return "";
    }

    public void onSearchStart() {
    }

    public void setSearchEditable(boolean editable) {
    }

    public void setSearchDelResource(int resId) {
    }

    public void setSearchDrawablePadding(int drawablePadding) {
    }

    public void setSearchFlagResource(int resId) {
    }

    public void setSearchHitText(String text) {
    }

    public void setSearchInputBg(int resId) {
    }

    public void setSearchInputLayoutClickListener(OnClickListener onClickListener) {
    }

    public void setSearchMargin(int start, int top, int end, int bottom) {
    }

    public void setSearchText(String clipboardText) {
    }

    public void setSearchInputPadding(int left, int top, int right) {
    }

    public void setSearching(boolean editing) {
    }

    public void setShowSearchEditFocus(boolean searchEditFocus) {
    }
}
