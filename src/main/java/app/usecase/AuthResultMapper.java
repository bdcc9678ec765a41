/*
 * Lets a ResultMapper, held as a Kotlin Function1, serve as an RxJava 3 Function: apply hands its
 * argument to invoke and returns that result unchanged.
 */
package app.usecase;

import io.reactivex.rxjava3.functions.Function;
import kotlin.jvm.functions.Function1;

public final /* synthetic */ class AuthResultMapper implements Function {
    public final /* synthetic */ Function1 function;

    public AuthResultMapper(ResultMapper function) {
        this.function = function;
    }

    @Override // io.reactivex.rxjava3.functions.Function
    public final Object apply(Object p0) {
        return this.function.invoke(p0);
    }
}
