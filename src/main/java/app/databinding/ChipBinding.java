/*
 * Binds a Chip's checked state to a LiveData<Boolean>. setState registers the LiveData as observed
 * field 0 and marks it dirty. A later value change comes back through onFieldChange, and
 * executeBindings reads the current value and applies it to the chip.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.chip.Chip;


import sk.simpleoffice.btrfly.app.R;

public final class ChipBinding
extends ChipBindingBase {
    /**
     * Bit 1 means the state LiveData was replaced or its value changed, and bit 2 a full
     * invalidation; -1 sets every bit for the first pass.
     */
    public long dirtyFlags = -1L;

    public ChipBinding(DataBindingComponent dataBindingComponent, View view) {
        super(dataBindingComponent, view, (Chip)ViewDataBinding.mapBindings(dataBindingComponent, view, 1, null, null)[0]);
        this.chip.setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        Object object = this;
        synchronized (object) {
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int n, Object object, int n2) {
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
    public final boolean setVariable(int variableId, Object variable) {
        // Variable id 5 is the one setState reports, so generic setVariable calls reach it.
        if (5 == variableId) {
            setState((LiveData<Boolean>) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setState(LiveData<Boolean> state) {
        // Registering before storing the field moves the observation from the old LiveData to the
        // new one; a null state simply drops it.
        this.updateLiveDataRegistration(0, state);
        this.liveState = state;
        Object object = this;
        synchronized (object) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(5);
        this.requestRebind();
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
        long l;
        boolean bl = false;
        Object object = this;
        synchronized (object) {
            l = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        LiveData<Boolean> liveData = this.liveState;
        long l2 = l & 3L;
        boolean bl2 = l2 != 0L;
        if (bl2) {
            Boolean value = liveData != null ? liveData.getValue() : null;
            // safeUnbox turns a missing LiveData or a null value into false, so the chip stays
            // unchecked until a true value arrives.
            bl = ViewDataBinding.safeUnbox(value);
        }
        if (bl2) {
            this.chip.setChecked(bl);
        }
    }
}
