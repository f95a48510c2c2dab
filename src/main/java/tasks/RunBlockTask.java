package tasks;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** A coroutine body that runs a block and ends (the block's result is dropped). */
public final class RunBlockTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final Function0<?> block;

    public RunBlockTask(Function0<?> block, Continuation<?> completion) {
        this.block = block;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        block.invoke();
        return Unit.INSTANCE;
    }
}
