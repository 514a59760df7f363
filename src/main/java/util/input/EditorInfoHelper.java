/*
 * Static helper that records text as the editor's initial surrounding text, with the text taken to
 * start at offset 0.
 */
package util.input;

import android.view.inputmethod.EditorInfo;

public abstract class EditorInfoHelper {
    public static void setSurroundingText(EditorInfo editorInfo, CharSequence text) {
        editorInfo.setInitialSurroundingSubText(text, 0);
    }
}
