/*
 * apply passes its argument to the stored function's invoke and returns the result cast to tl.p_2.
 */
package app.observers;

public final class MapFunction implements xl.e_2 {
    public final vn.l_2 function;

    public MapFunction(MapFunctionLambda function1) {
        this.function = function1;
    }

    @Override
    public final Object apply(Object obj) {
        vn.l_2 tmp0 = this.function;
        wn.k_2.f(tmp0, "$tmp0");
        return (tl.p_2) tmp0.invoke(obj);
    }
}
