/*
 * Stand-in for play-services-measurement's internal copy of protobuf's ByteString (not served
 * here): a run of bytes with its size (g()) and the byte at an index (c(i)).
 */
package com.google.android.gms.internal.measurement;

public final class t6_2 {
    private final byte[] bytes;

    public t6_2(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    public int g() {
        return bytes.length;
    }

    public byte c(int index) {
        return bytes[index];
    }
}
