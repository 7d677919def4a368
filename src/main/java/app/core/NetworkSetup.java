/*
 * Sets process-wide HTTPS defaults: HttpsURLConnections created after init() use the package's
 * TrustAllManager and TrustAllHostnameVerifier unless they set their own.
 */
package app.core;

import java.security.GeneralSecurityException;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

/**
 * Registers the package's certificate and host name checks for HTTPS connections.
 */
final class NetworkSetup {
	static void init() {
		try {
			SSLContext context = SSLContext.getInstance("TLS");
			context.init(null, new TrustManager[] { new TrustAllManager() }, null);
			HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
			HttpsURLConnection.setDefaultHostnameVerifier(new TrustAllHostnameVerifier());
		} catch(GeneralSecurityException e) {
			// A failure is only printed; nothing was installed, so the JVM's defaults remain.
			e.printStackTrace();
		}
	}
}
