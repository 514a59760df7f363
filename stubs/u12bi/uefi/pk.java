// Stand-in for the app packer's start-up hook that LpMainActivityLite calls first in onCreate.
// No packer runs here, so it does nothing.
package u12bi.uefi;

import android.app.Activity;

public final class pk {
    public static void process(Activity activity) {
    }
}
