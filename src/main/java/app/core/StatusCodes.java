package app.core;

/**
 * Class holding numeric message keys.
 */

public final class StatusCodes {
	/** Key of the text that marks the UI defaults' font keys. */
	public static int fontKeyMarker = 1000;
	/** Key of the font name that platform type 1 gets. */
	public static int fontName = 1035;
	public static int statusThree = 3166;
	public static int statusFour = 3167;
}
