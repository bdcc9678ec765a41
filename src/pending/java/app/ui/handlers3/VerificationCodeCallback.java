/*
 * Binds an InputListener callback to one VerificationCodeFragment, kept in a final field.
 */
package app.ui.handlers3;

import input.InputListener;

public final class VerificationCodeCallback implements InputListener.Callback {
    public final VerificationCodeFragment fragment;

    public VerificationCodeCallback(VerificationCodeFragment fragment) {
        this.fragment = fragment;
    }

}
