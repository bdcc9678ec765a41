/*
 * Binds a layout with a chip group, several buttons and text views, none of which has a binding
 * expression. It only maps the views into the base fields and tracks a single invalidation bit.
 * executeBindings therefore has nothing to write and just clears that bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;

import sk.simpleoffice.btrfly.app.R;

public final class ContactBindingImpl extends ChipSelectionBinding {

    /**
     * Slots 1 to 10 come from this id map. cubeImageView in slot 1 is looked up, but neither this
     * class nor the constructor call hands it on.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.cubeImageView, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.subTitle, 3);
        sViewsWithIds.put(R.id.languagesTitle, 4);
        sViewsWithIds.put(R.id.languages, 5);
        sViewsWithIds.put(R.id.barrier, 6);
        sViewsWithIds.put(R.id.new_bio_button, 7);
        sViewsWithIds.put(R.id.edit_button, 8);
        sViewsWithIds.put(R.id.closeButton, 9);
        sViewsWithIds.put(R.id.generate_button, 10);
    }

    private ContactBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the base constructor rather than slot order; for example,
        // slot 9 (closeButton) goes first.
        super(bindingComponent, root, (TextView) bindings[9], (MaterialButton) bindings[8], (MaterialButton) bindings[10], (ChipGroup) bindings[5], (TextView) bindings[4], (MaterialButton) bindings[7], (TextView) bindings[3], (TextView) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    public ContactBindingImpl(DataBindingComponent component, View view) {
        // Eleven slots: slot 0 is the ConstraintLayout and slots 1 to 10 are the mapped ids.
        this(component, view, ViewDataBinding.mapBindings(component, view, 11, null, sViewsWithIds));
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return true;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 1 only records that a pass is pending, so hasPendingBindings answers true until
            // executeBindings runs.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
