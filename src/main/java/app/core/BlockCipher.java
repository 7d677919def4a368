package app.core;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Deciphers 16-byte AES blocks one at a time.
 */
final class BlockCipher {
	private Cipher cipher;

	/**
	 * Sets the key: its first <code>bits</code> / 8 bytes.
	 */
	void init(byte[] key, int bits) throws GeneralSecurityException {
		cipher = Cipher.getInstance("AES/ECB/NoPadding");
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, 0, bits / 8, "AES"));
	}

	/**
	 * Deciphers the 16-byte block <code>in</code> into <code>out</code>.
	 */
	void processBlock(byte[] in, byte[] out) throws GeneralSecurityException {
		cipher.update(in, 0, 16, out, 0);
	}
}
