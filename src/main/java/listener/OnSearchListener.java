package listener;

/**
 * Search text sent from a SearchInputLayout, trimmed; "" when the input was cleared.
 */
public interface OnSearchListener {
    void onSearch(String value);
}
