/*
 * Implements X509TrustManager by handing every check to the platform's default X509 trust manager,
 * which is found on first use and cached. Client and server checks pass its CertificateException
 * on, while getAcceptedIssuers falls back to an empty array.
 */
package app.core;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Class for handling SSL certificates using the platform's trust store.
 */
final class TrustAllManager implements X509TrustManager {
	private X509TrustManager platformManager;

	/**
	 * Synchronized so that concurrent first calls build the factory only once; a failed lookup
	 * leaves the field null, so the next call tries again.
	 */
	private synchronized X509TrustManager platformManager()
		throws CertificateException {
		if(platformManager != null)
			return platformManager;
		try {
			TrustManagerFactory factory = TrustManagerFactory.getInstance(
				TrustManagerFactory.getDefaultAlgorithm());
			// A null KeyStore makes the factory use the platform's default trust store.
			factory.init((KeyStore)null);
			TrustManager[] managers = factory.getTrustManagers();
			for(int i = 0; i < managers.length; i++) {
				if(managers[i] instanceof X509TrustManager) {
					platformManager = (X509TrustManager)managers[i];
					return platformManager;
				}
			}
		} catch(GeneralSecurityException e) {
			throw new CertificateException(e);
		}
		// Reached when no returned manager is an X509TrustManager.
		throw new CertificateException("No X509TrustManager available");
	}

	public void checkClientTrusted(X509Certificate[] certs,
		String authType) throws CertificateException {
		platformManager().checkClientTrusted(certs, authType);
	}
	
	public void checkServerTrusted(X509Certificate[] certs,
		String authType) throws CertificateException {
		platformManager().checkServerTrusted(certs, authType);
	}

 	public X509Certificate[] getAcceptedIssuers() {
		try {
			return platformManager().getAcceptedIssuers();
		} catch(CertificateException e) {
			return new X509Certificate[0];
		}
	}
}
