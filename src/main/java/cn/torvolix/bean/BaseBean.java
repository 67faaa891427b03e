package cn.torvolix.bean;

import view.ViewTyped;

/**
 * Base of the data beans: carries the list view type an item is shown with, and the text of a
 * title row.
 */
public class BaseBean implements ViewTyped {

    public int mViewType = 0;

    public String mTitleDesc = "";

    public BaseBean() {
    }

    public BaseBean(int viewType) {
        this.mViewType = viewType;
    }

    @Override
    public void setViewType(int viewType) {
        this.mViewType = viewType;
    }

    @Override
    public int getViewType() {
        return mViewType;
    }
}
