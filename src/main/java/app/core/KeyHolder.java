package app.core;

import java.security.SecureRandom;

/**
 * Holds key data and derives a key string from it.
 */
public final class KeyHolder {
  /** Buffer for key data. */
  private byte[] buffer = new byte[128];
  /** Active length of the buffer. */
  private int length = 0;

  /**
   * Sets the key data buffer.
   */
  public final void setData(byte[] data) {
    // Earlier data is replaced, not appended. Input longer than 128 bytes throws
    // ArrayIndexOutOfBoundsException.
    length = 0;
    for (int i = 0; i < data.length; i++) {
      buffer[length] = data[i];
      length++;
    }
  }

  /**
   * Generates random key bytes.
   */
  public static byte[] generateRandomBytes() {
    SecureRandom random = new SecureRandom();
    byte[] data = new byte[16];
    for (int i = 0; i < 16; i++) {
      // nextInt(255) yields 0 to 254, so the byte 0xFF never appears. Values from 128 up become
      // negative bytes.
      data[i] = (byte) random.nextInt(255);
    }
    return data;
  }

  /**
   * Copies the internal buffer to a new array.
   */
  private byte[] copyBuffer() {
    byte[] result = new byte[length];
    for (int i = 0; i < length; i++) {
      result[i] = buffer[i];
    }
    return result;
  }

  /**
   * Derives a 16-character key string from the buffered data.
   */
  public final String deriveKey() {
    byte[] buff;

    do {
      buff = CipherBridge.invokeCipher(copyBuffer(),
          "http://www.plotwise.example/support/".getBytes(), false);

      if (buff.length < 16) {
        buff = CipherBridge.invokeCipher(buff, "http://www.plotwise.example/support/".getBytes(),
            false);
      }
    }
    while (buff.length < 16);

    String key = new String(buff);

    // The key is doubled until it reaches 16 characters, then cut to length: 10 characters become
    // 20, then 16.
    while (key.length() < 16) {
      key += key;
    }

    key = key.substring(0, 16);

    return key;
  }
}
