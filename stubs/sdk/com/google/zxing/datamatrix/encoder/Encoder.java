/*
 * Stand-in for ZXing's datamatrix Encoder (com.google.zxing:core, whose Encoder is package-private):
 * one of the encodation modes.
 */
package com.google.zxing.datamatrix.encoder;

public interface Encoder {
    void encode(EncoderContext context);
}
