/*
 * Converts strings to and from encrypted Base64Codec text with AES. One shared encryptor and one
 * shared decryptor are built once, in a static block, from a fixed key wrapped in RawSecretKey.
 * encrypt goes from UTF-8 bytes through AES to Base64Codec text, and decrypt runs the same steps
 * in reverse. Crypto and encoding failures are printed and turned into null. If the static block
 * fails, the cipher fields stay null and later calls throw NullPointerException.
 */
package com.selvarel.codec;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public final class AesCipher {

  // 16-byte AES key
  private static byte[] aesKey = new byte[] {
    0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0
  };

  private static Cipher decryptor = null;

  private static Cipher encryptor = null;

  static {
    try {
      encryptor = Cipher.getInstance("AES");
      decryptor = Cipher.getInstance("AES");
      RawSecretKey rawSecretKey = new RawSecretKey("AES",
          "RAW", aesKey);
      encryptor.init(Cipher.ENCRYPT_MODE, rawSecretKey);
      decryptor.init(Cipher.DECRYPT_MODE, rawSecretKey);
    } catch (InvalidKeyException invalidKeyException) {
      invalidKeyException.printStackTrace();
    } catch (NoSuchAlgorithmException noSuchAlgorithmException) {
      noSuchAlgorithmException.printStackTrace();
    } catch (NoSuchPaddingException noSuchPaddingException) {
      noSuchPaddingException.printStackTrace();
    }
  }

  private AesCipher() {}

  /**
   * Only block-size and padding errors are caught here. An IllegalArgumentException from
   * Base64Codec.decode, for a bad length or character, passes straight through decrypt.
   */
  private static byte[] decryptBytes(String encoded) {
    try {
      return decryptor.doFinal(Base64Codec.decode(encoded));
    } catch (IllegalBlockSizeException illegalBlockSizeException) {
      illegalBlockSizeException.printStackTrace();
    } catch (BadPaddingException badPaddingException) {
      badPaddingException.printStackTrace();
    }
    return null;
  }

  /**
   * Any failure, including a null text or a missing charset, gives null.
   */
  private static byte[] encryptBytes(String text) {
    try {
      return encryptor.doFinal(text.getBytes("UTF8"));
    } catch (Exception exception) {
      exception.printStackTrace();
    }
    return null;
  }

  /**
   * Returns null when AES decryption fails or the decrypted bytes cannot be read as UTF-8.
   */
  public static final String decrypt(String encoded) {
    try {
      byte[] plainBytes = decryptBytes(encoded);
      if (plainBytes == null) {
        return null;
      }
      return new String(plainBytes, "UTF8");
    } catch (UnsupportedEncodingException unsupportedEncodingException) {
      unsupportedEncodingException.printStackTrace();
      return null;
    }
  }

  /**
   * encrypt never returns null on failure: a null from encryptBytes makes encode read the length
   * of a null array and throw NullPointerException.
   */
  public static final String encrypt(String text) {
    return Base64Codec.encode(encryptBytes(text));
  }
}
