/*
 * Tests the string codec pair: AesCipher encrypts text and returns it in Base64Codec's form, and
 * decrypts it back. Base64Codec is standard Base64 with '_' for '+', '-' for '/' and '*' for '='
 * padding, and it rejects input whose length is not a multiple of four.
 */
package com.selvarel.codec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class CodecTest {

    @Test
    public void aesRoundTripThroughBase64Variant() {
        String text = "战斗鸡 score 12345";
        String encoded = AesCipher.encrypt(text);
        assertNotEquals(text, encoded);
        // Padding always rounds the output up to whole four-character groups.
        assertEquals(0, encoded.length() % 4);
        assertEquals(text, AesCipher.decrypt(encoded));
    }

    @Test
    public void aesDecryptOfCorruptedTextGivesNull() {
        // Five bytes is not a whole AES block, so decryption cannot succeed; the codec returns
        // null rather than throwing.
        assertNull(AesCipher.decrypt(Base64Codec.encode(new byte[5])));
    }

    @Test
    public void base64UsesUnderscoreDashAndStarPadding() {
        byte[] data = {(byte) 0xfb, (byte) 0xff, 0x01, 0x02};
        String encoded = Base64Codec.encode(data);
        // Standard Base64 of FB FF 01 02 is "+/8BAg=="; swapping '+' for '_', '/' for '-' and '='
        // for '*' gives the expected string.
        assertEquals("_-8BAg**", encoded);
        assertArrayEquals(data, Base64Codec.decode(encoded));
    }

    @Test(expected = IllegalArgumentException.class)
    public void base64RejectsLengthNotMultipleOfFour() {
        Base64Codec.decode("abc");
    }
}
