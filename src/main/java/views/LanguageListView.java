package views;

import cn.torvolix.bean.BaseBean;

import contract.PagedView;

/**
 * The language list as its presenter sees it: a paged list of titles, lines, history pairs and
 * languages.
 */
public interface LanguageListView extends PagedView<BaseBean> {
}
