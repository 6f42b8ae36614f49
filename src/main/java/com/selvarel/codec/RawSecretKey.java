/*
 * Minimal SecretKey that returns the algorithm, format and byte array given to its constructor.
 * getEncoded hands back that same array rather than a copy, so changing the array changes the key.
 */
package com.selvarel.codec;

import javax.crypto.SecretKey;

public final class RawSecretKey implements SecretKey {

  private String algorithm;

  private String format;

  private byte[] keyBytes;

  public RawSecretKey(String algorithm, String format, byte[] keyBytes) {
    this.algorithm = algorithm;
    this.keyBytes = keyBytes;
    this.format = format;
  }

  public final String getAlgorithm() {
    return this.algorithm;
  }

  public final byte[] getEncoded() {
    return this.keyBytes;
  }

  public final String getFormat() {
    return this.format;
  }
}
