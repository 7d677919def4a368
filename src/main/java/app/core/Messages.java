package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * The messages of the chosen language, read from its UTF-8 file among the resources.
 */
public final class Messages {
	/** Settings key of the number of languages. */
	public static String languageCountKey = "LANGUAGES";
	/** Settings key of the chosen language. */
	public static String languageKey = "LANGUAGE";

	private static final Messages instance = new Messages();
	private final Properties texts = new Properties();
	private boolean loaded = false;

	public static boolean isLoaded() {
		return instance.loaded;
	}

	public static Messages getInstance() {
		return instance;
	}

	/**
	 * Reads the messages of <code>language</code>, the file <code>basePath</code> + language + ".properties".
	 */
	public void load(String basePath, int language) throws IOException {
		String path = basePath + language + ".properties";
		InputStream in = Messages.class.getResourceAsStream(path);
		if(in == null)
			throw new IOException("No messages at " + path);
		try(InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
			texts.clear();
			texts.load(reader);
		}
		loaded = true;
	}

	/**
	 * Returns the message under the key, or null when there is none.
	 */
	public static String getString(int key) {
		return instance.texts.getProperty(Integer.toString(key));
	}

	/**
	 * Returns the message with the given values in place of {0}, {1} and {2}; null values leave theirs.
	 */
	public static String getFormattedString(int key, String first, String second, String third) {
		String text = getString(key);
		String[] values = { first, second, third };
		for(int i = 0; i < values.length; i++)
			if(values[i] != null)
				text = text.replace("{" + i + "}", values[i]);
		return text;
	}
}
