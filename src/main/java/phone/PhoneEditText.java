/*
 * Phone-number field that caps input at 13 characters, opens the phone keyboard and regroups
 * digits with spaces as they are typed. afterTextChanged runs as this view's own watcher through
 * WatchedEditText and records what it writes in the inherited previousText; getPhone strips the
 * spaces again.
 */
package phone;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;

public class PhoneEditText extends WatchedEditText {

    public PhoneEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        InputFilter[] FilterArray = new InputFilter[1];
        // 13 fits eleven digits plus the two group spaces; setFilters replaces any filters already
        // on the view.
        FilterArray[0] = new InputFilter.LengthFilter(13);
        this.setFilters(FilterArray);
        this.setInputType(InputType.TYPE_CLASS_PHONE);
    }

    // Groups the digits as "xxx xxxx xxxx"; once the text is formatted, marks numbers not starting with 1.
    @Override
    public void afterTextChanged(Editable s) {

        // Empty text returns at once, leaving previousText and the selected state untouched.
        if (TextUtils.isEmpty(s.toString()))
            return;

        String source = s.toString().replace(" ", "");

        // Replacing the text below calls this method again; the new text then equals previousText,
        // so the second pass takes the else branch instead of reformatting endlessly.
        if (!s.toString().equalsIgnoreCase(previousText)) {
            StringBuilder buffer = new StringBuilder();

            // Example: source 13812345678 leaves buffer as " 5678" here, " 1234 5678" after the
            // next block and "138 1234 5678" at the end.
            if (source.length() > 7) {
                buffer.append(source.substring(7));
                buffer.insert(0, " ");
                source = source.substring(0, 7);
            }

            if (source.length() > 3) {
                buffer.insert(0, source.substring(3, source.length()));
                buffer.insert(0, " ");
                source = source.substring(0, 3);
            }

            buffer.insert(0, source.subSequence(0, source.length()));

            previousText = buffer.toString();
            s.replace(0, s.length(), buffer.toString());
        } else {
            this.setSelected(!source.startsWith("1"));
        }
    }

    public String getPhone()
    {
        String text = this.getText().toString();
        return text.replace(" ", "");
    }
}
