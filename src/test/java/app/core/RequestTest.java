/*
 * Round-trips a posted form through the loopback server with an enciphered reply, and checks the
 * key derivation and the identifier encoding.
 */
package app.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.jupiter.api.Test;

class RequestTest {

	@Test
	void aPostedFormsEncipheredReplyReadsBackLineByLine() throws Exception {
		byte[] key = KeyHolder.generateRandomBytes();
		Cipher aes = Cipher.getInstance("AES/ECB/NoPadding");
		aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
		String text = "ok\nname[*]Größe\n";
		// AES without padding takes only whole 16-byte blocks, so newlines are added until the
		// UTF-8 length, which counts ö and ß as two bytes each, is a multiple of 16; the extra
		// lines follow the two that are read back.
		while(text.getBytes(StandardCharsets.UTF_8).length % 16 != 0)
			text += "\n";
		byte[] reply = aes.doFinal(text.getBytes(StandardCharsets.UTF_8));
		List<String> requests = Collections.synchronizedList(new ArrayList<>());
		int port = TestSupport.serve(Map.of("/update", reply), requests);

		Map<String, String> form = new HashMap<>();
		form.put("id", "a b&c");
		BufferedDataInput lines = new BufferedDataInput(CipherStreams.blockCipherStream(key,
				HttpPoster.post(form, "http://127.0.0.1:" + port + "/update")));

		assertEquals("ok", lines.readLine());
		assertEquals("name[*]Größe", lines.readLine());
		// The form body is URL-encoded: the space becomes "+" and "&" becomes "%26".
		assertTrue(requests.get(0).endsWith("\nid=a+b%26c"), requests.get(0));
		assertTrue(requests.get(0).contains(": " + AppConstants.appName + "\n"), requests.get(0));
	}

	@Test
	void theDerivedKeyIsSixteenCharactersThatSurviveTheRequest() {
		KeyHolder holder = new KeyHolder();
		holder.setData(new byte[17]);
		String key = holder.deriveKey();
		assertEquals(16, key.length());
		// The key survives conversion to bytes and back in the default charset.
		assertEquals(key, new String(key.getBytes()));
		byte[] high = new byte[17];
		high[0] = (byte)0x80;
		holder.setData(high);
		String first = holder.deriveKey();
		high[0] = (byte)0x81;
		holder.setData(high);
		// Changing the first byte from 0x80 to 0x81 changes the key, so bytes with the top bit set
		// still count.
		assertNotEquals(first, holder.deriveKey());

		byte[] id = CipherBridge.invokeCipher(KeyHolder.generateRandomBytes(), key.getBytes(), false);
		assertEquals(22, id.length);
		// The enciphered identifier is 22 characters drawn only from letters, digits, "_" and "-".
		assertTrue(new String(id).matches("[A-Za-z0-9_-]+"));
	}
}
