/*
 * Two-way lookup between three datatransport Priority constants and small integers. DEFAULT maps
 * to 0, VERY_LOW to 1 and HIGHEST to 2. A static block fills the forward map and then builds the
 * reverse table from it. Both directions throw for an unmapped input instead of returning a
 * default.
 */
package app.priority;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.google.android.datatransport.Priority;

import java.util.HashMap;

final public class PriorityMapping {
    private static HashMap<Priority, Integer> valueByPriority = new HashMap<>();
    private static SparseArray<Priority> priorityByValue = new SparseArray<>();

    static {
        valueByPriority.put(Priority.DEFAULT, 0);
        valueByPriority.put(Priority.VERY_LOW, 1);
        valueByPriority.put(Priority.HIGHEST, 2);

        // The reverse table is derived from the forward map, so adding a pair to valueByPriority
        // is enough to keep both directions consistent. SparseArray.append accepts keys in any
        // order, which matters because HashMap iteration order is not sorted.
        for (Priority p : valueByPriority.keySet()) {
            int value = valueByPriority.get(p).intValue();
            priorityByValue.append(value, p);
        }
    }

    public static int toValue(@NonNull Priority priority) {
        Integer i = valueByPriority.get(priority);
        if (i == null) {
            // A Priority with no entry in valueByPriority fails loudly here rather than being
            // stored under an arbitrary number.
            throw new IllegalStateException(
                    "PriorityMapping is missing known Priority value " + priority);
        }

        return i.intValue();
    }

    @NonNull
    public static Priority fromValue(int value) {
        Priority p = priorityByValue.get(value);

        if (p == null) {
            // Any number outside 0..2, for example 5, has no entry and is rejected.
            throw new IllegalArgumentException("Unknown Priority for value " + value);
        }

        return p;
    }
}
