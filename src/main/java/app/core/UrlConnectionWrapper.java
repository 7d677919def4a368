package app.core;

import java.awt.Desktop;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLConnection;

/**
 * Sets up a <code>URLConnection</code> for a request, and opens addresses in the browser.
 */
public final class UrlConnectionWrapper {
	private URLConnection connection;

	public UrlConnectionWrapper(URLConnection connection) {
		this.connection = connection;
	}

	/**
	 * Sets whether the connection may use caches.
	 */
	public void setUseCaches(boolean useCaches) {
		connection.setUseCaches(useCaches);
	}

	public void setRequestProperty(String key, String value) {
		connection.setRequestProperty(key, value);
	}

	public void setReadTimeout(int timeout) {
		connection.setReadTimeout(timeout);
	}

	/**
	 * Lets the request send a body as well as read the reply.
	 */
	public void enableInputOutput() {
		connection.setDoInput(true);
		connection.setDoOutput(true);
	}

	public OutputStream getOutputStream() throws IOException {
		return connection.getOutputStream();
	}

	public InputStream getInputStream() throws IOException {
		return connection.getInputStream();
	}

	/**
	 * Opens the address in the desktop's browser.
	 */
	public static void openInBrowser(String url) throws IOException, URISyntaxException {
		Desktop.getDesktop().browse(new URI(url));
	}
}
