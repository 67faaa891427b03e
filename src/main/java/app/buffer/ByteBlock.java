/*
 * Holds a byte array that can be released; after clear(), reads return an empty array and size
 * zero.
 */
package app.buffer;

public class ByteBlock {

    private byte[] data;

    public ByteBlock(int size) {
        data = new byte[size];
    }

    public byte[] getData() {
        return data == null ? new byte[0] : data;
    }

    public void clear() {
        data = null;
    }

    public int getSize() {
        return null == data ? 0 : data.length;
    }
}
