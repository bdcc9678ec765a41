/*
 * RxJava 3 Function that forwards each item to a Kotlin function and returns its result. The kind
 * given to the constructor selects a branch, but every branch returns the same invoke result.
 */
package app.usecase;

import io.reactivex.rxjava3.functions.Function;
import kotlin.jvm.functions.Function1;

public final /* synthetic */ class SwitchMapper implements Function {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Function1 function;

    public SwitchMapper(int kind, Function1 function) {
        this.$r8$classId = kind;
        this.function = function;
    }

    @Override // io.reactivex.rxjava3.functions.Function
    public final Object apply(Object p0) {
        int i = this.$r8$classId;
        Function1 function = this.function;
        switch (i) {
            case 0:
                return function.invoke(p0);
            default:
                return function.invoke(p0);
        }
    }
}
