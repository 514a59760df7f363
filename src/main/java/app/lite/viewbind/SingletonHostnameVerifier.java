/*
 * Conscrypt hostname verifier that defers to the platform's default HTTPS verifier. It passes on
 * only the hostname and session and ignores the certificate array. It holds no state, so one
 * shared instance is exposed.
 */
package app.lite.viewbind;

import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import org.conscrypt.ConscryptHostnameVerifier;

public final class SingletonHostnameVerifier implements ConscryptHostnameVerifier {
    public static final SingletonHostnameVerifier INSTANCE = new SingletonHostnameVerifier();

    /** The platform's own host check, on the session of the handshake. */
    @Override
    public boolean verify(X509Certificate[] certs, String hostname, SSLSession session) {
        // The default verifier is looked up on each call, so a later change made through
        // HttpsURLConnection applies here.
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
