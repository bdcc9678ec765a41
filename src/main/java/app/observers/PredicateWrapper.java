package app.observers;

/**
 * Adapts a Kotlin one-argument function to an RxJava Predicate: test calls the function and
 * unboxes its result as a Boolean, so a null or non-Boolean result throws instead of filtering.
 */
public final class PredicateWrapper implements io.reactivex.rxjava3.functions.Predicate {
    public final kotlin.jvm.functions.Function1 function;

    public PredicateWrapper(kotlin.jvm.functions.Function1 function1) {
        this.function = function1;
    }

    @Override
    public final boolean test(Object obj) {
        kotlin.jvm.functions.Function1 tmp0 = this.function;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        return ((Boolean) tmp0.invoke(obj)).booleanValue();
    }
}
