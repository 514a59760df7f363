/*
 * Continuation that re-enters the collector's suspending emit: invokeSuspend stores the resumed
 * value in result, sets the sign bit of label to mark a resumption, then calls emit with a null
 * value and this object, returning whatever emit returns.
 */
package app.lite.render;

import coroutines.ContinuationImpl;
import continuations.ContinuationCallback;

public final class MraidEmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.u46f_2 collector;

    public MraidEmitContinuation(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.u46f_2 collector, ContinuationCallback continuationCallback) {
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
