/*
 * Answers every authentication request with the one user name and password it was built with.
 */
package app.core;

import java.net.Authenticator;
import java.net.PasswordAuthentication;

/**
 * Class for proxy authentication.
 */

final class ProxyAuthenticator extends Authenticator {
	private String user, password;

	public ProxyAuthenticator(String user, String pwd) {
		this.user = user;
		this.password = pwd;
	}

	protected final PasswordAuthentication getPasswordAuthentication() {
		// Throws NullPointerException if the instance was built with a null password.
		return new PasswordAuthentication (user, password.toCharArray());
	}
}
