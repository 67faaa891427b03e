/*
 * An image view for menu icons that shrinks a large drawable to fit while keeping its proportions,
 * and leaves a small one at its own size.
 */
package cn.torvolix.widget.toolbar.menu;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The icon of a toolbar menu item.
 */
public class MenuIconView extends AppCompatImageView {

    public MenuIconView(Context context) {
        // Passing null attributes reuses the two-argument constructor, so both ways of creating
        // the view set the scale type.
        this(context, null);
    }

    public MenuIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_INSIDE);
    }
}
