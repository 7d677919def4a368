package app.core;

/**
 * Class holding numeric status codes.
 */

public final class StatusCodes {
	public static int statusOne = 1000;
	public static int statusTwo = 1035;
	public static int statusThree = 3166;
	public static int statusFour = 3167;
}
