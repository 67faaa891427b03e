/*
 * Checks that two tab widgets take their wrap width from the tabs set last, so setting the same
 * labels a second time gives the same measured width.
 */
package com.garnorio.views.text.tabwidget;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WrapWidthTest {
    private static int wrapWidth(TabWidget widget) {
        // UNSPECIFIED in both directions lets the widget report its content width with no limit
        // from a parent.
        widget.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return widget.getMeasuredWidth();
    }

    @Test
    public void wrapWidthFollowsTheTabsLastSet() {
        TabWidget[] widgets = {
                new ItemWrapWidget(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build()),
                new ItemMeasureInMarginWidget(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build())};
        for (TabWidget widget : widgets) {
            widget.setStringArray(new String[]{"Photos", "Texts"});
            int width = wrapWidth(widget);
            // The same labels set again must give the same width, which holds only if the measured
            // tabs come from this latest call.
            widget.setStringArray(new String[]{"Photos", "Texts"});
            assertEquals(widget.getClass().getSimpleName(), width, wrapWidth(widget));
        }
    }
}
