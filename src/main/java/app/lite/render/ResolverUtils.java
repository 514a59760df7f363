/*
 * Converts any value to a request.Request: a Request is returned unchanged, and anything else
 * becomes the data of a new request built with the Context read from the LocalReader.
 */
package app.lite.render;

import android.content.Context;

import androidx.compose.ui.platform.u6ee_2;

public abstract class ResolverUtils {
    public static final int DEFAULT_FLAGS = 0;
    /**
     * Packs a zero width and zero height into one long.
     */
    public static final long DEFAULT_SIZE = unit.SizePacker.pack(0, 0);

    public static final request.Request toNode(Object obj, runtime.LocalReader reader) {
        runtime.RuntimeToken token = runtime.RuntimeTokens.DEFAULT;
        if (obj instanceof request.Request) {
            return (request.Request) obj;
        }
        request.RequestBuilder builder = new request.RequestBuilder((Context) reader.read(u6ee_2.а));
        builder.data = obj;
        return builder.build();
    }
}
