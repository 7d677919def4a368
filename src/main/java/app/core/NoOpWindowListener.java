/*
 * Implements every WindowListener method with an empty body, so a registered instance reacts to no
 * window event, and the final class cannot be subclassed to change that.
 */
package app.core;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

/**
 * Class for stub listener overrides.
 */

final class NoOpWindowListener implements WindowListener {
	public final void windowOpened(WindowEvent e) {	}
	public final void windowIconified(WindowEvent e) { }
	public final void windowDeiconified(WindowEvent e) { }
	public final void windowDeactivated(WindowEvent e) {}
	public final void windowClosing(WindowEvent e) {}
	public final void windowClosed(WindowEvent e) { }
	public final void windowActivated(WindowEvent e) { }
}
