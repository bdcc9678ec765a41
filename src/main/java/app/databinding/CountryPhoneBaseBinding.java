/*
 * Abstract holder for a phone-entry layout's country picker, input, submit button and toolbar,
 * plus the PhoneVerificationViewModel bound to them. PhoneEntryBinding implements setViewModel and
 * the binding logic.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.hbb20.CountryCodePicker;

import app.auth.PhoneVerificationViewModel;

public abstract class CountryPhoneBaseBinding extends ViewDataBinding {
    public static final int bindingVersion;
    public final CountryCodePicker countryPicker;
    public final TextInputEditText emailInput;
    public final MaterialButton submitButton;

    public final Toolbar toolbar;

    /**
     * Null until setViewModel runs. PhoneEntryBinding reads it on every rebind and from its text
     * watcher, and it checks for null both times.
     */
    public PhoneVerificationViewModel viewModel;

    static {
        bindingVersion = 0;
    }

    public CountryPhoneBaseBinding(final Object o, final View view, final MaterialButton submitButton, final CountryCodePicker countryPicker, final TextInputEditText emailInput, final Toolbar toolbar) {
        // One observer slot, which PhoneEntryBinding uses for the phone number LiveData.
        super(o, view, 1);
        this.submitButton = submitButton;
        this.countryPicker = countryPicker;
        this.emailInput = emailInput;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(final PhoneVerificationViewModel p0);
}
