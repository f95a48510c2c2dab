/*
 * Stand-in for play-services-measurement's internal copy of protobuf's ByteString (not served
 * here): a run of bytes with its size and the byte at an index.
 */
package com.google.android.gms.internal.measurement;

public final class ByteString {
    private final byte[] bytes;

    public ByteString(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    public int size() {
        return bytes.length;
    }

    public byte byteAt(int index) {
        return bytes[index];
    }
}
