/*
 * Applies or clears proxy system properties and records the choice in Settings. applyProxy first
 * resets the default Authenticator and installs a ProxyAuthenticator only for an enabled proxy
 * with auth and a non-empty user. Key names come from suppliers read once.
 */
package app.core;

import java.net.Authenticator;

/**
 * Class for setting Proxy properties.
 */

public final class ProxySettings {
	private static String proxyHostProperty = StringSupplierFactory.wrap(new EmptyStringSourceZ()).value();
	private static String proxyPortProperty = StringSupplierFactory.wrap(new EncodedStringTwo()).value();

	public static String loginKey =	StringSupplierFactory.wrap(new EncodedStringThree()).value();
	public static String hostKey =	StringSupplierFactory.wrap(new EncodedStringFour()).value();
	public static String portKey =	StringSupplierFactory.wrap(new EncodedStringFive()).value();
	public static String passwordKey = StringSupplierFactory.wrap(new EncodedStringSix()).value();
	public static String proxyKey =	StringSupplierFactory.wrap(new EncodedStringSeven()).value();
	public static String userKey = StringSupplierFactory.wrap(new
		EncodedStringEight()).value();
	
	private static String disabledValue =	StringSupplierFactory.wrap(new EncodedStringNine()).value();
	public static String enabledValue =	StringSupplierFactory.wrap(new EncodedStringOne()).value();

	public static void applyProxy(Settings settings, boolean enabled, String host,
		String port, boolean auth, String authUser, char[] pwdChars) {
		Authenticator.setDefault(null);
		
		// The password is copied into a String before the caller's array is zeroed, so after the
		// call the array holds only zeros.
		String authPassword = new String(pwdChars);
		
		for(int x = 0; x < pwdChars.length; x++)
			pwdChars[x] = 0;
		
		if(enabled) {
			System.setProperty(proxyHostProperty, host);
			System.setProperty(proxyPortProperty, port);
			
			if(auth && authUser != null && authUser.length() > 0)
				Authenticator.setDefault(new ProxyAuthenticator(authUser,
					authPassword));
		} else {
			System.getProperties().remove(proxyHostProperty);
			System.getProperties().remove(proxyPortProperty);
		}
	
		// Host and port are stored whether or not proxying is enabled; only proxyKey records the
		// on or off state.
		settings.setString(hostKey, host);
		settings.setString(portKey, port);
		settings.setString(proxyKey, enabled ? enabledValue : disabledValue);
	}
}
