/*
 * Resumption frame for the collector's emit: on invokeSuspend it keeps the incoming value in
 * result, sets the sign bit of label so the call is seen as a resume, and calls emit again with
 * null and this continuation, passing emit's return value back.
 */
package app.lite.render;

import coroutines.ContinuationImpl;
import continuations.ContinuationCallback;

public final class MraidEmitRetryContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.u46f_2 collector;

    public MraidEmitRetryContinuation(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.u46f_2 collector, ContinuationCallback continuationCallback) {
        super(continuationCallback);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
