/*
 * Shows the about text, plus a trailing newline, in an information dialog owned by the launcher
 * and titled with the confirm title. Launcher attaches it to its info label, so each click on that
 * label opens the dialog.
 */
package app.core;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JOptionPane;

final class AboutClickListener extends MouseAdapter {
    private Launcher owner = null;

    AboutClickListener(Launcher parent) {
        owner = parent;
    }

    @Override
    public final void mouseClicked(MouseEvent event) {
        String aboutText = Messages.getString(MessageKeys.ABOUT_TEXT);
        String message = aboutText + "\n";
        String title = Messages.getString(MessageKeys.CONFIRM_TITLE);
        JOptionPane.showMessageDialog(owner, message, title,
                JOptionPane.INFORMATION_MESSAGE);
    }
}
