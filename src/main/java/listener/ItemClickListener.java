package listener;

import android.view.View;

/**
 * Told when a list item is clicked, with its position and data.
 */
public interface ItemClickListener<T> {
    void onItemClick(View view, int position, T data);
}
