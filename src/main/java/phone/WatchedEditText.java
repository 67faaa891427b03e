/*
 * EditText base that registers itself as its own TextWatcher while attached to a window and
 * removes itself on detach, leaving beforeTextChanged and afterTextChanged empty for subclasses to
 * fill. previousText is public, mutable state that subclasses use to remember the last text they
 * wrote.
 */
package phone;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class WatchedEditText extends AppCompatEditText implements TextWatcher {

    public String previousText = "";

    public WatchedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the removal in onDetachedFromWindow, so repeated attach and detach cycles
        // never leave more than one registration.
        this.addTextChangedListener(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.removeTextChangedListener(this);
    }

    // Overrides both TextView.onTextChanged and TextWatcher.onTextChanged.
    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
