/*
 * Registers listeners that are later handed a ValueProvider, from which each listener fetches the
 * value itself.
 */
package callback;

import androidx.annotation.NonNull;

import app.markers.InheritedMethodMarker;

public interface Source<T> {
    void addListener(@NonNull Listener<T> listener);

    interface Listener<T> {
        @InheritedMethodMarker
        void onValue(ValueProvider<T> valueProvider);
    }
}
