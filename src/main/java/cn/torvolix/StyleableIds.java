package cn.torvolix;

/**
 * Attribute sets the app's custom views read from their layouts.
 */
public final class StyleableIds {

    private StyleableIds() {
    }

    public static final class ItemStyle {

        /**
         * A user page row: 0 = item_image, 1 = item_show_next, 2 = item_title.
         */
        public static final int[] ATTRS = R.styleable.ItemStyle;

        /**
         * A list's height cap: 0 = recycler_max_height.
         */
        public static final int[] RecyclerMaxHeight = R.styleable.RecyclerMaxHeight;

        private ItemStyle() {
        }
    }
}
