package app.ads.parser;

import androidx.lifecycle.w0_2;

import ch.Unit;
import gh.Continuation;
import ih.DebugMetadata;
import ih.SuspendLambda;
import oh.Function2;

@DebugMetadata(c = "", f = "ParserCA.kt", l = {}, m = "invokeSuspend")
public final class ParserCaTaskK extends SuspendLambda implements Function2 {

    public ParserCaTaskK(Continuation<? super ParserCaTaskK> continuation) {
        super(2, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        w0_2.r(obj);
        return "&#65330";
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ParserCaTaskK((Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ParserCaTaskK) create(obj, (Continuation) obj2)).invokeSuspend(Unit.a);
    }
}
