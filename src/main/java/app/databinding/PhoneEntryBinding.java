/*
 * Two-way binds a phone number between PhoneVerificationViewModel.getPhoneNumber() and emailInput,
 * and enables submitButton only once the number has at least nine characters. The phone number
 * observer, the view model setter and invalidateAll each set one bit in dirtyFlags (0x1, 0x2 and
 * 0x4) and request a rebind. executeBindings takes the bits, re-registers the observer, and pushes
 * the text and the enabled state. It also attaches the text watcher on a full invalidation.
 */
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
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;
import sk.simpleoffice.btrfly.app.R;

public final class PhoneEntryBinding extends CountryPhoneBaseBinding {
    /**
     * Ids of views reached only through the view array, which has 10 slots in all.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    /**
     * Two-way path from the input back into viewModel.getPhoneNumber(); it does nothing while no view
     * model is set.
     */
    public final InverseBindingListener emailWatcher = new InverseBindingListener() {
        @Override
        public final void onChange() {
            final String s = TextViewBindingAdapter.getTextString(PhoneEntryBinding.this.emailInput);
            final PhoneVerificationViewModel viewModel = PhoneEntryBinding.this.viewModel;
            if (viewModel != null) {
                final MutableLiveData<String> phoneNumber = viewModel.getPhoneNumber();
                if (phoneNumber != null) {
                    phoneNumber.setValue(s);
                }
            }
        }
    };
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x4.
     */
    public long dirtyFlags = -1;

    static {
        viewIndexes.put(R.id.imageView2, 3);
        viewIndexes.put(R.id.toolbar, 4);
        viewIndexes.put(R.id.textView2, 5);
        viewIndexes.put(R.id.textView3, 6);
        viewIndexes.put(R.id.countyCodePicker, 7);
        viewIndexes.put(R.id.tilEmail, 8);
        viewIndexes.put(R.id.textView4, 9);
    }

    public PhoneEntryBinding (final DataBindingComponent bindingComponent, final View root) {
        // 10 is the size of the array the private constructor indexes.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, PhoneEntryBinding.viewIndexes));
    }

    private PhoneEntryBinding (final DataBindingComponent bindingComponent, final View root, final Object[] array) {
        // array[7] is the countyCodePicker view and array[4] the toolbar, as mapped in
        // viewIndexes.
        super(bindingComponent, root, (MaterialButton)array[2], (CountryCodePicker)array[7], (TextInputEditText)array[1], (Toolbar)array[4]);
        this.submitButton.setTag((Object)null);
        this.emailInput.setTag((Object)null);
        ((ConstraintLayout)array[0]).setTag((Object)null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the bits with 0x4, which lies in the 0x7 mask and also triggers the watcher
            // attachment.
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
        // Property id 18 matches the id setVariable accepts.
        this.requestRebind();
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        // 18 is the view model's property id, as setViewModel reports it.
        if (variableId != 18) {
            return false;
        }
        this.setViewModel((PhoneVerificationViewModel) variable);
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
        // Only slot 0, the phone number LiveData, is observed. n2 must be 0 to count, and true
        // requests a rebind.
        if (n != 0) {
            return false;
        }
        final MutableLiveData viewModel = (MutableLiveData)o;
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
            MutableLiveData<String> phoneNumber = null;
            if (viewModel != null) {
                phoneNumber = viewModel.getPhoneNumber();
            }
            // Moves the slot-0 observer to the current view model's phone number, or drops it if
            // there is no view model.
            this.updateLiveDataRegistration(0, phoneNumber);
            if (phoneNumber != null) {
                str = phoneNumber.getValue();
            }
            // Example: "123456789" has length 9 and enables the button, while "12345678" does not.
            // A null number counts as length 0 and disables it. The length counts every character,
            // including spaces or a plus sign.
            b = ((str != null) ? str.length() : 0) >= 9;
        }
        else {
            b = false;
        }
        if ((n2 & 0x7L) != 0L) {
            this.submitButton.setEnabled(b);
            // setText skips an unchanged value, so the watcher's write-back does not reset the
            // input.
            TextViewBindingAdapter.setText(this.emailInput, str);
        }
        if ((n2 & 0x4L) != 0L) {
            // Attached only on a full invalidation, not on each change of the number.
            TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, this.emailWatcher);
        }
    }
}
