/*
 * Suspend lambda built on the interceptable continuation base. It stores a caller-given arity and
 * inherits its context from the completion passed in.
 */
package ih;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public abstract class SuspendLambda extends ContinuationImpl implements FunctionBase {
    private final int arity;

    public SuspendLambda(int i, Continuation<Object> continuation) {
        super(continuation);
        // For example, SuspendLambda(2, c) reports arity 2 and uses c's context.
        this.arity = i;
    }

    public SuspendLambda(int i) {
        // Without a completion the context stays null, so calling getContext() on such an instance
        // fails.
        this(i, null);
    }

    @Override
    public int getArity() {
        return this.arity;
    }

    @Override
    public String toString() {
        // A lambda with no completion prints its signature. Otherwise it prints as a continuation.
        if (getCompletion() == null) {
            String renderLambdaToString = Reflection.renderLambdaToString(this);
            Intrinsics.checkNotNullExpressionValue(renderLambdaToString, "renderLambdaToString(this)");
            return renderLambdaToString;
        }
        String rImpl = super.toString();
        return rImpl;
    }
}
