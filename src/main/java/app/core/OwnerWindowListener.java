/*
 * Passes window events on to a Launcher. Deactivation brings an always-on-top owner back to the
 * front, and closing calls owner.close() and then exits the VM when Launcher.exitOnClose is set.
 */
package app.core;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Class for window event propagation.
 */

final class OwnerWindowListener extends WindowAdapter {
	private Launcher owner;
	
	OwnerWindowListener(Launcher owner) {
		this.owner = owner;
	}
	
	public final void windowDeactivated(WindowEvent e) {
		if(Launcher.isAlwaysOnTop(owner))
			owner.toFront();
	}
	
   /**
	* Window event to close dialog.
	*/

	public final void windowClosing(WindowEvent e) { 
		owner.close();
		
		if(Launcher.exitOnClose)
			System.exit(0);
	}
}
