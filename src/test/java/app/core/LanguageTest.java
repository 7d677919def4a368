/*
 * Checks that a language stored in the settings is loaded without asking, and that every language
 * file holds every key the code reads.
 */
package app.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import org.junit.jupiter.api.Test;

class LanguageTest {

	@Test
	void aSettingsFileHoldingALanguageGivesThatLanguagesMessages() throws Exception {
		TestSupport.newHome(1);
		Class.forName("LauncherFrame");
		assertTrue(Messages.isLoaded());
		assertEquals(1, AppConfig.language);
		assertEquals("Tutup", Messages.getString(MessageKeys.CLOSE_BUTTON));
		// The null second and third values leave {1} and {2} untouched; only {0} is replaced by
		// the file name.
		assertEquals("Saiz a.jar tidak sepadan dengan kemas kini.",
				Messages.getFormattedString(MessageKeys.SIZE_MISMATCH, "a.jar", null, null));
	}

	@Test
	void everyLanguageHoldsEveryKeyTheCodeReads() throws Exception {
		for(int mode = 0; mode < IndexedConstant.getCount(); mode++) {
			Properties texts = new Properties();
			// Language n is read from /images/loc/n.properties, for the ordinals 0 up to
			// IndexedConstant.getCount() minus one.
			texts.load(new InputStreamReader(Messages.class.getResourceAsStream("/images/loc/" + mode + ".properties"),
					StandardCharsets.UTF_8));
			for(Field key : MessageKeys.class.getDeclaredFields())
				assertTrue(texts.containsKey(Integer.toString(key.getInt(null))), mode + ": " + key.getName());
			assertTrue(texts.containsKey(Integer.toString(StatusCodes.fontKeyMarker)));
			assertTrue(texts.containsKey(Integer.toString(StatusCodes.fontName)));
		}
	}
}
