/*
 * Lets the user pick one language or a whole language pair and writes the choice into the
 * presenter's shared languageData. On attach it wires up the language header, the search box and
 * an embedded LanguageListFragment. Search text goes from SearchInputLayout through onSearch into
 * the list, and a tapped row comes back through onItemClick. presenter.languagePos, set by tapping
 * a slot in the header, decides which slot a single language fills. After a pick the activity
 * finishes, and onPause saves the chosen languages through the presenter.
 */
package cn.renvonex.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.torvolix.R;
import cn.torvolix.bean.BaseBean;
import cn.torvolix.bean.translate.LanguageBean;
import cn.torvolix.bean.translate.LanguageTransBean;
import cn.torvolix.presenter.LanguageSelectPresenter;
import cn.torvolix.utils.LanguageUtils;
import cn.torvolix.widget.custom.LanguageTransformLayout;
import cn.torvolix.widget.custom.SearchInputLayout;
import Callbacks.LanguageOption;
import cn.torvolix.fragment.base.ActionBarBgFragment;
import cn.torvolix.fragment.base.BaseFragment;
import listener.ItemClickListener;
import listener.OnSearchListener;

import com.garnorio.utils.ToastUtils;

import app.ui.binding.LanguageFrameBinding;

public class LanguageTransformFragment extends ActionBarBgFragment<LanguageSelectPresenter, LanguageFrameBinding> implements OnSearchListener, ItemClickListener<BaseBean> {
    private LanguageTransformLayout languageTransformLayout;
    /**
     * Created only in onRootViewAttached, so onSearch must not run before the root view is
     * attached.
     */
    private LanguageListFragment languageListFragment;


    @Override
    public LanguageFrameBinding inflateBinding(@NonNull LayoutInflater inflater, ViewGroup container) {
        return LanguageFrameBinding.inflate(inflater, container, false);
    }

    @Override
    public void onSearch(String value) {
        languageListFragment.showLanguageName(value);
    }

    @Override
    public void onItemClick(View view, int position, BaseBean baseBean) {
        if (baseBean == null) {
            return;
        }

        // A single LanguageBean replaces only the slot picked by languagePos: 1 sets firstLanguage
        // and 2 sets secondLanguage. Any other value leaves the pair unchanged, but the screen
        // still closes. A LanguageTransBean replaces the whole pair at once.
        if (baseBean instanceof LanguageBean) {
            LanguageBean languageBean = (LanguageBean) baseBean;
            if (presenter.languagePos == 1) {
                presenter.languageData.firstLanguage = languageBean;
            } else if(presenter.languagePos == 2) {
                presenter.languageData.secondLanguage = languageBean;
            }

        } else if (baseBean instanceof LanguageTransBean) {
            this.presenter.languageData = (LanguageTransBean) baseBean;
        }
        languageTransformLayout.setLanguage(presenter.languageData);
        finishActivity();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The finishActivity call after a pick also passes through onPause, so every pick gets
        // saved here before the screen goes away.
        presenter.saveLanguage();
    }

    @Override
    public void onRootViewAttached(View root) {
        super.onRootViewAttached(root);
        languageTransformLayout = findView(R.id.layout_language_transform);
        // Colours the header for the slot already active, so the highlight matches languagePos
        // before the user taps anything.
        languageTransformLayout.updateTextColors(presenter.languagePos);
        languageTransformLayout.setLanguage(presenter.languageData);
        languageTransformLayout.setOnLanguageTransformListener(new LanguageOption() {
            @Override
            public void onLanguageClick(int position) {
                // Storing the tapped slot is what lets a later onItemClick fill firstLanguage or
                // secondLanguage.
                presenter.languagePos = position;
                languageTransformLayout.updateTextColors(position);
            }

            @Override
            public void onTransformChanged(boolean checked) {
                if (checked) {
                    // Swaps the stored pair under presenter.index; an unchecked toggle only asks
                    // the user to choose a language.
                    LanguageUtils.getInstance().swapLanguages(presenter.index, presenter.languageData);
                } else {
                    ToastUtils.getInstance().showShort(getString(R.string.toast_choose_language));
                }
            }

            @Override
            public void onSwapCancelled() {

            }

            @Override
            public void translate(int type, LanguageTransBean languageTransBean) {
            }
        });

        SearchInputLayout searchInputLayout = findView(R.id.layout_search_input);
        searchInputLayout.setOnSearchListener(this);

        // Uses the child manager despite the variable name, so the embedded list shares this
        // fragment's lifecycle.
        FragmentManager parentFragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = parentFragmentManager.beginTransaction();

        languageListFragment = new LanguageListFragment();
        // The click listener is set before the transaction, so the list's rows report back to
        // onItemClick from their first display.
        languageListFragment.setItemClickListener(this);
        languageListFragment.setRetainState(false);
        languageListFragment.tryLoadOnce();
        fragmentTransaction.add(R.id.layout_frame, languageListFragment);
        BaseFragment.commitSafely(fragmentTransaction);
    }

    @Override
    public String getPageName() {
        return "LanguageTransformFragment";
    }
}
