/*
 * Base for coroutine continuations that carry their own context and wrap themselves through that
 * context's interceptor. intercepted() asks the interceptor once and caches the wrapper.
 * releaseIntercepted() hands the wrapper back and replaces the cache with the completed marker, so
 * it runs after intercepted() has been used.
 */
package ih;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.coroutines.jvm.internal.CompletedContinuation;
import kotlin.jvm.internal.Intrinsics;

public abstract class ContinuationImpl extends BaseContinuationImpl {
    private final CoroutineContext _context;
    /**
     * Holds the cached interceptor wrapper, this object itself, or the completed marker after
     * release.
     */
    private transient Continuation<Object> intercepted;

    public ContinuationImpl(Continuation<Object> completion, CoroutineContext context) {
        super(completion);
        this._context = context;
    }

    public ContinuationImpl(Continuation<Object> completion) {
        // Takes the completion's context. With a null completion the context is null, and any
        // later getContext() call fails with a NullPointerException.
        this(completion, completion != null ? completion.getContext() : null);
    }

    @Override
    public CoroutineContext getContext() {
        CoroutineContext coroutineContext = this._context;
        Intrinsics.checkNotNull(coroutineContext);
        return coroutineContext;
    }

    public final Continuation<Object> intercepted() {
        Continuation continuation = this.intercepted;
        if (continuation == null) {
            ContinuationInterceptor continuationInterceptor = getContext().get(ContinuationInterceptor.Key);
            // With no interceptor in the context, or one that returns null, the continuation uses
            // itself, and nothing will need releasing.
            if (continuationInterceptor == null || (continuation = continuationInterceptor.interceptContinuation(this)) == null) {
                continuation = this;
            }
            this.intercepted = continuation;
        }
        return continuation;
    }

    @Override
    public void releaseIntercepted() {
        Continuation<Object> continuation = this.intercepted;
        // Only a wrapper different from this object was created by the interceptor, so only that
        // case is handed back.
        if (!(continuation == null || continuation == this)) {
            ContinuationInterceptor interceptor = getContext().get(ContinuationInterceptor.Key);
            // The interceptor that produced the wrapper must still be in the context.
            Intrinsics.checkNotNull(interceptor);
            interceptor.releaseInterceptedContinuation(continuation);
        }
        this.intercepted = CompletedContinuation.INSTANCE;
    }
}
