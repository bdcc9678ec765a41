/*
 * Declares the views of a sign-up form with three switches, a save button, a toolbar, and title,
 * subtitle and footer texts, plus a SignUpViewModel slot. It only stores references and leaves
 * setViewModel to subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.viewmodel.SignUpViewModel;

public abstract class SwitchFormBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final MaterialButton saveButton;
    public final SwitchCompat firstSwitch;
    public final SwitchCompat secondSwitch;
    public final SwitchCompat thirdSwitch;
    public final Toolbar toolbar;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView footerText;

    public SignUpViewModel viewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    public SwitchFormBinding(Object obj, View view, MaterialButton saveButton, SwitchCompat firstSwitch,
                             SwitchCompat secondSwitch, SwitchCompat thirdSwitch,
                             Toolbar toolbar, TextView titleText, TextView subtitleText, TextView footerText) {
        // Reserves three local observable slots in ViewDataBinding. The three switches are
        // positional, so swapping arguments silently swaps which switch each field refers to.
        super(obj, view, 3);
        this.saveButton = saveButton;
        this.firstSwitch = firstSwitch;
        this.secondSwitch = secondSwitch;
        this.thirdSwitch = thirdSwitch;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

    /**
     * Left to subclasses. The public viewModel field can also be assigned directly, which skips
     * this setter.
     */
    public abstract void setViewModel(SignUpViewModel signUpViewModel);
}
