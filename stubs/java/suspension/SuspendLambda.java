package suspension;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Adapter: kotlin.coroutines.jvm.internal.SuspendLambda as the Java code subclasses it (a raw
 * Function2 beside it, so not the Kotlin class itself): the arity and completion, create with the
 * arguments in R8's order, and invokeSuspend. kotlinx.coroutines starts such a block through its
 * Function2.invoke. As a Continuation, resumeWith runs invokeSuspend and hands its outcome on to
 * the completion.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class SuspendLambda implements Continuation<Object> {
    public final int arity;
    public final Continuation completion;

    protected SuspendLambda(int arity, Continuation completion) {
        this.arity = arity;
        this.completion = completion;
    }

    public abstract Continuation create(Continuation completion, Object value);

    public abstract Object invokeSuspend(Object result);

    @Override
    public CoroutineContext getContext() {
        return completion != null ? completion.getContext() : EmptyCoroutineContext.INSTANCE;
    }

    @Override
    public void resumeWith(Object result) {
        Object outcome;
        try {
            outcome = invokeSuspend(result);
        } catch (Throwable t) {
            outcome = ResultKt.createFailure(t);
        }
        // Kotlin's BaseContinuationImpl throws on a null completion and stops when invokeSuspend
        // returns COROUTINE_SUSPENDED; this stub skips null and always passes the outcome on.
        if (completion != null) {
            completion.resumeWith(outcome);
        }
    }
}
