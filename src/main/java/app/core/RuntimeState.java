package app.core;

/**
 * Holds global runtime state for the application including platform type,
 * working directories, and a UI color.
 */
public final class RuntimeState
{
	/** Platform type code; -1 until set. */
	public static int	platformType	= - 1;
	/** Application working directory path. */
	public static String	workDir			= "./";
	/** Temporary files directory path. */
	public static String	tempDir			= "./tmp";
	/** Tabbed pane background color, reused as its dark shadow color. */
	public static AppColor	tabShadowColor;
}
