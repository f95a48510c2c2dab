/*
 * Appends bytes to a growable array and tracks how many are used in length. Each put method checks
 * room first, grows the array if needed, writes its bytes in big-endian order, and only then
 * advances length.
 */
package app.bytecode;

public final class ByteVector {
    public byte[] data;
    public int length;

    /**
     * Starts with room for 64 bytes.
     */
    public ByteVector() {
        this.data = new byte[64];
    }

    /**
     * Grows to the larger of twice the current capacity and length + n, and copies only the used
     * bytes. Example: with capacity 64 and length 63, putInt calls grow(4) and gets max(128, 67) =
     * 128. With a capacity of 0, doubling gives 0, so length + n is used.
     */
    public final void grow(int n) {
        byte[] oldData = this.data;
        int doubled = oldData.length * 2;
        int size = this.length + n;
        if (doubled > size) {
            size = doubled;
        }
        byte[] newData = new byte[size];
        System.arraycopy(oldData, 0, newData, 0, this.length);
        this.data = newData;
    }

    /**
     * Writes two single bytes, each cut to its low eight bits.
     */
    public final void putBytePair(int first, int second) {
        int position = this.length;
        if (position + 2 > this.data.length) {
            grow(2);
        }
        byte[] buffer = this.data;
        int next = position + 1;
        buffer[position] = (byte) first;
        int end = next + 1;
        buffer[next] = (byte) second;
        this.length = end;
    }

    public final void putByte(int value) {
        int position = this.length;
        int end = position + 1;
        if (end > this.data.length) {
            grow(1);
        }
        this.data[position] = (byte) value;
        this.length = end;
    }

    public ByteVector(int initialSize) {
        this.data = new byte[initialSize];
    }

    /**
     * Writes the low 16 bits high byte first, so 0x1234 becomes 0x12 then 0x34.
     */
    public final void putShort(int value) {
        int position = this.length;
        if (position + 2 > this.data.length) {
            grow(2);
        }
        byte[] buffer = this.data;
        int next = position + 1;
        buffer[position] = (byte) (value >>> 8);
        int end = next + 1;
        buffer[next] = (byte) value;
        this.length = end;
    }

    // Writes one byte followed by a big-endian short.
    public final void putMedium(int first, int value) {
        int position = this.length;
        if (position + 3 > this.data.length) {
            grow(3);
        }
        byte[] buffer = this.data;
        int second = position + 1;
        buffer[position] = (byte) first;
        int third = second + 1;
        buffer[second] = (byte) (value >>> 8);
        int end = third + 1;
        buffer[third] = (byte) value;
        this.length = end;
    }

    /**
     * Writes all 32 bits high byte first, so 0x01020304 becomes 01 02 03 04.
     */
    public final void putInt(int value) {
        int position = this.length;
        if (position + 4 > this.data.length) {
            grow(4);
        }
        byte[] buffer = this.data;
        int second = position + 1;
        buffer[position] = (byte) (value >>> 24);
        int third = second + 1;
        buffer[second] = (byte) (value >>> 16);
        int fourth = third + 1;
        buffer[third] = (byte) (value >>> 8);
        int end = fourth + 1;
        buffer[fourth] = (byte) value;
        this.length = end;
    }
}
