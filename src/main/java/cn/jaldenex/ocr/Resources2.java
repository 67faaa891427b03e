package cn.jaldenex.ocr;

import cn.torvolix.R;

/**
 * The resources of the floating windows, under the names the floating code uses. Each constant
 * is the app's own resource id.
 */
public final class Resources2 {

    public static final class Drawables {
        /** Small icon of the capture service's notification. */
        public static final int v0 = R.drawable.floating_notification_icon;
        public static final int countdownBgRunning = R.drawable.floating_countdown_running;
        public static final int countdownBgStart = R.drawable.floating_countdown_start;
        public static final int edgeIconDefault = R.drawable.floating_ball;
        public static final int edgeIconLeft = R.drawable.floating_ball_left;
        public static final int edgeIconRight = R.drawable.floating_ball_right;
    }

    public static final class LayoutRes {
        public static final int rectSelectLayout = R.layout.floating_rect_select;
        public static final int translateLayout = R.layout.floating_translate;
        public static final int panelNone = R.layout.floating_panel_none;
        public static final int panelTranslate = R.layout.floating_panel_translate;
        public static final int panelLink = R.layout.floating_panel_link;
        public static final int countdownLayout = R.layout.floating_countdown;
        public static final int titleLayout = R.layout.floating_title;
        public static final int edgeDockLayout = R.layout.floating_edge_dock;
    }

    public static final class StringRes {
        public static final int countdownFormat = R.string.floating_countdown_format;
        public static final int defaultTitle = R.string.floating_default_title;
    }

    public static final class Strings {
        public static final int SCREENSHOT_ERROR = R.string.floating_screenshot_error;
    }

    public static final class string {
        public static final int default_error_tip = R.string.floating_default_error_tip;
    }

    public static final class ThemeStyle {
        public static final int textColorRunning = R.color.floating_text_running;
        public static final int textColorStart = R.color.floating_text_start;
        public static final int cuttingBackground = R.color.floating_cutting_background;
        public static final int contentBackground = R.color.floating_content_background;
        public static final int resultBackground = R.color.floating_result_background;
    }

    public static final class ViewIds {
        public static final int rectSelectView = R.id.floating_rect_select_view;
        public static final int translateView = R.id.floating_translate_view;
        public static final int title = R.id.floating_panel_title;
        public static final int subtitle = R.id.floating_panel_subtitle;
        public static final int close = R.id.floating_panel_close;
        public static final int icon = R.id.floating_panel_icon;
        public static final int action = R.id.floating_panel_action;
        public static final int input = R.id.floating_panel_input;
        public static final int loading = R.id.floating_panel_loading;
        public static final int getTimes = R.id.floating_panel_get_times;
        public static final int watchAd = R.id.floating_panel_watch_ad;
        public static final int countdownText = R.id.floating_countdown_text;
        public static final int titleText = R.id.floating_title_text;
        public static final int hintText = R.id.floating_hint_text;
        public static final int controlPanel = R.id.floating_control_panel;
        public static final int edgeIcon = R.id.floating_edge_icon;
        public static final int translateFailedButton = R.id.floating_translate_failed;
        public static final int finishButton = R.id.floating_finish;
        public static final int autoHideButton = R.id.floating_auto_hide;
    }

    private Resources2() {
    }
}
