package app.core;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

/**
 * Class for handling hostnames during SSL handshake.
 */

final class TrustAllHostnameVerifier implements HostnameVerifier {
    public boolean verify(String hostname, SSLSession session) {
      //only reached when the built-in host name check has not matched
      return false;
    }
}
