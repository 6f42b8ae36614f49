/*
 * Both directions work from two lookup tables filled once in a static block. encode turns every 3
 * bytes into 4 symbols and pads the output to a multiple of four characters. decode strips
 * trailing '*', rejects bad lengths and characters, and rebuilds 3 bytes from every 4 symbols.
 */
package com.selvarel.codec;

/**
 * Base64 variant that uses '_' and '-' as the last two symbols and '*' as padding.
 */
public final class Base64Codec {
    private static final String lineSeparator = System.getProperty("line.separator");
    private static char[] encodeTable;
    /**
     * Indexed by character code 0 to 127. A value of -1 marks a character outside the alphabet.
     */
    private static byte[] decodeTable;

    static {
        encodeTable = new char[64];
        char ch = 'A';

        int index;
        // index carries on across the three loops: 26 upper-case letters, 26 lower-case letters
        // and 10 digits leave it at 62 for the last two symbols.
        for (index = 0; ch <= 'Z'; ++index) {
            encodeTable[index] = ch;
            ch++;
        }

        for (ch = 'a'; ch <= 'z'; ++index) {
            encodeTable[index] = ch;
            ch++;
        }

        for (ch = '0'; ch <= '9'; ++index) {
            encodeTable[index] = ch;
            ch++;
        }

        encodeTable[index] = '_';
        encodeTable[index + 1] = '-';
        decodeTable = new byte[128];

        for (index = 0; index < decodeTable.length; ++index) {
            decodeTable[index] = -1;
        }

        for (index = 0; index < encodeTable.length; ++index) {
            decodeTable[encodeTable[index]] = (byte) index;
        }

    }

    private Base64Codec() {
    }

    /**
     * data must be non-null, since its length is read directly.
     */
    public static String encode(byte[] data) {
        return new String(encodeChars(data, data.length));
    }

    public static byte[] decode(String encoded) {
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        if (length % 4 != 0) {
            throw new IllegalArgumentException(
                    "Length of Base64 encoded input string is not a multiple of 4.");
        }
        // Strips the padding before sizing the output. Example: "QQ**" becomes length 2, so
        // outLength = 2 * 3 / 4 = 1.
        for (; (length > 0) && (chars[length - 1] == '*'); length--) ;
        int outLength = length * 3 / 4;
        byte[] out = new byte[outLength];
        int inPos = 0;
        for (int outPos = 0; inPos < length; ) {
            int in0 = chars[inPos++];
            int in1 = chars[inPos++];
            int in2;
            // In a short final group, missing symbols count as 'A', which decodes to 0, so the
            // bits they add are zero and those bytes are never written.
            if (inPos < length) {
                in2 = chars[inPos++];
            } else {
                in2 = 'A';
            }
            int in3;
            if (inPos < length) {
                in3 = chars[inPos++];
            } else {
                in3 = 'A';
            }
            // Checking for codes above 127 first keeps the decodeTable lookups in range.
            if ((in0 > 127) || (in1 > 127) || (in2 > 127) || (in3 > 127)) {
                throw new IllegalArgumentException("Illegal character in Base64 encoded data.");
            }
            int bits0 = decodeTable[in0];
            int bits1 = decodeTable[in1];
            int bits2 = decodeTable[in2];
            int bits3 = decodeTable[in3];
            if ((bits0 < 0) || (bits1 < 0) || (bits2 < 0) || (bits3 < 0)) {
                throw new IllegalArgumentException("Illegal character in Base64 encoded data.");
            }

            // Rebuilds three bytes from four 6-bit values. Example: "QQ" gives bits 16 and 16, so
            // out0 = 16 << 2 | 16 >>> 4 = 64 | 1 = 65.
            int out0 = bits0 << 2 | bits1 >>> 4;
            int out1 = (bits1 & 0xF) << 4 | bits2 >>> 2;
            int out2 = (bits2 & 0x3) << 6 | bits3;
            out[outPos++] = (byte) out0;
            // out1 and out2 are stored only while outLength leaves room, which drops the padding
            // bytes of the last group.
            if (outPos < outLength) {
                out[outPos++] = (byte) out1;
            }
            if (outPos < outLength) {
                out[outPos++] = (byte) out2;
            }
        }
        return out;
    }

    private static char[] encodeChars(byte[] data, int length) {
        // dataLength counts the output characters that carry data; the rest of the last group
        // becomes '*'. Example: 1 byte gives (4 + 2) / 3 = 2 data characters in an output of (1 +
        // 2) / 3 * 4 = 4, so 65 encodes as "QQ**".
        int dataLength = (length * 4 + 2) / 3;

        char[] out = new char[(length + 2) / 3 * 4];
        int inPos = 0;
        int outPos = 0;
        while (inPos < length) {
            int in0 = data[inPos++] & 0xFF;
            // Missing bytes in the last group are treated as 0, so the symbols they affect carry
            // zero bits or become padding.
            int in1 = inPos < length ? data[inPos++] & 0xFF : 0;
            int in2 = inPos < length ? data[inPos++] & 0xFF : 0;
            int out0 = in0 >>> 2;
            int out1 = (in0 & 0x3) << 4 | in1 >>> 4;
            int out2 = (in1 & 0xF) << 2 | in2 >>> 6;
            int out3 = in2 & 0x3F;
            out[outPos++] = encodeTable[out0];
            out[outPos++] = encodeTable[out1];
            out[outPos] = (outPos < dataLength ? encodeTable[out2] : '*');
            outPos++;
            out[outPos] = (outPos < dataLength ? encodeTable[out3] : '*');
            outPos++;
        }
        return out;
    }
}
