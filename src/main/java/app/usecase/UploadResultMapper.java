/*
 * Lets a UserResultMapper, held as a Kotlin Function1, be used as an RxJava 3 Function: apply
 * gives its argument to invoke and returns the result unchanged.
 */
package app.usecase;

import io.reactivex.rxjava3.functions.Function;
import kotlin.jvm.functions.Function1;

public final /* synthetic */ class UploadResultMapper implements Function {
    public final /* synthetic */ Function1 function;

    public UploadResultMapper(UserResultMapper function) {
        this.function = function;
    }

    @Override // io.reactivex.rxjava3.functions.Function
    public final Object apply(Object p0) {
        return this.function.invoke(p0);
    }
}
