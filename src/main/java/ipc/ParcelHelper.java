/*
 * Reads and writes nullable parcelables behind an int presence flag, so the reader must use the
 * same creator and the same position the writer used. Both write paths share one private method
 * and differ only in the flags passed to writeToParcel.
 */
package ipc;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Nullable parcelables in AIDL's layout: an int flag (0 null, 1 present), then the object.
 */
public class ParcelHelper {

    public static <T extends Parcelable> T readParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
        // Any nonzero flag counts as present.
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }

    public static void writeParcelable(Parcel parcel, Parcelable value) {
        write(parcel, value, 0);
    }

    public static void writeParcelableAsReturnValue(Parcel parcel, Parcelable value) {
        write(parcel, value, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
    }

    private static void write(Parcel parcel, Parcelable value, int flags) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, flags);
        }
    }
}
