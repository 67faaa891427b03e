/*
 * Keeps a growable list of floats in a primitive array plus a count of used slots, boxing to Float
 * only when values cross the List interface. Each mutator calls zza before changing anything, and
 * add, addAll, remove and removeRange also increment modCount. When the array is full,
 * single-element appends and inserts grow it to one and a half times the count plus one. A
 * zero-length instance is built at class load and passed to zzb, and zzd copies the contents into
 * an array of a requested capacity.
 */
package com.google.android.gms.internal.auth;

import java.util.Arrays;
import java.util.Collection;
import java.util.RandomAccess;

/* List of floats backed by a primitive float array. */
final class t_2 extends a_2 implements RandomAccess, zzeu, n0_2 {
    private static final t_2 class__3;
    /**
     * Backing storage; only the first catch__4 slots hold elements, and the rest is spare
     * capacity.
     */
    private float[] break__4;
    /**
     * Element count, kept between 0 and the backing array's length.
     */
    private int catch__4;

    static {
        t_2 empty = new t_2(new float[0], 0);
        class__3 = empty;
        empty.zzb();
    }

    public t_2() {
        this(new float[10], 0);
    }

    private final void try__4(int i) {
        // Valid indexes for get, set and remove are 0 to size-1; with size 3, index 3 throws.
        if (i < 0 || i >= this.catch__4) {
            throw new IndexOutOfBoundsException(zzf(i));
        }
    }

    private final String zzf(int i) {
        int count = this.catch__4;
        StringBuilder sb = new StringBuilder(35);
        sb.append("Index:");
        sb.append(i);
        sb.append(", Size:");
        sb.append(count);
        return sb.toString();
    }

    @Override
    public final void add(int i, Object obj) {
        int count;
        // The cast runs before zza and the range check, so a non-Float argument throws
        // ClassCastException first.
        float floatValue = ((Float) obj).floatValue();
        zza();
        // Insertion accepts i equal to size, which appends; a list of 4 accepts indexes 0 through
        // 4.
        if (i >= 0 && i <= (count = this.catch__4)) {
            float[] elements = this.break__4;
            if (count < elements.length) {
                System.arraycopy(elements, i, elements, i + 1, count - i);
            } else {
                // Grow by half when full.
                float[] grown = new float[(((count * 3) / 2) + 1)];
                System.arraycopy(elements, 0, grown, 0, i);
                System.arraycopy(this.break__4, i, grown, i + 1, this.catch__4 - i);
                this.break__4 = grown;
            }
            this.break__4[i] = floatValue;
            this.catch__4++;
            this.modCount++;
            return;
        }
        throw new IndexOutOfBoundsException(zzf(i));
    }

    @Override
    public final boolean addAll(Collection collection) {
        zza();
        zzev.try__4(collection);
        if (!(collection instanceof t_2)) {
            return super.addAll(collection);
        }
        t_2 other = (t_2) collection;
        int otherSize = other.catch__4;
        if (otherSize == 0) {
            return false;
        }
        int currentSize = this.catch__4;
        // Rejects combined sizes that would overflow int.
        if (Integer.MAX_VALUE - currentSize >= otherSize) {
            int newSize = currentSize + otherSize;
            float[] elements = this.break__4;
            // Grows to exactly the needed length, not by half: size 10 plus 8 more into capacity
            // 10 gives capacity 18.
            if (newSize > elements.length) {
                this.break__4 = Arrays.copyOf(elements, newSize);
            }
            System.arraycopy(other.break__4, 0, this.break__4, this.catch__4, other.catch__4);
            this.catch__4 = newSize;
            this.modCount++;
            return true;
        }
        throw new OutOfMemoryError();
    }

    @Override
    public final boolean contains(Object obj) {
        return indexOf(obj) != -1;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof t_2)) {
            return super.equals(obj);
        }
        t_2 other = (t_2) obj;
        if (this.catch__4 != other.catch__4) {
            return false;
        }
        float[] otherElements = other.break__4;
        for (int i = 0; i < this.catch__4; i++) {
            // Comparing bit patterns makes NaN equal NaN and 0.0f differ from -0.0f, which keeps
            // equals consistent with hashCode.
            if (Float.floatToIntBits(this.break__4[i]) != Float.floatToIntBits(otherElements[i])) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final Object get(int i) {
        try__4(i);
        return Float.valueOf(this.break__4[i]);
    }

    @Override
    public final int hashCode() {
        int result = 1;
        for (int i = 0; i < this.catch__4; i++) {
            // Because Float.hashCode is floatToIntBits, this equals List.hashCode over the boxed
            // values.
            result = (result * 31) + Float.floatToIntBits(this.break__4[i]);
        }
        return result;
    }

    @Override
    public final int indexOf(Object obj) {
        if (!(obj instanceof Float)) {
            return -1;
        }
        float floatValue = ((Float) obj).floatValue();
        int count = this.catch__4;
        for (int i = 0; i < count; i++) {
            // Uses == rather than bit patterns, so NaN is never found and -0.0f matches 0.0f;
            // contains inherits this behaviour.
            if (this.break__4[i] == floatValue) {
                return i;
            }
        }
        return -1;
    }

    public final void new__5(float f) {
        zza();
        int count = this.catch__4;
        float[] elements = this.break__4;
        if (count == elements.length) {
            float[] grown = new float[(((count * 3) / 2) + 1)];
            System.arraycopy(elements, 0, grown, 0, count);
            this.break__4 = grown;
        }
        float[] target = this.break__4;
        int index = this.catch__4;
        this.catch__4 = index + 1;
        target[index] = f;
    }

    @Override
    public final Object remove(int i) {
        float f;
        zza();
        try__4(i);
        float[] elements = this.break__4;
        float removed = elements[i];
        int count = this.catch__4;
        if (i < count - 1) {
            System.arraycopy(elements, i + 1, elements, i, (count - i) - 1);
        }
        this.catch__4--;
        this.modCount++;
        f = Float.valueOf(removed);
        return f;
    }

    @Override
    public final void removeRange(int fromIndex, int toIndex) {
        zza();
        if (toIndex >= fromIndex) {
            float[] elements = this.break__4;
            // Example: removing indexes 1 to 3 from size 5 moves elements 3 and 4 into slots 1 and
            // 2, leaving size 3.
            System.arraycopy(elements, toIndex, elements, fromIndex, this.catch__4 - toIndex);
            this.catch__4 -= toIndex - fromIndex;
            this.modCount++;
            return;
        }
        throw new IndexOutOfBoundsException("toIndex < fromIndex");
    }

    @Override
    public final Object set(int i, Object obj) {
        float f;
        float floatValue = ((Float) obj).floatValue();
        zza();
        try__4(i);
        float[] elements = this.break__4;
        float previous = elements[i];
        elements[i] = floatValue;
        f = Float.valueOf(previous);
        return f;
    }

    @Override
    public final int size() {
        return this.catch__4;
    }

    @Override
    public final zzeu zzd(int i) {
        // The requested capacity must be at least the size, and the copy's array has exactly i
        // slots; for example, size 3 with i = 8 gives 8 slots holding the same 3 values.
        if (i >= this.catch__4) {
            return new t_2(Arrays.copyOf(this.break__4, i), this.catch__4);
        }
        throw new IllegalArgumentException();
    }

    private t_2(float[] elements, int size) {
        // The array is kept as given rather than copied, so callers must pass one at least size
        // long.
        this.break__4 = elements;
        this.catch__4 = size;
    }

    @Override
    public final boolean add(Object obj) {
        new__5(((Float) obj).floatValue());
        return true;
    }
}
