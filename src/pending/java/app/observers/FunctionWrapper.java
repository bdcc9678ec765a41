/*
 * An adapter whose apply passes its argument to the stored function's invoke and returns the
 * result cast to tl.k_2. Both kinds take that same path, so kind does not change the result.
 */
package app.observers;

import app.signup.UploadProfilePhotoUseCase;

public final class FunctionWrapper implements xl.e_2 {
    public final int kind;
    public final vn.l_2 function;

    public FunctionWrapper(int i, vn.l_2 function1) {
        this.kind = i;
        this.function = function1;
    }

    @Override
    public final Object apply(Object obj) {
        int i = this.kind;
        vn.l_2 tmp0 = this.function;
        switch (i) {
            case 0:
                wn.k_2.f(tmp0, "$tmp0");
                return (tl.k_2) tmp0.invoke(obj);
            default:
                int i2 = UploadProfilePhotoUseCase.defaultStep;
                wn.k_2.f(tmp0, "$tmp0");
                return (tl.k_2) tmp0.invoke(obj);
        }
    }
}
