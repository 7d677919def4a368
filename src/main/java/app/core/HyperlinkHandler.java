package app.core;

import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLFrameHyperlinkEvent;

/**
 * Class for handling hyperlink events. When a hyperlink is clicked,
 * its redirected to a location inside client's default browser.
 */

final class HyperlinkHandler implements HyperlinkListener {
   /**
	* Method for handling hyperlink events.
	*/

	public final void hyperlinkUpdate(HyperlinkEvent e) {
		if(e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
			JEditorPane pane = (JEditorPane)e.getSource();

			if(e instanceof HTMLFrameHyperlinkEvent) {
				HTMLFrameHyperlinkEvent  evt = (HTMLFrameHyperlinkEvent)e;
				HTMLDocument doc = (HTMLDocument)pane.getDocument();
				doc.processHTMLFrameHyperlinkEvent(evt);
				return;
			} 

			//let system handle hyperlink clicking
			try {
				URL url = e.getURL();

				if(url == null)
					return;

				UrlConnectionWrapper.openInBrowser(url.toString());
			} catch(Throwable t) { 
				t.printStackTrace(); 
			}
		}
	}
}
