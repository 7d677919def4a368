/*
 * Swing action that closes the target Launcher on every trigger and ignores the event details.
 */
package app.core;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Class for setting up actions.
 */
final class RunnableAction extends AbstractAction { 
	private Launcher target;
	
	RunnableAction(Launcher target) {       
		this.target = target;
	}  

	public final void actionPerformed(ActionEvent ae) {    
		target.close();
	}
}
