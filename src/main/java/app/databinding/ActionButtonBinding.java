/*
 * Keeps a dialog's titleText equal to the bio text of a BioGeneratorViewModel2. setModel and
 * changes of the observed bio text set bits in dirtyFlags and request a rebind. executeBindings
 * then takes and clears those bits, observes the current model's bio text again and writes its
 * value. Every read or write of the bits holds the binding's own lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.button.MaterialButton;

import app.ui.biogen.BioGeneratorViewModel2;

import sk.simpleoffice.btrfly.app.R;

public final class ActionButtonBinding
extends DialogBindingBase {
    /**
     * Bit 1 means the bio text changed, bit 2 a new view model and bit 4 a full invalidation;
     * starting at -1 sets every bit, so the first pass binds everything.
     */
    public long dirtyFlags = -1L;
    /**
     * Slots 0 and 1 (the root and titleText) have no entry here, so mapBindings fills them from
     * the layout's binding tags.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.closeButton, 2);
        viewIdMap.put(R.id.generate_button, 3);
        viewIdMap.put(R.id.add_profile_button, 4);
    }

    public ActionButtonBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, null, viewIdMap));
    }

    private ActionButtonBinding(DataBindingComponent dataBindingComponent, View view, Object[] objectArray) {
        // Slot 4 (add_profile_button) becomes primaryButton, slot 2 (closeButton) messageText and
        // slot 3 (generate_button) secondaryButton.
        super(dataBindingComponent, view, (MaterialButton)objectArray[4], (TextView)objectArray[2], (MaterialButton)objectArray[3], (TextView)objectArray[1]);
        ((ConstraintLayout)objectArray[0]).setTag(null);
        this.titleText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        Object object = this;
        synchronized (object) {
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int n, Object object, int n2) {
        // Local field 0 is the bio text LiveData registered in executeBindings; only change id 0
        // on it marks bit 1 and returns true to ask for a rebind.
        if (n != 0) {
            return false;
        }
        object = (LiveData)object;
        if (n2 == 0) {
            Object object2 = this;
            synchronized (object2) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setModel(BioGeneratorViewModel2 bioGeneratorViewModel2) {
        this.viewModel = bioGeneratorViewModel2;
        Object object = this;
        synchronized (object) {
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(18);
        this.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (18 == variableId) {
            setModel((BioGeneratorViewModel2) variable);
            return true;
        }
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        Object object = this;
        synchronized (object) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        Object object = this;
        synchronized (object) {
            // Taking and clearing the bits in one locked step sends a change flagged during this
            // pass to the next pass rather than losing it.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        BioGeneratorViewModel2 bioGeneratorViewModel2 = this.viewModel;
        long l = dirtyFlags & 7L;
        String string = null;
        if (l != 0L) {
            // Registering on every pass moves the observation to the current model's LiveData;
            // with no model, null is registered and the title gets null text.
            MutableLiveData<String> bioText = bioGeneratorViewModel2 != null ? bioGeneratorViewModel2.getBioText() : null;
            this.updateLiveDataRegistration(0, bioText);
            if (bioText != null) {
                string = bioText.getValue();
            }
        }
        if (l != 0L) {
            TextViewBindingAdapter.setText(this.titleText, string);
        }
    }
}
