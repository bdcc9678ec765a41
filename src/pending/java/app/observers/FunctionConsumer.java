package app.observers;

/**
 * Adapts a function to xl.d_2, invoking it and discarding the result.
 */
public final class FunctionConsumer implements xl.d_2 {
    public final vn.l_2 function;

    public FunctionConsumer(FunctionConsumerLambda function1) {
        this.function = function1;
    }

    @Override
    public final void accept(Object obj) {
        vn.l_2 tmp0 = this.function;
        wn.k_2.f(tmp0, "$tmp0");
        tmp0.invoke(obj);
    }
}
