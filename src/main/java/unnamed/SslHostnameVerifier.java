/*
 * Hostname check for TLS connections that returns whatever SSLSocketClient.verifyHostname decides
 * for the host and session; true accepts the host.
 */
package unnamed;

import com.weltetra.network.SSLSocketClient;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

public final class SslHostnameVerifier implements HostnameVerifier {
    @Override
    public final boolean verify(String hostname, SSLSession session) {
        return SSLSocketClient.verifyHostname(hostname, session);
    }
}
