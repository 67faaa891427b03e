/*
 * A toolbar text view that, when it has no text, draws its left compound drawable centered instead
 * of at the start. While pressed, it fades that drawable with a color filter whose color is shared
 * by all instances.
 */
package cn.torvolix.widget.toolbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class ActionBarLeftView extends AppCompatTextView {

    /**
     * Shared and mutable across all instances; under DST_IN only its alpha counts, and 0x32 keeps
     * about 20% of the icon's opacity.
     */
    public static int selectedColor = 0x32000000;

    public ActionBarLeftView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (TextUtils.isEmpty(getText()) && getCompoundDrawables()[0] != null) {
            Drawable drawable = getCompoundDrawables()[0];
            //居中
            int x = (getWidth() - drawable.getIntrinsicWidth()) / 2;
            // Centers in the space below the top padding: height 120, padding 40, icon 24 gives y
            // = 40 + (120 − 40 − 24) / 2 = 68.
            int y = getPaddingTop() + (getHeight() - getPaddingTop() - drawable.getIntrinsicHeight()) / 2;
            //一定要调用setBounds
            drawable.setBounds(x, y, x + drawable.getIntrinsicWidth(), y + drawable.getIntrinsicHeight());
            drawable.draw(canvas);
        } else {
            super.onDraw(canvas);
        }
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(int left, int top, int right, int bottom) {
        super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        // Only this int overload clears the left, right and bottom padding; the top padding is
        // kept.
        setPadding(0, getPaddingTop(), 0, 0);
    }

    @Override
    public void refreshDrawableState() {
        super.refreshDrawableState();
        if (getCompoundDrawables()[0] == null) {
            return;
        }
        // Runs on each state change, so releasing the press clears the fade again.
        if (isPressed()) {
            getCompoundDrawables()[0].setColorFilter(selectedColor, PorterDuff.Mode.DST_IN);
        } else {
            getCompoundDrawables()[0].clearColorFilter();
        }
    }
}
