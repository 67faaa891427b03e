/*
 * Builder wraps the text in a SpannableString. It spans the whole length with a colour when one
 * was set, and with an absolute pixel size when that size is positive.
 */
package textspan;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

/**
 * Builds a piece of text in one colour and one pixel size.
 */
public class TextSpanBuilder {

    public static class Builder {
        private CharSequence text = "";
        private int color;
        /**
         * Tracks whether color was called, since any int, 0 included, is a valid colour.
         */
        private boolean hasColor;
        private int size;

        public Builder text(CharSequence text) {
            this.text = text == null ? "" : text;
            return this;
        }

        public Builder color(int color) {
            this.color = color;
            this.hasColor = true;
            return this;
        }

        /**
         * Text size in pixels; 0 keeps the surrounding size.
         */
        public Builder size(int size) {
            this.size = size;
            return this;
        }

        public SpannableString build() {
            SpannableString span = new SpannableString(text);
            if (hasColor) {
                // The span covers 0 to length with exclusive ends, so text inserted later at
                // either end is not coloured.
                span.setSpan(new ForegroundColorSpan(color), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Negative sizes are ignored in the same way as 0.
            if (size > 0) {
                span.setSpan(new AbsoluteSizeSpan(size), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return span;
        }
    }
}
