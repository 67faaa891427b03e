/*
 * Wraps bytes from either a ByteBlock or a raw array, together with a timestamp and a count. Size
 * and byte reads prefer the block, fall back to the array, and report empty when neither is set.
 */
package app.buffer;

public class ByteSource {

    public static final int FORMAT_VERSION = 2;

    private int count;
    private long timestamp;
    private ByteBlock block;
    private byte[] data;

    public ByteSource(long timestamp, ByteBlock block) {
        this.timestamp = timestamp;
        this.block = block;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public long getSize() {
        // Each constructor sets only one of block and data, so a cleared block gives size 0 rather
        // than falling back to the array.
        if (block != null) {
            return block.getSize();
        } else if (data != null) {
            return data.length;
        } else {
            return 0;
        }
    }

    public byte[] getBytes() {
        if (block != null) {
            return block.getData();
        } else if (data != null) {
            return data;
        } else {
            return new byte[0];
        }
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getCount() {
        return count;
    }

    public ByteSource(long timestamp, byte[] data) {
        this.timestamp = timestamp;
        this.data = data;
    }

}
