/*
 * Clickable span that runs a supplied callback when clicked while enabled, then invalidates the
 * view so the text is redrawn.
 */
package app.span;

import android.view.View;

/**
 * Action clickable span.
 */
public class ActionClickableSpan extends PressableClickableSpan {

    /**
     * The click action.
     */
    public ClickAction action;

    public interface ClickAction {
        void run();
    }

    /**
     * Starts enabled; a null action is allowed and makes a click only redraw the view.
     */
    public ActionClickableSpan(ClickAction action) {
        this.action = action;
        this.enabled = true;
    }

    @Override
    public void onClick(View textView) {
        if (!enabled) return;
        if (action != null) {
            action.run();
        }
        textView.invalidate();
    }
}
