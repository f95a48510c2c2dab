/*
 * Stand-in for ZXing's datamatrix EncoderContext (com.google.zxing:core, whose fields are
 * package-private): the message, the position in it, the codewords written so far, the mode to
 * switch to, and the smallest ECC 200 symbol (by data capacity) that holds a given count.
 */
package com.google.zxing.datamatrix.encoder;

public final class EncoderContext {
    private static final int[] DATA_CAPACITIES = {3, 5, 8, 12, 18, 22, 30, 36, 44, 62, 86, 114, 144, 174, 204, 280, 368, 456, 576, 696, 816, 1050, 1304, 1558};

    public final String message;
    public final StringBuilder codewords = new StringBuilder();
    public int pos;
    public int newEncoding = -1;
    public SymbolInfo symbolInfo;

    public EncoderContext(String message) {
        this.message = message;
    }

    public boolean hasMoreCharacters() {
        return pos < message.length();
    }

    public char getCurrentChar() {
        return message.charAt(pos);
    }

    public int getCodewordCount() {
        return codewords.length();
    }

    public void writeCodeword(char codeword) {
        codewords.append(codeword);
    }

    public void updateSymbolInfo(int len) {
        if (symbolInfo == null || len > symbolInfo.dataCapacity) {
            for (int capacity : DATA_CAPACITIES) {
                if (capacity >= len) {
                    symbolInfo = new SymbolInfo(capacity);
                    return;
                }
            }
            throw new IllegalArgumentException("Can't find a symbol arrangement that matches the message. Data codewords: " + len);
        }
    }

    public static final class SymbolInfo {
        public final int dataCapacity;

        public SymbolInfo(int dataCapacity) {
            this.dataCapacity = dataCapacity;
        }
    }
}
