/*
 * Wraps a search text box and a clear icon. When the keyboard's search action fires, the trimmed
 * query goes to an OnSearchListener. Tapping the icon sends an empty query. A text watcher keeps
 * the icon shown only while the box holds text. onFinishInflate must run before any of this works,
 * since it looks up both children.
 */
package cn.torvolix.widget.custom;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.torvolix.R;

import com.garnorio.views.icon.RatioColorFilterImageView;

import listener.OnSearchListener;

/**
 * 搜索输入布局
 */
public class SearchInputLayout extends LinearLayout {
    private EditText searchInput;
    private RatioColorFilterImageView clearIcon;
    private OnSearchListener searchListener;

    public SearchInputLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    private String getSearchText() {
        // Trims surrounding spaces, so "  cat " is sent as "cat" and a box holding only spaces
        // sends an empty string.
        return searchInput.getText().toString().trim();
    }

    private void setSearchText(String text) {
        searchInput.getText().clear();
        searchInput.setText(text);
        // Puts the cursor after the new text; text must not be null, as its length is read here.
        searchInput.setSelection(text.length());
    }

    private void setClearIconVisible(boolean visible) {
        // INVISIBLE keeps the icon's space in the row, so the layout does not shift when it
        // toggles; turning off clickability stops taps on the hidden icon.
        clearIcon.setVisibility(visible ? VISIBLE : INVISIBLE);
        clearIcon.setClickable(visible);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        searchInput = findViewById(R.id.edit_search_input);
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The action is consumed only when a listener exists; otherwise returning false
                // leaves the editor to its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (searchListener != null) {
                        searchListener.onSearch(getSearchText());
                        return true;
                    }
                }
                return false;
            }
        });

        clearIcon = findViewById(R.id.iv_search_clear);
        clearIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires the watcher, which hides the icon before the listener is
                // told about the empty query.
                setSearchText("");
                if (searchListener != null) {
                    searchListener.onSearch("");
                }
            }
        });
        // From here on every text change recomputes the icon's visibility from whether the box is
        // empty.
        setShowClearViewAction(searchInput);
        // hide the clear icon until text is entered
        setClearIconVisible(false);
    }

    private void setShowClearViewAction(EditText inputText) {
        inputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean shouldVisible = !TextUtils.isEmpty(s);
                setClearIconVisible(shouldVisible);
            }
        });
    }

    public void setOnSearchListener(OnSearchListener listener) {
        this.searchListener = listener;
    }
}
