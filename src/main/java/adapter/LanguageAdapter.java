/*
 * Builds the rows of the language picker from a mixed BaseBean list, picking each row's layout and
 * holder from the view type that the bean itself reports. The holders read the bean into view
 * bindings. Pair and single-language rows also hand their bean to setClickListener, while title
 * and line rows do not. The two switches must list the same types, and any unlisted type falls
 * through to the single-language row.
 */
package adapter;

import android.content.Context;
import android.view.View;

import cn.torvolix.R;
import cn.torvolix.bean.BaseBean;
import cn.torvolix.bean.translate.LanguageBean;
import cn.torvolix.bean.translate.LanguageTransBean;
import cn.torvolix.widget.recycler.BaseRecyclerAdapter;
import cn.torvolix.widget.recycler.BaseViewHolder;

import app.ui.binding.LanguageItemBinding;
import app.ui.binding.LanguageTitleItemBinding;
import app.ui.binding.LayoutItemLanguageHistoryBinding;

/**
 * Rows of the language picker by view type: 1 a section title, 2 a divider line, 3 a recently
 * used pair, anything else a single language. Pairs and languages report taps to the item click
 * listener.
 */
public class LanguageAdapter extends BaseRecyclerAdapter<BaseBean> {

    public static final int TYPE_TITLE = 1;
    public static final int TYPE_LINE = 2;
    public static final int TYPE_HISTORY = 3;

    /**
     * The type comes from each bean, so whoever builds the list decides which row kind each entry
     * becomes.
     */
    @Override
    public int getItemViewType(int position) {
        return getItem(position).getViewType();
    }

    @Override
    public int getItemType(Context context, int viewType) {
        // Keep these cases in step with getHolder, or a holder would bind to a layout that lacks
        // its views.
        switch (viewType) {
            case TYPE_TITLE:
                return R.layout.layout_item_language_title;
            case TYPE_LINE:
                return R.layout.layout_item_language_line;
            case TYPE_HISTORY:
                return R.layout.layout_item_language_history;
            default:
                return R.layout.layout_item_language_content;
        }
    }

    @Override
    public BaseViewHolder<BaseBean> getHolder(View rootView, int viewType) {
        switch (viewType) {
            case TYPE_TITLE:
                return new TitleHolder(rootView, this);
            case TYPE_LINE:
                return new LineHolder(rootView, this);
            case TYPE_HISTORY:
                return new HistoryHolder(rootView, this);
            default:
                return new LanguageHolder(rootView, this);
        }
    }

    static class TitleHolder extends BaseViewHolder<BaseBean> {
        private final LanguageTitleItemBinding binding;

        TitleHolder(View itemView, LanguageAdapter adapter) {
            super(itemView, adapter);
            binding = LanguageTitleItemBinding.bind(itemView);
        }

        @Override
        public void bindData(BaseBean bean, int position) {
            super.bindData(bean, position);
            // Title rows show the bean's mTitleDesc and do not respond to taps.
            binding.title.setText(bean.mTitleDesc);
        }
    }

    static class LineHolder extends BaseViewHolder<BaseBean> {
        LineHolder(View itemView, LanguageAdapter adapter) {
            super(itemView, adapter);
        }
    }

    static class HistoryHolder extends BaseViewHolder<BaseBean> {
        private final LayoutItemLanguageHistoryBinding binding;

        HistoryHolder(View itemView, LanguageAdapter adapter) {
            super(itemView, adapter);
            binding = LayoutItemLanguageHistoryBinding.bind(itemView);
        }

        @Override
        public void bindData(BaseBean bean, int position) {
            super.bindData(bean, position);
            // A bean reporting type 3 must be a LanguageTransBean, or this cast throws
            // ClassCastException.
            LanguageTransBean pair = (LanguageTransBean) bean;
            binding.tvLanguageOne.setText(pair.firstLanguage.getName());
            binding.tvLanguageTwo.setText(pair.secondLanguage.getName());
            setClickListener(bean);
        }
    }

    static class LanguageHolder extends BaseViewHolder<BaseBean> {
        private final LanguageItemBinding binding;

        LanguageHolder(View itemView, LanguageAdapter adapter) {
            super(itemView, adapter);
            binding = LanguageItemBinding.bind(itemView);
        }

        @Override
        public void bindData(BaseBean bean, int position) {
            super.bindData(bean, position);
            // Every bean whose type is not 1, 2 or 3 lands here and must be a LanguageBean.
            binding.languageText.setText(((LanguageBean) bean).getName());
            setClickListener(bean);
        }
    }
}
