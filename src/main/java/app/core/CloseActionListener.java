/*
 * Hides the launcher when its button fires, which lets the wait loop in Launcher.launch carry on.
 */
package app.core;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CloseActionListener implements ActionListener {
    private Launcher owner = null;

    CloseActionListener(Launcher parent) {
        owner = parent;
    }

    public final void actionPerformed(ActionEvent event) {
        owner.setVisible(false);
    }
}
