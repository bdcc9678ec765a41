/*
 * Two-way binds an email login form to LoginViewModel. executeBindings copies the view model's
 * email and password LiveData into oldPasswordField and newPasswordField, and two text watchers
 * copy user edits back. A click on signUpLink runs onClick, which checks the email format and
 * either posts an error or marks the view model ready and starts a password reset for that email.
 * Changes only set bits in dirtyFlags, which executeBindings consumes: 0x1 is the email slot, 0x2
 * the password slot, 0x4 a new view model and 0x8 a full invalidation.
 */
package app.databinding;

import android.util.Patterns;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import app.auth.LoginViewModel;
import app.auth.ResetPasswordHandler;
import app.domain.auth.ResetPasswordUseCase;
import callback.ClickHandler;
import sk.bradedor.btrfly.data.repository.auth.EmailErrors;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;
import sk.simpleoffice.btrfly.app.R;

public final class EmailLoginBinding extends ChangePasswordBaseBinding implements ClickHandler.Callback {
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    /**
     * -1 sets every bit until the constructor's invalidateAll replaces it with 0x8.
     */
    public long dirtyFlags = -1;

    /**
     * Created in the constructor with this binding as its callback, and attached to signUpLink on
     * a full bind.
     */
    public final ClickHandler clickListener;
    /**
     * Writes the text of oldPasswordField into the view model's email LiveData. With no view model
     * or no email LiveData, the edit is dropped.
     */
    public final InverseBindingListener emailWatcher = new InverseBindingListener() {
        @Override
        public final void onChange() {
            final String s = TextViewBindingAdapter.getTextString(EmailLoginBinding.this.oldPasswordField);
            final LoginViewModel viewModel = EmailLoginBinding.this.viewModel;
            if (viewModel != null) {
                final MutableLiveData<String> emailData = viewModel.getEmail();
                if (emailData != null) {
                    emailData.setValue(s);
                }
            }
        }
    };
    /**
     * Same path for newPasswordField, writing into the password LiveData.
     */
    public final InverseBindingListener passwordWatcher = new InverseBindingListener() {
        @Override
        public final void onChange() {
            final String s = TextViewBindingAdapter.getTextString(EmailLoginBinding.this.newPasswordField);
            final LoginViewModel viewModel = EmailLoginBinding.this.viewModel;
            if (viewModel != null) {
                final MutableLiveData<String> passwordData = viewModel.getPassword();
                if (passwordData != null) {
                    passwordData.setValue(s);
                }
            }
        }
    };
    public final TextView signUpLink;

    static {
        viewIndexes.put(R.id.imageView7, 4);
        viewIndexes.put(R.id.toolbar, 5);
        viewIndexes.put(R.id.textView2, 6);
        viewIndexes.put(R.id.textView3, 7);
        viewIndexes.put(R.id.tilEmail, 8);
        viewIndexes.put(R.id.emailError, 9);
        viewIndexes.put(R.id.tilPassword, 10);
        viewIndexes.put(R.id.passwordError, 11);
        viewIndexes.put(R.id.btnEmail, 12);
    }

    public EmailLoginBinding (final DataBindingComponent bindingComponent, final View root) {
        // 13 is the size of the view array; the private constructor reads indices 0 to 12.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, EmailLoginBinding.viewIndexes));
    }

    private EmailLoginBinding (final DataBindingComponent bindingComponent, final View root, final Object[] array) {
        super(bindingComponent, root, (MaterialButton)array[12], (ConstraintLayout)array[0], (TextView)array[9], (TextInputEditText)array[1], (TextInputEditText)array[2], (TextView)array[11], (Toolbar)array[5]);
        this.rootLayout.setTag(null);
        this.oldPasswordField.setTag((Object)null);
        this.newPasswordField.setTag((Object)null);
        (this.signUpLink = (TextView)array[3]).setTag((Object)null);
        root.setTag(R.id.dataBinding, this);
        // Created before invalidateAll so that the first full bind has a listener to attach to
        // signUpLink.
        this.clickListener = new ClickHandler(this, 1);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the bits. 0x8 alone is enough, because each refresh mask
            // (0xD, 0xE and 0x8) includes it.
            this.dirtyFlags = 0x8L;
        }
        this.requestRebind();
    }

    @Override
    public final void setViewModel(final LoginViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        // 18 is the property id setVariable accepts.
        this.notifyPropertyChanged(18);
        this.requestRebind();
    }

    @Override
    public final void onClick(final int n) {
        final LoginViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            final LiveData email = viewModel.getEmail();
            final String s = (String)email.getValue();
            // A null email is tested as "" and so counts as badly formatted.
            if (!Patterns.EMAIL_ADDRESS.matcher((s == null) ? "" : s).matches()) {
                viewModel.getEmailErrors().setValue(EmailErrors.BadEmailFormatError.INSTANCE);
            }
            else {
                viewModel.getReadyState().setValue(Boolean.TRUE);
                // The address is read again for the request, with null passed as an empty string.
                final String s2 = (String)email.getValue();
                if (s2 == null) {
                    viewModel.getResetPasswordUseCase().execute(new ResetPasswordUseCase.Params(""), new ResetPasswordHandler(viewModel));
                }
                else {
                    viewModel.getResetPasswordUseCase().execute(new ResetPasswordUseCase.Params(s2), new ResetPasswordHandler(viewModel));
                }
            }
        }
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        // 18 is the view model's property id, as setViewModel reports it.
        if (variableId != 18) {
            return false;
        }
        this.setViewModel((LoginViewModel) variable);
        return true;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        switch (n) {
            case 1: {
                final MutableLiveData viewModel = (MutableLiveData)o;
                if (n2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 0x2L;
                    return true;
                }
            }
            case 0: {
                final MutableLiveData viewModel2 = (MutableLiveData)o;
                if (n2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 0x1L;
                    return true;
                }
            }
            default: {
                return false;
            }
        }
    }

    @Override
    public final void executeBindings() {
        final long n2;
        synchronized (this) {
            // Bits are taken and cleared under the lock, so a change that lands mid-bind triggers
            // another pass.
            n2 = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        final LoginViewModel viewModel = this.viewModel;
        String str = null;
        String s = null;

        if ((n2 & 0xFL) != 0L) { // Check if any field is modified

            // 0xD selects email, view model or full invalidation; 0xE selects the same for
            // password.
            if ((n2 & 0xDL) != 0L) {
                MutableLiveData<String> emailData = null;
                if (viewModel != null) {
                    emailData = viewModel.getEmail();
                }

                // Moves the slot-0 observer to the current view model's email LiveData, or removes
                // it when there is none.
                this.updateLiveDataRegistration(0, emailData);

                if (emailData != null) {
                    str = emailData.getValue(); // Get email value
                }
            }

            if ((n2 & 0xEL) != 0L) {
                MutableLiveData<String> passwordData = null;
                if (viewModel != null) {
                    passwordData = viewModel.getPassword();
                }

                this.updateLiveDataRegistration(1, passwordData);

                if (passwordData != null) {
                    s = passwordData.getValue(); // Get password value
                }
            }
        }
        if ((n2 & 0xDL) != 0L) {
            // setText leaves the field alone when its text already matches, so a value that just
            // came from emailWatcher does not rewrite the field.
            TextViewBindingAdapter.setText(this.oldPasswordField, str);
        }
        // Only a full invalidation reaches here, so the watchers and click listener are attached
        // once per invalidateAll rather than on every value change.
        if ((n2 & 0x8L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(this.oldPasswordField, null, null, null, this.emailWatcher);
            TextViewBindingAdapter.setTextWatcher(this.newPasswordField, null, null, null, this.passwordWatcher);
            this.signUpLink.setOnClickListener(this.clickListener);
        }
        if ((n2 & 0xEL) != 0L) {
            // Password text follows only the password bits, so an email change leaves this field
            // untouched.
            TextViewBindingAdapter.setText(this.newPasswordField, s);
        }
    }
}
