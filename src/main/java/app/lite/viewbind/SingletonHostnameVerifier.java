package app.lite.viewbind;

import org.conscrypt.ConscryptHostnameVerifier;

public final class SingletonHostnameVerifier implements ConscryptHostnameVerifier {
    /**
     * One shared instance; the class declares no fields of its own.
     */
    public static final SingletonHostnameVerifier INSTANCE = new SingletonHostnameVerifier();
}
