/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer: accept passes each item to the
 * stored function and drops its return value.
 */
package app.observers;

public final class FunctionConsumer implements io.reactivex.rxjava3.functions.Consumer {
    public final kotlin.jvm.functions.Function1 function;

    public FunctionConsumer(kotlin.jvm.functions.Function1 function1) {
        this.function = function1;
    }

    @Override
    public final void accept(Object obj) {
        kotlin.jvm.functions.Function1 tmp0 = this.function;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(obj);
    }
}
