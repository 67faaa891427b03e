/*
 * Shows a searchable list of languages in a linear recycler page. The host passes search text to
 * showLanguageName, which hands it to the presenter to reload the list. The adapter sends row
 * clicks to the fragment's itemClickListener, and when no row matches, the page shows the "no
 * corresponding language" text.
 */
package cn.renvonex.fragment;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.torvolix.R;
import cn.torvolix.bean.BaseBean;
import cn.torvolix.presenter.LanguageListPresenter;
import cn.torvolix.widget.recycler.BaseRecyclerAdapter;
import adapter.LanguageAdapter;
import cn.torvolix.fragment.base.LinearRecyclerFragment;

public class LanguageListFragment extends LinearRecyclerFragment<LanguageListPresenter, BaseBean, ViewBinding> {

    @Override
    public ViewBinding inflateBinding(@NonNull LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public void showLanguageName(String languageName) {
        presenter.searchLanguages(languageName);
    }

    @Override
    public BaseRecyclerAdapter<BaseBean> createAdapter() {
        return new LanguageAdapter().setItemClickListener(itemClickListener);
    }

    @Override
    public CharSequence getEmptyText() {
        return getString(R.string.text_no_corresponding_language_found);
    }

    @Override
    public String getPageName() {
        return "LanguageListFragment";
    }
}
