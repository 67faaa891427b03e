/*
 * Presenter for a language list that fills a single page. loadIfNeeded fetches the languages for
 * the current locale tag and builds one list. When history exists, that list starts with a
 * "recently used" header, the history entries and a divider, then an "all languages" header and
 * the fetched languages, and it is handed to pageCallback as page 1. searchLanguages either
 * re-sends that list for an empty query or sends server search results instead. Both paths read
 * recentItems, so an empty search shows whatever loadIfNeeded last built.
 */
package cn.torvolix.presenter;

import android.text.TextUtils;

import cn.torvolix.R;
import cn.torvolix.bean.BaseBean;
import cn.torvolix.bean.request.EntityResponseBean;
import cn.torvolix.bean.translate.LanguageBean;
import cn.torvolix.bean.translate.LanguageTransBean;
import cn.torvolix.network.base.interfaces.SimpleCallback;
import cn.torvolix.presenter.pager.PagedDataPresenter;
import cn.torvolix.utils.LanguageUtils;

import com.garnorio.utils.LogUtil;

import request.LanguageRequest;
import requests.SearchRequest;

import java.util.ArrayList;
import java.util.List;

import views.LanguageListView;

public class LanguageListPresenter extends PagedDataPresenter<LanguageListView, BaseBean> {

    /**
     * The view types used in the list are 1 for headers, 2 for the divider and 3 for history
     * entries (set below). The header beans are reused on every reload, and only their titles are
     * rewritten.
     */
    private BaseBean recentTitle = new BaseBean(1);
    private BaseBean allTitle = new BaseBean(1);
    private BaseBean divider = new BaseBean(2);

    private List<BaseBean> recentItems = new ArrayList<>();
    /**
     * Reused for each search: it is cleared and refilled, so a previous result set never mixes
     * into the new one.
     */
    private List<BaseBean> searchResults = new ArrayList<>();

    public void searchLanguages(String query) {
        if (TextUtils.isEmpty(query)) {
            // An empty query sends no request. If loadIfNeeded has not succeeded yet, recentItems
            // is still empty and the page delivered is empty.
            EntityResponseBean responseBean = new EntityResponseBean.Builder()
                    .setCurrentPage(1)
                    .setTotalPage(getTotalPage())
                    .setList(recentItems)
                    .build();
            pageCallback.onSuccess(responseBean);
            return;
        }
        SearchRequest request = new SearchRequest();
        request.setQuery(query);
        addRequest(request, new SimpleCallback<List<LanguageBean>>() {
            @Override
            public void onSuccess(EntityResponseBean<List<LanguageBean>> bean) {
                super.onSuccess(bean);
                // Null data leaves the previous results in place and delivers no page.
                if (bean.data != null) {
                    searchResults.clear();
                    searchResults.addAll(bean.data);
                    EntityResponseBean responseBean = new EntityResponseBean.Builder()
                            .setCurrentPage(1)
                            .setTotalPage(getTotalPage())
                            .setList(searchResults)
                            .build();
                    pageCallback.onSuccess(responseBean);
                }
            }

            @Override
            public void onError(EntityResponseBean<List<LanguageBean>> bean) {
                // Only the base hook runs, so a failed search delivers no page and the list keeps
                // its current contents.
                super.onError(bean);
            }
        });
    }

    @Override
    public void loadIfNeeded() {
        // The base class runs first, then the full language list is requested.
        super.loadIfNeeded();
        LanguageRequest request = new LanguageRequest();
        request.setLanguageTag(LanguageUtils.getInstance().getLanguageTag());
        addRequest(request, new SimpleCallback<List<LanguageBean>>() {
            @Override
            public void onSuccess(EntityResponseBean<List<LanguageBean>> bean) {
                super.onSuccess(bean);
                // Clearing first lets repeated loads rebuild the list instead of appending. With 2
                // history entries and 50 languages, the list holds 1 + 2 + 1 + 1 + 50 = 55 items.
                recentItems.clear();
                List<LanguageTransBean> historyBeans = LanguageUtils.getInstance().getHistoryList();
                if (historyBeans.size() > 0) {
                    recentTitle.mTitleDesc = getString(R.string.text_language_recently_used);
                    recentItems.add(recentTitle);
                    for (LanguageTransBean item : historyBeans) {
                        // This marks the beans returned by getHistoryList itself as view type 3,
                        // so they render as history rows.
                        item.setViewType(3);
                        recentItems.add(item);
                    }
                    recentItems.add(divider);
                }
                allTitle.mTitleDesc = getString(R.string.text_language_all_languages);
                recentItems.add(allTitle);
                // The "all languages" header is added even when data is null, so a response
                // without languages still shows the headers.
                if (bean.data != null) {
                    recentItems.addAll(bean.data);
                }
                EntityResponseBean responseBean = new EntityResponseBean.Builder()
                        .setCurrentPage(1)
                        .setTotalPage(getTotalPage())
                        .setList(recentItems)
                        .build();
                pageCallback.onSuccess(responseBean);
            }

            @Override
            public void onError(EntityResponseBean<List<LanguageBean>> bean) {
                super.onError(bean);
                // On failure only a log line is written and no page is delivered.
                LogUtil.logErrorPair("hhhhh", "fail");
            }
        });
    }
}
