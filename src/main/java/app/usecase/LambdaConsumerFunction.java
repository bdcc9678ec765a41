/*
 * Wraps one Kotlin function so it can act as both an RxJava 3 Consumer and Function: accept calls
 * it and drops the result, while apply returns it.
 */
package app.usecase;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionBase;

public final /* synthetic */ class LambdaConsumerFunction implements Consumer, Function {
    public final /* synthetic */ Function1 function;

    public LambdaConsumerFunction(FunctionBase function) {
        // The cast throws ClassCastException at construction if the given FunctionBase is not also
        // a Function1.
        this.function = (Function1) function;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public void accept(Object p0) {
        this.function.invoke(p0);
    }

    @Override // io.reactivex.rxjava3.functions.Function
    public Object apply(Object p0) {
        return this.function.invoke(p0);
    }
}
