/*
 * Converts HTML text into a Spanned whose links are replaced with ClickableLinkSpan instances.
 * Each span draws in a normal or pressed color and, when tapped, runs its ClickListener. For
 * links, that listener sends "fygj:" URLs to SchemeActivity.openUri and all other URLs to
 * SystemUtils.openUrl. setHtmlText also installs SpanLinkMovementMethod, which is what delivers
 * taps to the spans.
 */
package cn.torvolix.span.click;

import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import cn.torvolix.activity.SchemeActivity;
import cn.torvolix.utils.SystemUtils;

import com.garnorio.utils.ViewUtils;

import callback.ClickListener;
import app.span.PressableClickableSpan;
import app.span.SpanLinkMovementMethod;

/**
 * 可点击的跳转；
 */

public class ClickableLinkSpan extends PressableClickableSpan {

    /**
     * ARGB colors; the pressed color keeps the same RGB as the normal one, with alpha 0x80 instead
     * of 0xff, about half opacity.
     */
    public int normalColor;
    public int pressedColor;

    public ClickListener clickListener;

    /**
     * enabled is inherited from PressableClickableSpan and set true here; pressed, read in
     * updateDrawState, also comes from that class.
     */
    public ClickableLinkSpan(ClickListener listener) {
        clickListener = listener;
        enabled = true;
        normalColor = 0xff5aadf9;
        pressedColor = 0x805aadf9;
    }

    @Override
    public void onClick(View view) {
        // A disabled span ignores taps.
        if (!enabled) {
            return;
        }
        if (clickListener != null) {
            clickListener.onClick();
        }
        // Invalidating the view makes it redraw, so updateDrawState runs again and the color
        // follows the current pressed state.
        view.invalidate();

    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The color is set after super, so it replaces any color the superclass applied.
        super.updateDrawState(ds);
        if (pressed && enabled) {
            ds.setColor(pressedColor);
        } else {
            ds.setColor(normalColor);
        }
    }

    public static CharSequence buildHtmlText(String text) {
        return new HtmlSpanBuilder().setText(text).build();
    }

    public static void setHtmlText(TextView textView, String text) {
        textView.setText(buildHtmlText(text));
        textView.setMovementMethod(SpanLinkMovementMethod.getInstance());
    }

    public static class HtmlSpanBuilder {
        private boolean convertNewlines = true;
        private TextView textView;
        private CharSequence text;

        public HtmlSpanBuilder setTextView(TextView textView) {
            this.textView = textView;
            return this;
        }

        public CharSequence build() {
            // text must be set through setText before build is called, because build reads it
            // directly.
            String content = text.toString();
            boolean htmlParsed = convertNewlines;
            if (htmlParsed) {
                // "\r\n" is replaced before the single characters so a Windows line break becomes
                // one <br>, not two; "a\r\nb" becomes "a<br>b". Raw line breaks would otherwise be
                // treated as spaces by Html.fromHtml.
                content = content.replace("\r\n", "<br>").replace("\r", "<br>").replace("\n", "<br>");
            }
            Spanned spanned = Html.fromHtml(content);
            SpannableStringBuilder spannable = new SpannableStringBuilder(spanned);
            CharacterStyle[] spans = spannable.getSpans(0, content.length(), CharacterStyle.class);
            // Spans are visited from last to first while the builder is being changed.
            for (int i = spans.length - 1; i >= 0; --i) {
                final CharacterStyle span = spans[i];
                int start = spannable.getSpanStart(span);
                int end = spannable.getSpanEnd(span);

                // Only URLSpan entries get a ClickableLinkSpan; for other styles, linkSpan stays
                // null when it is passed to ViewUtils.setSpan.
                ClickableLinkSpan linkSpan = null;
                //如果是超链接，支持 fygj: 协议
                if(span instanceof URLSpan) {
                    final String url = ((URLSpan) span).getURL();
                    linkSpan = new ClickableLinkSpan(new ClickListener() {
                                @Override
                                public void onClick() {
                                    // URLs with the fygj: scheme open inside the app through
                                    // SchemeActivity; any other URL goes to SystemUtils.openUrl.
                                    if (url.startsWith("fygj:")) {
                                        SchemeActivity.openUri(url);
                                    } else {
                                        SystemUtils.getInstance().openUrl(url);
                                    }
                                }
                            });
                }

                ViewUtils.setSpan(spannable,linkSpan,start,end);
            }
            return spannable;
        }

        public HtmlSpanBuilder setText(CharSequence text) {
            this.text = text;
            return this;
        }
    }

}
