package app.core;

import java.io.File;

/**
 * Application initialization class that locates and creates the default
 * data directories, loads user settings from persistent storage, and
 * configures the system proxy.
 */
public final class AppBootstrap2
{
	/**
	 * This initializer precedes the static block in the source, so the name is set before
	 * loadSettings reads it.
	 */
	public static String	settingsFileName	= StringSupplierFactory.wrap(new EncodedSeedSource()).value();
	

	static
	{
		// Runs on class initialization and discards the result; each explicit call builds a new
		// Settings and repeats the directory setup.
		loadSettings();
	}

	/**
	 * Initializes application settings from the default directory.
	 * Creates required directories and loads the settings file.
	 * @return the loaded settings instance
	 */
	public static Settings loadSettings()
	{
		// This settings file uses ":=" between keys and values.
		Settings settings = new Settings(":=");

		String baseDir = ReflectiveStringLoader.getHomeFolder();
		if (baseDir == null)
		{
			baseDir = ReflectiveStringLoader.getCurrentFolder();
		}
		baseDir = JarInfo.withTrailingSlash(baseDir);

		String altDir = baseDir + ".Plotwise" + File.separatorChar;

		File dirObj = new File(altDir);
		File[] files = dirObj.listFiles();
		boolean hasFolder = false;

		// the hidden folder is used only if it already holds more than two entries
		if (files != null && files.length > 2)
		{
			hasFolder = true;
		}

		if (!hasFolder)
		{
			altDir = baseDir + "Plotwise" + File.separatorChar;
			dirObj = new File(altDir);
			// A failed mkdirs is not checked; the load below then just returns false.
			if (!dirObj.exists())
			{
				dirObj.mkdirs();
			}
		}
		
		RuntimeState.workDir = altDir;

		RuntimeState.tempDir = ReflectiveStringLoader.getTempFolder();

		String settingsPath = RuntimeState.workDir + settingsFileName;
		settings.load(settingsPath);

		// DATA_FOLDER is given a trailing slash, and the file is saved only when that changes it:
		// "C:\data" becomes "C:\data/".
		String folderPath = settings.getString("DATA_FOLDER");
		if (folderPath != null && !folderPath.endsWith("/") && !folderPath.endsWith("\\"))
		{
			settings.setString("DATA_FOLDER", folderPath + "/");
			settings.save(settingsPath);
		}

		try
		{
			// A proxy setup failure is printed and does not stop the settings from being returned.
			UrlConnector.configureSystemProxy();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return settings;
	}
	
}
