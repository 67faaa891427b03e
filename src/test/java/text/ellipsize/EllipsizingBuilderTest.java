/*
 * Checks how a layout builder cuts text past a line limit: text that fits is kept whole, suffix
 * mode ends the kept part with a custom suffix in the ellipsis colour or with the default
 * ellipsis, and static mode cuts with nothing added. A second test, under native graphics, lets
 * lines wrap by width and checks the suffix still lands within the two kept lines.
 */
package text.ellipsize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class EllipsizingBuilderTest {
    // Lines broken by the text itself, as the host's legacy text measuring wraps no line by width.
    private static final String TEXT = "one two three\nfour five six\nseven eight\nnine ten";

    private static EllipsizingBuilder builder(int maxLines) {
        return new EllipsizingBuilder().setText(TEXT).setTextSize(20).setWidth(300).setMaxLines(maxLines);
    }

    @Test
    public void cutsTextPastMaxLinesEndingWithSuffixEllipsisOrNothing() {
        // Four lines are exactly what TEXT has, so nothing is cut and suffix mode adds nothing.
        assertEquals(TEXT, builder(4).setSuffixMode(true).build().getText().toString());

        CharSequence suffixed = builder(2).setSuffixMode(true).setSuffix(" more").setEllipsisColor(Color.RED).build().getText();
        // Dropping the five characters of " more" leaves the kept prefix, which must be a start of
        // TEXT.
        String kept = suffixed.subSequence(0, suffixed.length() - 5).toString();
        assertTrue(suffixed.toString(), suffixed.toString().endsWith(" more") && TEXT.startsWith(kept));
        ForegroundColorSpan[] spans = ((Spanned) suffixed).getSpans(0, suffixed.length(), ForegroundColorSpan.class);
        assertEquals(Color.RED, spans[0].getForegroundColor());
        // The colour span starts where the suffix begins, right after the kept text.
        assertEquals(kept.length(), ((Spanned) suffixed).getSpanStart(spans[0]));

        Layout ellipsized = builder(2).setSuffixMode(true).build();
        assertTrue(ellipsized.getText().toString().endsWith(EllipsizingBuilder.ELLIPSIS_TEXT));
        assertTrue(ellipsized.getLineCount() <= 2);

        Layout plain = builder(2).setStaticLayout(true).build();
        String cut = plain.getText().toString();
        // Being shorter than the first two lines plus their newline shows the text stopped within
        // those two lines.
        assertTrue(cut, TEXT.startsWith(cut) && cut.length() < "one two three\nfour five six\n".length());
        assertTrue(plain.getLineCount() <= 2);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theSuffixFitsOnTheLastKeptLine() {
        Layout layout = new EllipsizingBuilder().setText("The little museum by the harbour keeps old maps, ship bells and letters written by sailors who never came home.")
                .setTextSize(30).setWidth(300).setMaxLines(2).setSuffixMode(true).setSuffix(" more").build();
        assertEquals(layout.getText().toString(), 2, layout.getLineCount());
        assertTrue(layout.getText().toString().endsWith(" more"));
    }
}
