package widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView that shows its compound drawables; the base of the pressable text views.
 */
public class CompoundDrawableTextView extends AppCompatTextView {
    public CompoundDrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
