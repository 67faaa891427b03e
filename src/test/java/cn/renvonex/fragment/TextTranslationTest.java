/*
 * Robolectric tests of the text translation screen opened from home: a translation that is then
 * copied and cleared, a refused translation followed by the empty-quota prompt, and the language
 * picker with search, history and the swap icon. The helpers share one flow. home logs the device
 * in. openTextScreen taps home's button and takes the activity it started. openPicker builds the
 * picker from the intent that the text screen fired. rows forces a layout so the picker's
 * RecyclerView has children to count. pick drives the picker's lifecycle to its end so the pick is
 * stored. saveEnglishTo(2, …) sets the stored pair before a screen opens, and
 * LanguageUtils.getTransBean(2) reads it back.
 */
package cn.renvonex.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import cn.torvolix.AppTest;
import cn.torvolix.MainActivity;
import cn.torvolix.R;
import cn.torvolix.activity.BaseActivity;
import cn.torvolix.bean.translate.TextTranslateBean;
import cn.torvolix.dialog.GetTimesDialog;
import cn.torvolix.dialog.LoadingDialog;
import cn.torvolix.utils.LanguageUtils;
import cn.torvolix.utils.user.UserManager;

public class TextTranslationTest extends AppTest {

    /** Home, with the device logged in. */
    private static MainActivity home() {
        MainActivity home = startToHome();
        waitFor("device login", () -> UserManager.getInstance().isLoggedIn());
        return home;
    }

    /** The text translation screen, opened from home. */
    private static BaseActivity openTextScreen(MainActivity home) {
        // The short idle lets the click's activity start land before openNext reads it.
        home.findViewById(R.id.tv_text_translation).performClick();
        idleFor(100);
        return openNext(home, BaseActivity.class);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The picker opened by a tap on a side of the text screen's bar. */
    private static ActivityController<BaseActivity> openPicker(BaseActivity text, int side) {
        text.findViewById(side).performClick();
        // Robolectric does not launch started activities itself, so the picker is built and set up
        // from the recorded intent.
        return Robolectric.buildActivity(BaseActivity.class, shadowOf(text).getNextStartedActivity()).setup();
    }

    /** How many rows of the picker's list have the view type, after a layout pass; found gets the first. */
    private static int rows(ActivityController<BaseActivity> picker, int viewType, View[] found) {
        RecyclerView list = picker.get().findViewById(R.id.layout_recycleview);
        // An exact 1080 by 8000 size gives the list room to bind every row. Without measure and
        // layout, getChildCount stays 0 and the count is always 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        int count = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildViewHolder(list.getChildAt(i)).getItemViewType() == viewType) {
                // count++ == 0 is true only for the first match, so found[0] holds the first row
                // of that type. The array serves as an out parameter.
                if (count++ == 0) {
                    found[0] = list.getChildAt(i);
                }
            }
        }
        return count;
    }

    /** Taps the row; the picker closes itself, the system then pauses it, and the pause saves the pick. */
    private static void pick(ActivityController<BaseActivity> picker, View row) {
        row.performClick();
        // The tap alone must finish the picker; the test only drives the lifecycle that follows.
        assertTrue(picker.get().isFinishing());
        picker.pause().stop().destroy();
    }

    @Test
    public void translatesEnglishToSpanishAndCopiesAndClears() {
        MainActivity home = home();
        // The pair is stored before the screen opens, so the screen shows English as its first
        // language.
        saveEnglishTo(2, "es");
        BaseActivity text = openTextScreen(home);
        assertEquals("English", text(text, R.id.tv_language_one));

        EditText input = text.findViewById(R.id.edit_original_text);
        View translate = text.findViewById(R.id.layout_text_original).findViewById(R.id.tv_text_to_translate);
        // The translate button stays hidden while the input is empty.
        assertEquals(View.GONE, translate.getVisibility());
        input.setText("Hello");
        translate.performClick();
        TextView result = text.findViewById(R.id.tv_translation_text);
        // The reply is asynchronous, so the test polls until any text appears and only then checks
        // its value.
        waitFor("the translation", () -> result.getText().length() > 0);
        assertEquals("Hola", result.getText().toString());
        // The server's three free text uses went down by one, and home shows the new count.
        assertEquals("2 left", text(home, R.id.tv_text_translation_times));

        // The copy icon sits inside the result layout, so it is looked up there.
        text.findViewById(R.id.layout_text_translation).findViewById(R.id.iv_text_to_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) text.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Hola", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        text.findViewById(R.id.iv_text_to_clear).performClick();
        assertEquals("", input.getText().toString());
        assertEquals("", result.getText().toString());
        // Clearing empties both fields and hides the translate button again, as it was before any
        // input.
        assertEquals(View.GONE, translate.getVisibility());
    }

    @Test
    public void refusedTranslationsShowNoResult() {
        MainActivity home = home();
        // The server has no English-French pair: it answers with an error and keeps the count.
        saveEnglishTo(2, "fr");
        BaseActivity text = openTextScreen(home);
        // Home's count is read before the request, so the refused call can be shown to leave it
        // unchanged.
        String count = text(home, R.id.tv_text_translation_times);
        ((EditText) text.findViewById(R.id.edit_original_text)).setText("Hello");
        View translate = text.findViewById(R.id.layout_text_original).findViewById(R.id.tv_text_to_translate);
        translate.performClick();
        // The loading dialog closing marks the end of the failed request; only then is the empty
        // result meaningful.
        waitFor("the wait dialog to close", () -> ShadowDialog.getLatestDialog() instanceof LoadingDialog && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("", text(text, R.id.tv_translation_text));
        assertEquals(count, text(home, R.id.tv_text_translation_times));

        // No uses left: the prompt to get more shows instead.
        UserManager.getInstance().updateTranslateTimes(new TextTranslateBean());
        translate.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof GetTimesDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void pickerSearchesPicksFromHistoryAndTheBarSwaps() {
        MainActivity home = home();
        BaseActivity text = openTextScreen(home);
        // The first side is "auto", which can't be swapped: the swap icon opens the picker.
        text.findViewById(R.id.iv_transform).performClick();
        // Only the fact that an activity was started is checked here.
        assertTrue(shadowOf(text).getNextStartedActivity() != null);

        ActivityController<BaseActivity> picker = openPicker(text, R.id.tv_language_two);
        View[] found = new View[1];
        // Unfiltered, the picker lists 12 rows of view type 0, the plain language rows.
        waitFor("the list", () -> rows(picker, 0, found) == 12);
        EditText search = picker.get().findViewById(R.id.edit_search_input);
        search.setText("span");
        // The search runs from the keyboard's search action, not on each typed character.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // "span" narrows the list to one row.
        waitFor("the search", () -> rows(picker, 0, found) == 1);
        assertEquals("Español", ((TextView) found[0]).getText().toString());
        pick(picker, found[0]);
        assertEquals("Español", text(text, R.id.tv_language_two));
        // The pick was also stored as the second language of the saved pair for type 2.
        assertEquals("es", LanguageUtils.getInstance().getTransBean(2).secondLanguage.code);

        // The pair is reset to English to Spanish and a new text screen is opened, so the swap
        // acts on two real languages.
        saveEnglishTo(2, "es");
        text = openTextScreen(home);
        text.findViewById(R.id.iv_transform).performClick();
        // Gives the swap time to apply before the labels and saved pair are read.
        idleFor(400);
        assertEquals("Español", text(text, R.id.tv_language_one));
        assertEquals("English", text(text, R.id.tv_language_two));
        // The swap is stored, not only shown: Spanish is now the first language.
        assertEquals("es", LanguageUtils.getInstance().getTransBean(2).firstLanguage.code);

        // The first pick is now the recently used pair, and picking it sets the whole pair.
        ActivityController<BaseActivity> again = openPicker(text, R.id.tv_language_one);
        // Rows of view type 3 are the history entries; the newest pair comes first.
        waitFor("the history", () -> rows(again, 3, found) > 0);
        pick(again, found[0]);
        // Picking a history row sets both sides at once, restoring the pair that was used before.
        assertEquals("Auto detect", text(text, R.id.tv_language_one));
        assertEquals("Español", text(text, R.id.tv_language_two));
    }
}
