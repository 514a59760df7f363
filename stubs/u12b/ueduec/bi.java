// Stand-in for the app packer's second start-up hook that LpMainActivityLite calls in onCreate.
// No packer runs here, so it does nothing.
package u12b.ueduec;

import android.app.Activity;

public final class bi {
    public static void b(Activity activity) {
    }
}
