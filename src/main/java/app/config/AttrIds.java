/*
 * Re-exports styleable arrays, attribute indices and an id from the resources R class under
 * shorter names, grouped by the widget that reads them.
 */
package app.config;

import resources.R;

/**
 * The attribute and id resources that the text widgets read, declared in res/values/attrs.xml
 * and ids.xml.
 */
public final class AttrIds {

    public static final class styleable {
        /**
         * The array is the attribute set to request when reading styled attributes, and each index
         * constant points into the array that comes back.
         */
        public static final int[] BorderedTextView = R.styleable.BorderedTextView;
        public static final int BorderedTextView_borderWidth = R.styleable.BorderedTextView_borderWidth;
        public static final int BorderedTextView_borderColor = R.styleable.BorderedTextView_borderColor;
    }

    public static final class RatioViewStyleable {
        public static final int[] attrs = R.styleable.RatioTextView;
        public static final int ratio_x = R.styleable.RatioTextView_ratio_x;
        public static final int ratio_y = R.styleable.RatioTextView_ratio_y;
        /**
         * The TabWidget array and its indices are grouped here beside the ratio attributes.
         */
        public static final int[] TabWidget = R.styleable.TabWidget;
        public static final int tabMargin = R.styleable.TabWidget_tabMargin;
        public static final int tabSpacing = R.styleable.TabWidget_tabSpacing;
        public static final int boldSelected = R.styleable.TabWidget_boldSelected;
        public static final int selectedTextSize = R.styleable.TabWidget_selectedTextSize;
        public static final int iconColor = R.styleable.TabWidget_iconColor;
    }

    public static final class Ids {
        public static final int tabWidget = R.id.tabWidget;
    }
}
