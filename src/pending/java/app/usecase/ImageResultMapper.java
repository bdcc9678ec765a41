/*
 * Lets an ActiveSubscriptionMapper3, held as a Kotlin Function1, act as an RxJava 3 Function:
 * apply forwards its argument to invoke and returns that result.
 */
package app.usecase;

import io.reactivex.rxjava3.functions.Function;
import kotlin.jvm.functions.Function1;

public final /* synthetic */ class ImageResultMapper implements Function {
    public final /* synthetic */ Function1 function;

    public ImageResultMapper(ActiveSubscriptionMapper3 function) {
        this.function = function;
    }

    @Override // io.reactivex.rxjava3.functions.Function
    public final Object apply(Object p0) {
        return this.function.invoke(p0);
    }
}
