/*
 * Wraps an input connection so that content committed by an input method goes to a
 * ContentCommitter first. The wrapped connection handles it only if the committer reports failure.
 */
package util.input;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import contentinfo.Source;

public final class ContentInputConnection extends InputConnectionWrapper {
    public final ContentCommitter handler;

    public ContentInputConnection(InputConnection inputConnection, ContentCommitter contentCommitter) {
        // false makes the wrapper non-mutable, so the target connection cannot be replaced later.
        super(inputConnection, false);
        this.handler = contentCommitter;
    }

    @Override
    public final boolean commitContent(InputContentInfo info, int flags, Bundle opts) {
        // The || short-circuits: super.commitContent runs only when the handler returns false, so
        // content is never delivered twice.
        return (this.handler.commitInputContent(info != null && Build.VERSION.SDK_INT >= 25 ? new Source(new ContentInfoWrapper(info), 26) : null, flags, opts)) || super.commitContent(info, flags, opts);
    }
}
