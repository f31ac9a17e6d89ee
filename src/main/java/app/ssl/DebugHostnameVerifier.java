package app.ssl;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * Checks server host names the default way; debug builds accept any host.
 */
public class DebugHostnameVerifier implements HostnameVerifier {
    private final boolean debug;

    public DebugHostnameVerifier(boolean debug) {
        this.debug = debug;
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        return debug || HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
