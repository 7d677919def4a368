package app.core;

import java.net.Authenticator;

/**
 * Class for setting Proxy properties.
 */

public final class ProxySettings {
	private static String proxyUserProperty = StringSupplierFactory.wrap(new EmptyStringSourceZ()).value();
	private static String proxyPasswordProperty = StringSupplierFactory.wrap(new EncodedStringTwo()).value();

	public static String schemeKey =	StringSupplierFactory.wrap(new EncodedStringThree()).value();
	public static String hostKey =	StringSupplierFactory.wrap(new EncodedStringFour()).value();
	public static String portKey =	StringSupplierFactory.wrap(new EncodedStringFive()).value();
	public static String typeKey = StringSupplierFactory.wrap(new EncodedStringSix()).value();
	public static String authKey =	StringSupplierFactory.wrap(new EncodedStringSeven()).value();
	public static String nonProxyKey = StringSupplierFactory.wrap(new
		EncodedStringEight()).value();
	
	private static String disabledValue =	StringSupplierFactory.wrap(new EncodedStringNine()).value();
	public static String enabledValue =	StringSupplierFactory.wrap(new EncodedStringOne()).value();

	public static void applyProxy(Settings settings, boolean enabled, String user,
		String password, boolean auth, String authUser, char[] pwdChars) {
		Authenticator.setDefault(null);
		
		String authPassword = new String(pwdChars);
		
		for(int x = 0; x < pwdChars.length; x++)
			pwdChars[x] = 0;
		
		if(enabled) {
			System.setProperty(proxyUserProperty, user);
			System.setProperty(proxyPasswordProperty, password);
			
			if(auth && authUser != null && authUser.length() > 0)
				Authenticator.setDefault(new ProxyAuthenticator(authUser,
					authPassword));
		} else {
			System.getProperties().remove(proxyUserProperty);
			System.getProperties().remove(proxyPasswordProperty);
		}
	
		settings.setString(hostKey, user);
		settings.setString(portKey, password);
		settings.setString(authKey, enabled ? enabledValue : disabledValue);
	}
}
