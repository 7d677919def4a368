package app.core;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Runs input streams through a block cipher for reading.
 */
public final class CipherStreams {
  /**
   * Reads the given stream in 16-byte blocks, processes each full block with
   * the cipher and returns the result as an in-memory stream.
   */
  public static InputStream blockCipherStream(byte[] key, InputStream in) {
    ByteArrayOutputStream out = new ByteArrayOutputStream();

    try {
      BlockCipher cipher = new BlockCipher();
      cipher.init(key, 128);

      // Full 16-byte blocks are processed one at a time.
      byte[] block = new byte[16];
      byte[] encrypted = new byte[16];

      int offset = 0;
      int read;
      // Short reads accumulate in block until 16 bytes are present. Trailing bytes that do not
      // fill a block are dropped: a 40-byte input yields 32 bytes.
      while ((read = in.read(block, offset, 16 - offset)) > 0) {
        if (read + offset < 16) {
          offset += read;
          continue;
        }

        cipher.processBlock(block, encrypted);
        out.write(encrypted, 0, 16);
        offset = 0;
      }
      out.flush();
    }
    catch (Exception e) {
      // On failure, the bytes processed so far are still returned.
      e.printStackTrace();
    }
    // The whole result is held in memory.
    return new ByteArrayInputStream(out.toByteArray());
  }
}
