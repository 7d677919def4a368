/*
 * Runs once at class load. It loads the shared Settings, turns on look-and-feel window decorations
 * when the running Java version sorts at or after a minimum, picks a platform look and feel, and
 * fills package string constants from suppliers. The first static block runs before the second, so
 * settings is ready when the rest runs.
 */
package app.core;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.UIManager;

/**
 * Class for handling configuration and application settings.
 */

public final class AppConfig {
	public static Settings settings; 
	public static int language;
	
	static
	{
		settings = AppBootstrap2.loadSettings();
	}

    /**
     * Initializer for setting look and feel decorations, platform type
     * and the string constants.
     */
    static {       
		final String minVersion = "1.3.9"; 
				
		final String currentVersion = System.getProperty("java.version");

		int length =	currentVersion.length();
		int minLength =	minVersion.length();

		if(length > minLength)
			length = minLength;

		// Prefixes are compared as text, not as numbers. For example, current 1.8.0_292 is cut to
		// 1.8.0, minVersion.compareTo gives '3' minus '8' = -5, negation makes it 5, and
		// decorations are enabled.
		int status = -minVersion.substring(0, length).compareTo(
			currentVersion.substring(0, length));
			
		if(status >= 0) { 
			JFrame.setDefaultLookAndFeelDecorated(true);
			JDialog.setDefaultLookAndFeelDecorated(true);
		}	

		//try for windows/ mac os look and feel
		try {	
			String os = System.getProperty("os.name");
			
			if(os == null)
				throw new Exception("Can't determine system property.");	
			
			// platformType becomes 0 on Windows and 2 on Mac; other systems leave it unchanged.
			if(os.startsWith("Win")) { //use windows L&F
				RuntimeState.platformType = 0;
				UIManager.setLookAndFeel(
					"com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
			} else if(os.startsWith("Mac")) { //use Mac OS L&F
				RuntimeState.platformType = 2;
				
				//ensure native JMenuBar for Mac OS	
				System.setProperty("apple.laf.useScreenMenuBar", "true");
			}
		} catch(Exception e) {
			e.printStackTrace();
		}

		// This runs outside the try, so these constants are still set when the look-and-feel step
		// fails.
		jarChecksumKey = StringSupplierFactory.wrap(new EmptyStringSourceN()).value();
		redirectMarker = StringSupplierFactory.wrap(new EmptyStringSourceO()).value();
		keyParam = StringSupplierFactory.wrap(new EmptyStringSourceP()).value();
		buildStampParam = StringSupplierFactory.wrap(new EmptyStringSourceQ()).value();
		suffixParam = StringSupplierFactory.wrap(new EmptyStringSourceR()).value();
		updateUrl = StringSupplierFactory.wrap(new EmptyStringSourceS()).value();

		messagesFilePrefix =	StringSupplierFactory.wrap(
			new EmptyStringSourceT()
		);
    }  


    static final String jarChecksumKey;
    static final String redirectMarker;
    static final String keyParam;
    static final String buildStampParam;
    static final String suffixParam;
    static final String updateUrl;
    public static StringSupplier messagesFilePrefix;
}
