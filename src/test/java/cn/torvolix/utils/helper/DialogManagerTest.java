package cn.torvolix.utils.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import cn.torvolix.AppTest;
import cn.torvolix.MainActivity;
import cn.torvolix.R;
import cn.torvolix.dialog.LoadingDialog;
import cn.torvolix.dialog.NoticeDialog;
import cn.torvolix.fragment.base.BaseFragment;

/**
 * Checks how DialogManager shows, finds and drops dialogs for an activity, and how a
 * BaseFragment's loading calls go through it. findDialog returns the dialog of a type that is held
 * for the activity, or null once that dialog has been closed, which lets the tests see that a
 * dismissed dialog is no longer tracked.
 */
public class DialogManagerTest extends AppTest {

    @Test
    public void noticeButtonsCallBackAndTheClosedDialogIsDropped() {
        MainActivity home = startToHome();
        DialogManager manager = DialogManager.getInstance();
        List<Integer> clicked = new ArrayList<>();
        // Cancel and then sure are pressed across two dialogs, yet only the sure id ends up in the
        // list, so cancel closes the dialog without calling back.
        manager.showScreenRecordDialog(home, (view, dialog) -> clicked.add(view.getId()));
        NoticeDialog notice = manager.findDialog(home, NoticeDialog.class);
        assertTrue(notice.isShowing());
        notice.findViewById(R.id.dlg_notice_cancel).performClick();
        assertFalse(notice.isShowing());
        assertNull(manager.findDialog(home, NoticeDialog.class));

        // A second show makes a new dialog, which is fetched again because the closed one was
        // dropped.
        manager.showScreenRecordDialog(home, (view, dialog) -> clicked.add(view.getId()));
        notice = manager.findDialog(home, NoticeDialog.class);
        notice.findViewById(R.id.dlg_notice_sure).performClick();
        assertFalse(notice.isShowing());
        assertNull(manager.findDialog(home, NoticeDialog.class));
        assertEquals(List.of(R.id.dlg_notice_sure), clicked);
    }

    @Test
    public void aScreenShowsAndHidesItsLoadingAndClosesAllDialogs() {
        MainActivity home = startToHome();
        BaseFragment screen = (BaseFragment) home.getCurrentFragment();
        DialogManager manager = DialogManager.getInstance();
        screen.onLoadingChange("Loading ads", false);
        LoadingDialog loading = manager.findDialog(home, LoadingDialog.class);
        // The loading text is shown in the dialog's text view.
        assertEquals("Loading ads", ((TextView) loading.findViewById(R.id.dlg_loading_text)).getText().toString());
        screen.hideWaitDialog();
        assertFalse(loading.isShowing());
        assertNull(manager.findDialog(home, LoadingDialog.class));

        screen.onLoadingChange("Loading", true);
        // A null listener is accepted, and it leaves a notice open beside the loading dialog.
        manager.showScreenRecordDialog(home, null);
        loading = manager.findDialog(home, LoadingDialog.class);
        NoticeDialog notice = manager.findDialog(home, NoticeDialog.class);
        // dismissDialog closes both dialogs held for the activity at once.
        screen.dismissDialog();
        assertFalse(loading.isShowing());
        assertFalse(notice.isShowing());
    }
}
