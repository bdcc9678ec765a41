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
import app.util.ClickHandler;
import sk.bradedor.btrfly.data.repository.auth.EmailErrors;
import sk.simpleoffice.btrfly.app.R.ViewIds;

/**
 * Data-binding class for the email login layout; it extends the change-password base binding, so
 * the email and password inputs sit in the fields named oldPasswordField and newPasswordField.
 */
public final class EmailLoginBinding extends ChangePasswordBaseBinding implements ClickHandler.Callback {
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    /**
     * Starts at -1 so every bit is set; the constructor then narrows it to 0x8 through
     * invalidateAll.
     */
    public long dirtyFlags = -1;

    public final ClickHandler clickListener;
    /**
     * Two-way path from the email field back into viewModel.email; it does nothing while no view
     * model or email holder is set.
     */
    public final InverseBindingListener emailWatcher = new InverseBindingListener() {
        @Override
        public final void onChange() {
            final String s = l2.e_2.a(EmailLoginBinding.this.oldPasswordField);
            final LoginViewModel viewModel = EmailLoginBinding.this.viewModel;
            if (viewModel != null) {
                final androidx.lifecycle.c0_2<String> emailData = viewModel.email;
                if (emailData != null) {
                    emailData.l(s);
                }
            }
        }
    };
    public final InverseBindingListener passwordWatcher = new InverseBindingListener() {
        @Override
        public final void onChange() {
            final String s = l2.e_2.a(EmailLoginBinding.this.newPasswordField);
            final LoginViewModel viewModel = EmailLoginBinding.this.viewModel;
            if (viewModel != null) {
                final androidx.lifecycle.c0_2<String> passwordData = viewModel.password;
                if (passwordData != null) {
                    passwordData.l(s);
                }
            }
        }
    };
    public final TextView signUpLink;

    static {
        // Maps layout view ids to slots in the array from mapBindings; the slots must stay below
        // the 13 passed to mapBindings.
        viewIndexes.put(ViewIds.imageView7, 4);
        viewIndexes.put(ViewIds.toolbar, 5);
        viewIndexes.put(ViewIds.textView2, 6);
        viewIndexes.put(ViewIds.textView3, 7);
        viewIndexes.put(ViewIds.tilEmail, 8);
        viewIndexes.put(ViewIds.emailError, 9);
        viewIndexes.put(ViewIds.tilPassword, 10);
        viewIndexes.put(ViewIds.passwordError, 11);
        viewIndexes.put(ViewIds.btnEmail, 12);
    }

    public EmailLoginBinding (final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, EmailLoginBinding.viewIndexes));
    }

    private EmailLoginBinding (final DataBindingComponent bindingComponent, final View root, final Object[] array) {
        // The array indexes must match the slots the layout and viewIndexes use; a wrong index
        // gives a ClassCastException or the wrong view.
        super(bindingComponent, root, (MaterialButton)array[12], (ConstraintLayout)array[0], (TextView)array[9], (TextInputEditText)array[1], (TextInputEditText)array[2], (TextView)array[11], (Toolbar)array[5]);
        this.rootLayout.setTag(null);
        this.oldPasswordField.setTag((Object)null);
        this.newPasswordField.setTag((Object)null);
        (this.signUpLink = (TextView)array[3]).setTag((Object)null);
        root.setTag(ViewIds.dataBinding, this);
        // ClickHandler forwards clicks to onClick with id 1; the id is ignored there, so it only
        // matters if another clickable view is added.
        this.clickListener = new ClickHandler(this, 1);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 marks the one-time setup of text watchers and the click listener; bits 0x1
            // and 0x2 are the email and password holders, 0x4 is the view model.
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
        // 18 is the property id reported for the view model change.
        this.notifyPropertyChanged(18);
        this.requestRebind();
    }

    /**
     * Click on the sign-up link: a malformed email only posts an error and no request is sent.
     */
    @Override
    public final void onClick(final int n) {
        final LoginViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            final LiveData email = viewModel.email;
            final String s = (String)email.d();
            // A null email is checked as "", which never matches the pattern, so a null email
            // always takes the error branch.
            if (!Patterns.EMAIL_ADDRESS.matcher((s == null) ? "" : s).matches()) {
                viewModel.emailErrors.l(EmailErrors.BadEmailFormatError.INSTANCE);
            }
            else {
                viewModel.readyState.l(Boolean.TRUE);
                final String s2 = (String)email.d();
                // This null branch is reached only if the email changes between the two reads of
                // email.d().
                if (s2 == null) {
                    viewModel.passwordRequestDisposable.execute(new ResetPasswordUseCase.Params(""), new ResetPasswordHandler(viewModel));
                }
                else {
                    viewModel.passwordRequestDisposable.execute(new ResetPasswordUseCase.Params(s2), new ResetPasswordHandler(viewModel));
                }
            }
        }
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
    public final boolean z(final int n, final int n2, final Object o) {
        switch (n) {
            case 1: {
                final androidx.lifecycle.c0_2 viewModel = (androidx.lifecycle.c0_2)o;
                if (n2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 0x2L;
                    return true;
                }
            }
            case 0: {
                final androidx.lifecycle.c0_2 viewModel2 = (androidx.lifecycle.c0_2)o;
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
            // The flags are read and cleared under the lock, so changes arriving during the rebind
            // set fresh bits for the next pass.
            n2 = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        final LoginViewModel viewModel = this.viewModel;
        String str = null;
        String s = null;

        if ((n2 & 0xFL) != 0L) { // Check if any field is modified

            // 0xD is email, view model and setup (0x1|0x4|0x8), so the email registration is
            // refreshed whenever the view model is replaced.
            if ((n2 & 0xDL) != 0L) {
                androidx.lifecycle.c0_2<String> emailData = null;
                if (viewModel != null) {
                    emailData = viewModel.email;
                }

                // Registering slot 0 moves observation to the current holder and drops the
                // previous one, even when the holder is null.
                this.updateLiveDataRegistration(0, emailData);

                if (emailData != null) {
                    str = emailData.d(); // Get email value
                }
            }

            // 0xE is password, view model and setup (0x2|0x4|0x8).
            if ((n2 & 0xEL) != 0L) {
                androidx.lifecycle.c0_2<String> passwordData = null;
                if (viewModel != null) {
                    passwordData = viewModel.password;
                }

                this.updateLiveDataRegistration(1, passwordData);

                if (passwordData != null) {
                    s = passwordData.d(); // Get password value
                }
            }
        }
        if ((n2 & 0xDL) != 0L) {
            l2.e_2.b(this.oldPasswordField, str);
        }
        // Watchers and the click listener are attached only on a full invalidation, not on each
        // data change.
        if ((n2 & 0x8L) != 0L) {
            l2.e_2.c(this.oldPasswordField, this.emailWatcher);
            l2.e_2.c(this.newPasswordField, this.passwordWatcher);
            this.signUpLink.setOnClickListener(this.clickListener);
        }
        if ((n2 & 0xEL) != 0L) {
            l2.e_2.b(this.newPasswordField, s);
        }
    }
}
