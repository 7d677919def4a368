/*
 * Wraps Color construction behind the static factories fromRgb and fromRgba over private
 * constructors, and defines private named colors as AppColor instances built from fixed RGB
 * triples.
 */
package app.core;

import java.awt.Color;

/**
 * Class to define some commonly used colors.
 */

public final class AppColor extends Color {
	/**
	 * Packed RGB 0 through Color's single-int constructor gives opaque black, since that
	 * constructor always sets alpha to 255.
	 */
	public AppColor() {
		super(0);
	}

	public static final AppColor fromRgb(int red, int green, int blue)	{
		return new AppColor(red, green, blue);
	}

	private AppColor(int red, int green, int blue) {
		 super(red, green, blue);
	}

	/**
	 * Each component must lie in 0 to 255, or the Color constructor throws
	 * IllegalArgumentException.
	 */
	public static final AppColor fromRgba(int red, int green, int blue, int alpha) {
		return new AppColor(red, green, blue, alpha);
	}

	private AppColor(int red, int green, int blue, int alpha) {
		 super(red, green, blue, alpha);
	}

 	private static AppColor WHITE = new AppColor(255, 255, 255);

	private static AppColor LIGHT_GRAY = new AppColor(192, 192, 192);

	private static AppColor GRAY = new AppColor(128, 128, 128);

	private static AppColor DARK_GRAY = new AppColor(64, 64, 64);

	private static AppColor BLACK = new AppColor(0, 0, 0);

	private static AppColor RED = new AppColor(255, 0 ,0);

	private static AppColor PINK = new AppColor(255, 175 ,175);

	private static AppColor ORANGE = new AppColor(255, 200 ,0);

	private static AppColor YELLOW = new AppColor(255, 255 ,0);

	private static AppColor GREEN = new AppColor(0, 255 ,0);

	private static AppColor MAGENTA = new AppColor(255, 0 ,255);

	private static AppColor CYAN = new AppColor(0, 255 ,255);

	private static AppColor BLUE = new AppColor(0, 0 ,255);
}
