/*
 * Static checks on Conscrypt: whether its use is switched on through ConscryptFlags, and whether
 * the loaded library reports version 2.1.0 or later.
 */
package app.lite.viewbind;

import org.conscrypt.Conscrypt;

public abstract class ConscryptSupport {

    public static boolean isEnabled() {
        return ConscryptFlags.enabled;
    }

    @SuppressWarnings("SimplifiableConditionalExpression")
    public static boolean isConscryptVersionSupported() {
        Conscrypt.Version version = Conscrypt.version();
        // With major version 2, 2.0.5 fails while 2.1.0 and 2.4.2 pass; major versions below 2
        // always fail.
        if (version.major() == 2) {
            return version.minor() > 1
                    || (version.minor() == 1 && version.patch() >= 0); // 2.1.0+
        }
        return version.major() > 2; // Consider any 3+ version supported.
    }
}
