/*
 * Base for continuations limited to restricted suspension: they refuse any completion whose
 * context is not empty and always report the empty context.
 */
package ih;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;

public abstract class RestrictedContinuationImpl extends BaseContinuationImpl {
    public RestrictedContinuationImpl(Continuation<Object> completion) {
        super(completion);
        // A null completion passes. A completion with any real context throws
        // IllegalArgumentException.
        if (completion != null && !(completion.getContext() == EmptyCoroutineContext.INSTANCE)) {
            throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext".toString());
        }
    }

    @Override
    public final CoroutineContext getContext() {
        // This ignores the completion's context, which the constructor has already checked.
        return EmptyCoroutineContext.INSTANCE;
    }
}
