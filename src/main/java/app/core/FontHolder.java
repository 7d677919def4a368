package app.core;

import java.awt.Font;

/**
 * Holds the font that <code>LookAndFeelSetup</code> gives buttons and text panes.
 */
final class FontHolder {
	static Font defaultFont;
}
