/*
 * Touch handling that finds the pressable span under a finger, marks it pressed on down, keeps it
 * pressed while the finger stays on it, and fires its click on release. onTouchEvent converts view
 * coordinates to layout coordinates and hands off to handleTouch, which other views can also call
 * directly with their own layout and offsets. The pressed span is kept in a field between events,
 * so every event of one gesture must reach the same instance; getInstance hands out one shared
 * object, created on first use.
 */
package app.span;

import android.text.Layout;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Pressable link movement method.
 */
public class SpanLinkMovementMethod extends LinkMovementMethod {

    /**
     * Shared instance, created on the first call to getInstance.
     */
    private static SpanLinkMovementMethod instance;

    /**
     * Last pressed link.
     */
    private PressableClickableSpan pressedSpan;

    /**
     * Unmarks the remembered span and redraws the view so its pressed look goes away; does nothing
     * when no span is remembered.
     */
    private void clearPressedSpan(View textView) {
        if (pressedSpan != null) {
            pressedSpan.setPressed(false);
            textView.invalidate();
            pressedSpan = null;
        }
    }

    public static SpanLinkMovementMethod getInstance() {
        if (instance == null) {
            instance = new SpanLinkMovementMethod();
        }
        return instance;
    }

    @Override public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        // Offsets turn touch positions into layout positions: padding 16 and scrollY 40 give
        // offsetY -24, so a touch at y=100 maps to layout y 124.
        float offsetX = widget.getTotalPaddingLeft() - widget.getScrollX();
        float offsetY = widget.getTotalPaddingTop() - widget.getScrollY();
        return handleTouch(widget, widget.getLayout(), offsetX, offsetY, buffer, event);
    }

    /**
     * Returns true only when the event pressed, moved over or clicked the remembered span, so
     * callers can fall back to other handling otherwise.
     */
    public boolean handleTouch(
            View widget, Layout layout,
            float offsetX, float offsetY,
            Spanned buffer, MotionEvent event) {
        int action = event.getAction();
        // Only a down event can start a gesture; later events are looked at only while a span is
        // pressed, so moves without an earlier press are ignored.
        if (pressedSpan != null || action == MotionEvent.ACTION_DOWN) {
            int x = (int) (event.getX() - offsetX);
            int y = (int) (event.getY() - offsetY);
            int line = layout.getLineForVertical(y);
            if (line < layout.getLineCount()) {
                int offset = layout.getOffsetForHorizontal(line, x);
                float lineBottom = layout.getLineBottom(line);
                float lineTop = layout.getLineTop(line);
                PressableClickableSpan[] spans;
                // A touch below the last line still maps to that line, so spans are looked up only
                // when y lies between the line's top and bottom.
                if (lineTop <= y && y <= lineBottom) {
                    spans = buffer.getSpans(
                            offset, offset, PressableClickableSpan.class);
                } else {
                    spans = null;
                }
                // Cancel drops any pressed span without clicking it.
                if (MotionEvent.ACTION_CANCEL == action) {
                    clearPressedSpan(widget);
                } else {
                    // A new down releases any span still pressed from an earlier gesture before
                    // looking for a new one.
                    if (action == MotionEvent.ACTION_DOWN) {
                        clearPressedSpan(widget);
                        pressedSpan = null;
                    }
                    if (spans != null && spans.length > 0) {
                        if (spans.length > 0) {
                            // When several spans overlap at the offset, only the first one
                            // returned is considered.
                            PressableClickableSpan span = spans[0];
                            int spanStart = buffer.getSpanStart(span);
                            int spanEnd = buffer.getSpanEnd(span);
                            float left = layout.getPrimaryHorizontal(spanStart);
                            float right = layout.getPrimaryHorizontal(spanEnd);
                            int lineStart =  layout.getLineForOffset(spanStart);
                            int lineEnd =  layout.getLineForOffset(spanEnd);
                            float lineLeft = layout.getLineLeft(line);
                            float lineRight = layout.getLineRight(line);
                            boolean isTouched;
                            // The nearest offset is clamped to the line, so x is checked against
                            // the span's own edges: a span drawn from 40 to 90 px is not hit at
                            // x=120 even though the nearest offset is its end.
                            if (lineStart == lineEnd && left <= x && x <= right) {  // simplest type
                                isTouched = true;
                            } else if (lineStart < lineEnd) {  // spans several line and touched
                                // For a span over several lines, the hit area runs from its start
                                // to the line's right edge on its first line, from the line's left
                                // edge to its end on its last line, and across the whole line on
                                // any line between.
                                isTouched =
                                        (lineStart == line && left <= x && x <= lineRight) ||
                                                (lineEnd   == line && lineLeft <= x && x <= right) ||
                                                (lineStart < line && line < lineEnd && lineLeft <= x && x <= lineRight);
                            } else {
                                isTouched = false;
                            }
                            // On down only a hit span becomes pressed; a miss leaves nothing
                            // pressed and returns false.
                            if (action == MotionEvent.ACTION_DOWN) {
                                if (isTouched) {
                                    pressedSpan = span;
                                    span.setPressed(true);
                                    widget.invalidate();
                                    return true;
                                }
                            } else {
                                // Later events act only while still over the span pressed on down:
                                // a move keeps it pressed, any other event such as up clicks it,
                                // and sliding off releases it so lifting elsewhere does not click.
                                if (isTouched && span.equals(pressedSpan)) {
                                    if (MotionEvent.ACTION_MOVE == action) {
                                        pressedSpan.setPressed(true);
                                    } else {
                                        // The span's onClick runs before the press state is
                                        // cleared, so it still sees isPressed as true.
                                        widget.setClickable(false);
                                        pressedSpan.onClick(widget);
                                        clearPressedSpan(widget);
                                    }
                                    return true;
                                } else {
                                    clearPressedSpan(widget);
                                }
                            }
                        }
                    } else {
                        clearPressedSpan(widget);
                    }
                }
            }
        }
        // Also reached when the touch misses every span or falls outside the text lines, leaving
        // the event unconsumed.
        return false;
    }

}
