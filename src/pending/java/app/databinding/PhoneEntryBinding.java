package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.hbb20.CountryCodePicker;

import app.auth.PhoneVerificationViewModel;
import sk.simpleoffice.btrfly.app.R.ViewIds;

/**
 * Binding for phone number entry with a country code picker.
 */
public final class PhoneEntryBinding extends CountryPhoneBaseBinding {
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    /**
     * Two-way path from the input back into viewModel.phoneNumber; it does nothing while no view
     * model is set.
     */
    public final InverseBindingListener emailWatcher = new InverseBindingListener() {
        @Override
        public final void onChange() {
            final String s = l2.e_2.a(PhoneEntryBinding.this.emailInput);
            final PhoneVerificationViewModel viewModel = PhoneEntryBinding.this.viewModel;
            if (viewModel != null) {
                final androidx.lifecycle.c0_2<String> phoneNumber = viewModel.phoneNumber;
                if (phoneNumber != null) {
                    phoneNumber.l(s);
                }
            }
        }
    };
    public long dirtyFlags = -1;

    static {
        // Slots here must stay below the 10 passed to mapBindings.
        viewIndexes.put(ViewIds.imageView2, 3);
        viewIndexes.put(ViewIds.toolbar, 4);
        viewIndexes.put(ViewIds.textView2, 5);
        viewIndexes.put(ViewIds.textView3, 6);
        viewIndexes.put(ViewIds.countyCodePicker, 7);
        viewIndexes.put(ViewIds.tilEmail, 8);
        viewIndexes.put(ViewIds.textView4, 9);
    }

    public PhoneEntryBinding (final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, PhoneEntryBinding.viewIndexes));
    }

    private PhoneEntryBinding (final DataBindingComponent bindingComponent, final View root, final Object[] array) {
        super(bindingComponent, root, (MaterialButton)array[2], (CountryCodePicker)array[7], (TextInputEditText)array[1], (Toolbar)array[4]);
        this.submitButton.setTag((Object)null);
        this.emailInput.setTag((Object)null);
        ((ConstraintLayout)array[0]).setTag((Object)null);
        root.setTag(ViewIds.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full rebind bit, 0x2 the view model, 0x1 the phone number holder.
            this.dirtyFlags = 0x4L;
        }
        this.requestRebind();
    }

    @Override
    public final void setViewModel(final PhoneVerificationViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(18);
        this.requestRebind();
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
        if (n != 0) {
            return false;
        }
        final androidx.lifecycle.c0_2 viewModel = (androidx.lifecycle.c0_2)o;
        if (n2 != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
            return true;
        }
    }

    @Override
    public final void executeBindings() {
        final long n2;
        synchronized (this) {
            n2 = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final PhoneVerificationViewModel viewModel = this.viewModel;
        boolean b;
        String str = null;
        if ((n2 & 0x7L) != 0L) {
            androidx.lifecycle.c0_2<String> phoneNumber = null;
            if (viewModel != null) {
                phoneNumber = viewModel.phoneNumber;
            }
            this.updateLiveDataRegistration(0, phoneNumber);
            if (phoneNumber != null) {
                str = phoneNumber.d();
            }
            // Submit is enabled once the text has at least 9 characters, for example "123456789".
            // Null counts as length 0, so it stays disabled.
            b = ((str != null) ? str.length() : 0) >= 9;
        }
        else {
            // With no dirty bits, b is unused because the update block below is skipped too.
            b = false;
        }
        if ((n2 & 0x7L) != 0L) {
            this.submitButton.setEnabled(b);
            l2.e_2.b(this.emailInput, str);
        }
        if ((n2 & 0x4L) != 0L) {
            // The text watcher is attached only on a full invalidation.
            l2.e_2.c(this.emailInput, this.emailWatcher);
        }
    }
}
