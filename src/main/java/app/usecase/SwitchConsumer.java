/*
 * RxJava 3 Consumer that hands each item to a Kotlin function. The constructor's int picks a
 * switch branch, but both branches make the same invoke call, so its value does not change what
 * accept does.
 */
package app.usecase;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.functions.Function1;

public final /* synthetic */ class SwitchConsumer implements Consumer {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Function1 consumer;

    public SwitchConsumer(int kind, Function1 consumer) {
        this.$r8$classId = kind;
        this.consumer = consumer;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object p0) {
        int i = this.$r8$classId;
        Function1 consumer = this.consumer;
        switch (i) {
            case 0:
                // Kind 0 and every other kind end up here or in the default branch with identical
                // effect.
                consumer.invoke(p0);
                return;
            default:
                consumer.invoke(p0);
                return;
        }
    }
}
