/*
 * Data-binding base for the SMS code entry screen. It holds the submit button, OTP view, subtitle,
 * resend and error texts and the toolbar as final fields, plus the PhoneVerificationViewModel that
 * subclasses set. PhoneVerificationBinding supplies the views and the binding logic.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.mukeshsolanki.OtpView;

import app.auth.PhoneVerificationViewModel;

public abstract class OtpVerificationBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public PhoneVerificationViewModel viewModel;
    public final MaterialButton submitButton;
    public final ConstraintLayout layout;
    public final OtpView otpView;
    public final TextView subtitleText;
    public final Toolbar toolbar;
    public final TextView resendText;
    public final TextView smsCodeErrorText;

    static {
        DEFAULT_VALUE = 0;
    }

    public OtpVerificationBinding(Object obj, View view, MaterialButton materialButton, ConstraintLayout constraintLayout, OtpView otpView, TextView subtitleText, Toolbar toolbar, TextView resendText, TextView smsCodeErrorText) {
        // Three observed slots, which PhoneVerificationBinding fills with the countdown text, the
        // verification code and the resend flag as slots 0, 1 and 2.
        super(obj, view, 3);
        this.submitButton = materialButton;
        this.layout = constraintLayout;
        this.otpView = otpView;
        this.subtitleText = subtitleText;
        this.toolbar = toolbar;
        this.resendText = resendText;
        this.smsCodeErrorText = smsCodeErrorText;
    }

    /**
     * Implementations store the model, mark it dirty and request a rebind.
     */
    public abstract void setViewModel(PhoneVerificationViewModel phoneVerificationViewModel);
}
