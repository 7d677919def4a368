package app.core;

/**
 * Central repository for application-wide constants including
 * paths, host names, and branding strings.
 */
public final class AppConstants extends StringSupplierFactory
{
	/** Base path for local images. */
	public static byte[]	imageBasePath	= new byte[] {	'/', 'i', 'm', 'a', 'g', 'e', 's', '/', 'l', 'o', 'c',
															'/' };

	/** Application display name. */
	public static String	appName			= "Plotwise";

	/** Default production host name. */
	public static String	siteHost		= "www.plotwise.example";

	/** Standard HTTP protocol prefix. */
	public static String	httpPrefix		= "http://";
}
