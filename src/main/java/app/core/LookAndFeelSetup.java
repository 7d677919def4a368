package app.core;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Insets;
import java.util.Enumeration;

import javax.swing.BorderFactory;
import javax.swing.UIDefaults;
import javax.swing.UIManager;

/**
 * Configures UI fonts, table styles, component centering helpers, and
 * look-and-feel customization for the application.
 */
public final class LookAndFeelSetup
{
	/**
	 * Centers the given component within the specified container.
	 * @param src the container component
	 * @param toCenter the component to center
	 */
	public static final void centerComponent(Container src, Component toCenter)
	{
		// The position is relative to src's own location. If toCenter is larger than src, the
		// offsets are negative and it extends left of or above src.
		toCenter.setLocation(src.getX() + (src.getWidth() - toCenter.getWidth()) / 2,
				src.getY() + (src.getHeight() - toCenter.getHeight()) / 2);
	}
	
	/**
	 * Sets up fonts for UI components based on the current platform type.
	 * Iterates through UIManager defaults and applies appropriate font
	 * sizes.
	 */
	public static void applyFonts()
	{
		Font normal;
		Font menu;
		// Platform type 2 gets both fonts one point smaller than other platforms.
		if (RuntimeState.platformType == 2)
		{
			normal = new Font("dialog", Font.PLAIN, 10);
			menu = new Font("dialog", Font.PLAIN, 11);
		}
		else
		{
			normal = new Font("dialog", Font.PLAIN, 11);
			menu = new Font("dialog", Font.PLAIN, 12);
		}

		// UIManager values are read when components are created, so these fonts affect only
		// components built after this call.
		setFontsForKeys(normal, menu);

		UIManager.put("Button.margin", new Insets(2, 6, 2, 6));

	}

	/**
	 * Iterates through UIManager default keys and sets fonts for all
	 * keys containing a looked-up marker string.
	 * @param normal the default (non-menu) font
	 * @param menu the font used for menu items
	 */
	private static void setFontsForKeys(Font normal, Font menu)
	{
		UIDefaults defaults = UIManager.getDefaults();

		for (Enumeration e = defaults.keys(); e.hasMoreElements();)
		{
			Object key = e.nextElement();
			String s = key.toString();
			// The match is by substring against a looked-up marker. Keys that also contain "Menu"
			// get the second font, which is one point larger here.
			if (s.indexOf(Messages.getString(StatusCodes.fontKeyMarker)) != -1)
			{
				if (s.indexOf("Menu") == -1)
				{
					UIManager.put(s, normal);
				}
				else
				{
					UIManager.put(s, menu);
				}
			}
		}
	}

	/**
	 * Applies table, tab pane, and component styling through UIManager.
	 * Configures colors, borders, and fonts for tables, scroll panes,
	 * tabs, text fields, and split panes.
	 */
	public static void applyTableStyles()
	{

		// These defaults apply only to components created after this method runs.
		UIManager.put("TabbedPane.tabAreaInsets", new Insets(2, 0, 0, 0));
		UIManager.put("TabbedPane.selectedTabPadInsets", new Insets(1, 0, 1, 0));

		// With no tab background, tabShadowColor is null, and putting null for TabbedPane.darkShadow
		// removes that default.
		Color t = (Color) UIManager.get("TabbedPane.background");
		if (t == null)
		{
			RuntimeState.tabShadowColor = null;
		}
		else
		{
			// The alpha channel is copied along with the color components.
			RuntimeState.tabShadowColor = AppColor.fromRgba(t.getRed(), t.getGreen(), t.getBlue(),
					t.getAlpha());
		}

		UIManager.put("Table.gridColor", Color.LIGHT_GRAY);

		UIManager.put("TabbedPane.darkShadow", RuntimeState.tabShadowColor);
		UIManager.put("Tree.selectionBorderColor", Color.white);

		UIManager.put("Table.focusCellHighlightBorder", BorderFactory.createEmptyBorder(0, 0, 0, 0));

		UIManager.put("TableHeader.cellBorder", BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.gray),
				BorderFactory.createEmptyBorder(1, 0, 1, 0)));

		UIManager.put("Table.border", BorderFactory.createEtchedBorder());
		UIManager.put("SplitPaneDivider.border", BorderFactory.createEmptyBorder(1, 0, 1, 0));
		UIManager.put("ScrollPane.border", BorderFactory.createEtchedBorder());

		UIManager.put("TextField.border", BorderFactory.createEtchedBorder());
		UIManager.put("PasswordField.border", BorderFactory.createEtchedBorder());
		UIManager.put("ComboBox.border", BorderFactory.createEtchedBorder());
		
		if (RuntimeState.platformType == 1)
		{
			// Only platform type 1 replaces these four fonts, using a looked-up font name at size
			// 10.
			FontHolder.defaultFont = new Font(Messages.getString(StatusCodes.fontName), Font.PLAIN, 10);
			UIManager.put("Button.font", FontHolder.defaultFont);

			UIManager.put("TextArea.font", FontHolder.defaultFont);
			UIManager.put("TextPane.font", FontHolder.defaultFont);
			UIManager.put("EditorPane.font", FontHolder.defaultFont);
		}

		// The size is taken from the current default, so each call grows the table font by another
		// point.
		Font font = (Font) UIManager.get("Table.font");

		if (font == null)
		{
			new Font("Dialog", Font.PLAIN, 13);
			return;
		}

		String name = font.getName();
		int style = font.getStyle();

		UIManager.put("Table.font", new Font(name, style, font.getSize() + 1));
				 
	}
}
