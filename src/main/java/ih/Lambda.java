/*
 * Restricted-suspension lambda that always reports two parameters. Its toString renders the
 * lambda's signature while it has no completion.
 */
package ih;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public abstract class Lambda extends RestrictedContinuationImpl implements FunctionBase<Object> {
    public final int arity;

    public Lambda(Continuation completion) {
        super(completion);
        // The arity is fixed at 2 whatever the subclass declares.
        this.arity = 2;
    }

    @Override
    public final int getArity() {
        return this.arity;
    }

    @Override
    public final String toString() {
        // An instance without a completion prints as a lambda description. One bound to a
        // completion uses the continuation's own toString.
        if (getCompletion() == null) {
            String renderLambdaToString = Reflection.renderLambdaToString(this);
            Intrinsics.checkNotNullExpressionValue(renderLambdaToString, "renderLambdaToString(this)");
            return renderLambdaToString;
        }
        String rImpl = super.toString();
        return rImpl;
    }
}
