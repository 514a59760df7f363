/*
 * Adapts the platform InputContentInfo to ContentInfo2 by forwarding every call to the wrapped
 * instance. It can be built from URIs and a description, or around an existing object.
 */
package util.input;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class ContentInfoWrapper implements ContentInfo2 {
    public final InputContentInfo info;

    /**
     * Creates a new InputContentInfo from the content URI, description and link URI, in that
     * order.
     */
    public ContentInfoWrapper(Uri uri, ClipDescription description, Uri uri2) {
        this.info = new InputContentInfo(uri, description, uri2);
    }

    /**
     * The argument must be an InputContentInfo; any other type fails the cast at construction.
     */
    public ContentInfoWrapper(Object obj) {
        this.info = (InputContentInfo) obj;
    }

    @Override
    public final ClipDescription getDescription() {
        return this.info.getDescription();
    }

    @Override
    public final Uri getContentUri() {
        return this.info.getContentUri();
    }

    @Override
    public final Uri getLinkUri() {
        return this.info.getLinkUri();
    }

    @Override
    public final void requestPermission() {
        this.info.requestPermission();
    }

    @Override
    public final Object unwrap() {
        return this.info;
    }
}
