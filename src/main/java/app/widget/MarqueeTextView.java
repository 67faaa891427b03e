/*
 * Text view set up at construction to scroll its text as a single-line marquee that repeats with
 * no practical limit.
 */
package app.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MarqueeTextView extends AppCompatTextView {
    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Selection is set first because a marquee runs only while the view is selected.
        setSelected(true);
        setSingleLine();
        setMarqueeRepeatLimit(Integer.MAX_VALUE);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
    }
}
