/*
 * Callback that receives a non-null text string.
 */
package listener;

import androidx.annotation.NonNull;

public interface TextCallback
{
    void onText(@NonNull String text);
}
