package app.core;

/**
 * Reads the folders that the application keeps its data and temporary files in.
 */
final class ReflectiveStringLoader {
	/** The user's home folder, the base of the data folder; null when unknown. */
	static String getHomeFolder() {
		return System.getProperty("user.home");
	}

	/** The temporary files folder, ending in a separator. */
	static String getTempFolder() {
		return JarInfo.withTrailingSlash(System.getProperty("java.io.tmpdir"));
	}

	/** The current folder, used when the home folder is unknown. */
	static String getCurrentFolder() {
		return System.getProperty("user.dir", ".");
	}
}
