/*
 * Base span holding pressed and enabled flags, which touch handling sets and subclasses read when
 * drawing. By itself it draws as a link without an underline and does nothing on click.
 */
package app.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Pressable clickable span.
 */
public class PressableClickableSpan extends ClickableSpan {

    /**
     * State whether it is pressed.
     */
    public boolean pressed;

    /**
     * State whether it is enabled.
     */
    public boolean enabled;

    public void setEnabled(boolean enable) {
        this.enabled = enable;
    }

    public void setPressed(boolean pressed) {
        this.pressed = pressed;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public boolean isPressed() {
        return this.pressed;
    }

    @Override public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // Removes the underline that the parent draw state turns on.
        ds.setUnderlineText(false);
    }

    @Override public void onClick(View textView) {
    }

}
