/*
 * Wraps one fixed string literal as a two-argument suspend lambda: invoke ignores its first
 * argument, treats the second as the continuation, builds a fresh instance through create and runs
 * invokeSuspend with Unit.
 */
package app.ads.parser;

import ih.SuspendLambda;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "", f = "ParserCA.kt", l = {}, m = "invokeSuspend")
public final class ParserCaTaskE extends SuspendLambda implements Function2 {

    public ParserCaTaskE(Continuation<? super ParserCaTaskE> continuation) {
        super(2, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed Result passed in is rethrown here, so the literal is never returned in its
        // place.
        ResultKt.throwOnFailure(obj);
        return "&#65329";
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ParserCaTaskE((Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ParserCaTaskE) (Continuation) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
