/*
 * Hostname verifier whose type, fixed at construction, decides where each verify call goes: type 0
 * goes to Core.verifyHostname, and any other value goes to the platform's default
 * HttpsURLConnection verifier.
 */
package app.network.ssl;

import com.galnedex.wallet.di.Core;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class SslHostnameVerifier implements HostnameVerifier {
    // Selects which hostname check is delegated to.
    public final int type;

    public SslHostnameVerifier(int type) {
        this.type = type;
    }

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        switch (this.type) {
            case 0:
                return Core.verifyHostname(hostname, session);
            default:
                // The default verifier is fetched on every call, so a later
                // HttpsURLConnection.setDefaultHostnameVerifier change takes effect here.
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    }
}
