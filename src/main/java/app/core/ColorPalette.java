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
		AppColor.rgb(146, 208, 80);
		AppColor.rgb(255, 133, 133);
		AppColor.rgb(155, 155, 255);
		AppColor.rgba(146, 208, 80, 180);
		AppColor.rgba(255, 133, 133, 210);
		AppColor.rgba(155, 155, 255, 180);
	}
}
