/*
 * Checks that a column grid lays its visible children out in rows of the declared column count,
 * sharing width and height after the spacings, with a gone child taking no cell.
 */
package com.garnorio.widget.custom;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.View.MeasureSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import resources.R;

@RunWith(RobolectricTestRunner.class)
public class ColumnGridLayoutTest {
    @Test
    public void laysOutVisibleChildrenInTheDeclaredColumns() {
        ColumnGridLayout grid = new ColumnGridLayout(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet()
                        .addAttribute(R.attr.numColumnsAttr, "2")
                        .addAttribute(R.attr.columnSpacingAttr, "10px")
                        .addAttribute(R.attr.rowSpacingAttr, "5px")
                        .build());
        View[] children = new View[4];
        for (int i = 0; i < children.length; i++) {
            children[i] = new View(RuntimeEnvironment.getApplication());
            grid.addView(children[i]);
        }
        // With child 1 gone, visible children 0, 2 and 3 fill cells 0, 1 and 2: child 2 sits in
        // the second column of row one, child 3 starts row two.
        children[1].setVisibility(View.GONE);
        grid.measure(MeasureSpec.makeMeasureSpec(210, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(105, MeasureSpec.EXACTLY));
        grid.layout(0, 0, 210, 105);

        // Two rows of 50 with 5 between; the hidden child leaves no gap.
        assertEquals(110, children[2].getLeft());
        // Column width is (210 - 10) / 2 = 100, so the second column starts at 100 + 10 = 110.
        assertEquals(100, children[2].getWidth());
        assertEquals(0, children[3].getLeft());
        assertEquals(55, children[3].getTop());
        assertEquals(105, children[3].getBottom());
    }
}
