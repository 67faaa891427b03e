/*
 * Gives typed access to the layout_search_input layout: an EditText, a RatioColorFilterImageView
 * and the SearchInputLayout root. bind looks up the two children by ID and throws with the name of
 * the first ID missing. It then casts the root, which is stored both as rootView for getRoot and
 * as the public searchInputLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.torvolix.R;
import cn.torvolix.widget.custom.SearchInputLayout;

import com.garnorio.views.icon.RatioColorFilterImageView;

public final class SearchInputBinding implements ViewBinding {
    @NonNull
    private final SearchInputLayout rootView;

    @NonNull
    public final EditText editSearchInput;

    @NonNull
    public final RatioColorFilterImageView ivSearchClear;

    /**
     * Same object as the root; it is not found by ID.
     */
    @NonNull
    public final SearchInputLayout searchInputLayout;

    private SearchInputBinding(@NonNull SearchInputLayout rootView, @NonNull EditText editSearchInput,
                               @NonNull RatioColorFilterImageView ivSearchClear,
                               @NonNull SearchInputLayout searchInputLayout) {
        this.rootView = rootView;
        this.editSearchInput = editSearchInput;
        this.ivSearchClear = ivSearchClear;
        this.searchInputLayout = searchInputLayout;
    }

    @Override
    @NonNull
    public SearchInputLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // The parent, if any, is used only for layout params during inflation; attaching is done
        // by addView below and requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_search_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchInputBinding bind(@NonNull View rootView) {
        // Holds the ID currently sought so the throw below can name it.
        int id;
        missingId:
        {
            id = R.id.edit_search_input;
            EditText editSearchInput = ViewBindings.findChildViewById(rootView, id);
            if (editSearchInput == null) {
                break missingId;
            }

            id = R.id.iv_search_clear;
            RatioColorFilterImageView ivSearchClear = ViewBindings.findChildViewById(rootView, id);
            if (ivSearchClear == null) {
                break missingId;
            }

            // Cast after both lookups succeed; a root of another type throws ClassCastException
            // here rather than the missing-view exception.
            SearchInputLayout searchInputLayout = (SearchInputLayout) rootView;

            return new SearchInputBinding((SearchInputLayout) rootView, editSearchInput, ivSearchClear,
                    searchInputLayout);
        }
        // For example, a layout lacking iv_search_clear gives a message ending in
        // id/iv_search_clear.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
