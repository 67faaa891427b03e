/*
 * Toolbar fragment with an opt-in menu: getMenuId returns the menu_tag_detail resource only when a
 * subclass overrides hasMenu to return true, and 0 otherwise.
 */
package cn.torvolix.fragment.base;

import android.view.MenuItem;

import androidx.viewbinding.ViewBinding;

import cn.torvolix.R;
import cn.torvolix.presenter.base.ActivityPresenter;

/**
 * 菜单 fragment
 */
public abstract class MenuFragment<Presenter extends ActivityPresenter,VB extends ViewBinding>
        extends ToolbarFragment<Presenter,VB> {

    /**
     * 获取菜单资源id
     */
    @Override
    public int getMenuId() {
        return hasMenu() ? R.menu.menu_tag_detail : 0;
    }

    /**
     * 是否有菜单项
     */
    public boolean hasMenu() {
        return false;
    }



    /**
     * 点击事件
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }
}
