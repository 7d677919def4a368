package app.core;

/**
 * Creates the chart palette colors (green, red, blue and their
 * translucent variants) when the class is loaded.
 */
public class ColorPalette
{
	static
	{
		// These run once, when the class is first initialized; the returned colors are not kept in
		// this class.
		AppColor.fromRgb(146, 208, 80);
		AppColor.fromRgb(255, 133, 133);
		AppColor.fromRgb(155, 155, 255);
		AppColor.fromRgba(146, 208, 80, 180);
		AppColor.fromRgba(255, 133, 133, 210);
		AppColor.fromRgba(155, 155, 255, 180);
	}
}
