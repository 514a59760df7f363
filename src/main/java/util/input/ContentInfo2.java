/*
 * Common view over committed input-method content: its description, content URI, optional link
 * URI, read-permission request, and the underlying platform object. It lets commit handling work
 * with a wrapper rather than the framework type.
 */
package util.input;

import android.content.ClipDescription;
import android.net.Uri;

public interface ContentInfo2 {
    ClipDescription getDescription();

    Uri getContentUri();

    Uri getLinkUri();

    void requestPermission();

    Object unwrap();
}
