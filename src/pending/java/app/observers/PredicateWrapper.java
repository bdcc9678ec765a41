package app.observers;

/**
 * Adapts a Boolean function to xl.f_2; a null result throws when unboxed.
 */
public final class PredicateWrapper implements xl.f_2 {
    public final vn.l_2 function;

    public PredicateWrapper(PredicateLambda function1) {
        this.function = function1;
    }

    @Override
    public final boolean test(Object obj) {
        vn.l_2 tmp0 = this.function;
        wn.k_2.f(tmp0, "$tmp0");
        return ((Boolean) tmp0.invoke(obj)).booleanValue();
    }
}
