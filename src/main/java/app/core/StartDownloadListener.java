/*
 * Reacts to the start button. It disables both buttons, shows the progress bar, adds every entry's
 * size to the launcher's byte total, and calls advance to start downloading the first entry.
 */
package app.core;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class StartDownloadListener implements ActionListener {
    private Launcher owner = null;

    StartDownloadListener(Launcher parent) {
        owner = parent;
    }

    public final void actionPerformed(ActionEvent event) {
        owner.primaryButton.setEnabled(false);
        owner.closeButton.setEnabled(false);
        owner.progressBar.setVisible(true);

        // Calculate total bytes to download
        int i = 0;
        while (i < Launcher.entries.size()) {
            ServerEntry entry = (ServerEntry) Launcher.entries.elementAt(i);
            // Adds onto the current total rather than resetting it, so the sum starts from the
            // launcher's initial value of 1.
            owner.totalBytes += entry.size;
            i++;
        }

        // entryIndex is -1 here, either from the start or after onFailure's reset, so advance
        // begins with entry 0.
        owner.advance();  // start downloading the first file
    }
}
