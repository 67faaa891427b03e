package callback;

import android.view.View;

import cn.torvolix.dialog.BaseDialog;

/**
 * Told when a dialog button is clicked; view is null when the dialog itself is closed.
 */
public interface DialogClickListener {
    void onClick(View view, BaseDialog dialog);
}
