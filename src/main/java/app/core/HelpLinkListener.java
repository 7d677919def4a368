/*
 * On each click, reads the help address from the message table and opens it with
 * UrlConnectionWrapper; any exception is only printed and the click has no other effect.
 */
package app.core;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class HelpLinkListener extends MouseAdapter {

    HelpLinkListener(Launcher parent) {
    }

    @Override
    public final void mouseClicked(MouseEvent event) {
        try {
            String helpUrl = Messages.getString(MessageKeys.HELP_URL);
            UrlConnectionWrapper.openInBrowser(helpUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
