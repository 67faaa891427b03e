/*
 * Text view that passes touches only to a link movement method, so taps on clickable spans are
 * handled and the base touch handling is skipped.
 */
package app.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

public class LinkTextView extends AppCompatTextView {
    public LinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean ret = false;
        Object text = this.getText();
        // Both checks must pass; with any other movement method or with plain text, the event is
        // reported as unhandled.
        if (this.getMovementMethod() instanceof LinkMovementMethod && text instanceof Spannable) {
            ret = ((LinkMovementMethod) this.getMovementMethod()).onTouchEvent(this, (Spannable) text, event);
        }

        if (ret) {
            return ret;
        }

        return false;
    }
}
