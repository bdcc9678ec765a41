/*
 * Data binding for a progress layout built on GuidelineLayoutBinding. The constructor maps six
 * views, hands two guidelines, the root layout and a text view to the base, and registers itself
 * on the root. The layout has no variables or observed fields, so a rebind only clears the dirty
 * flag. Any progress values must be set on the views from outside.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import sk.simpleoffice.btrfly.app.R;

public final class ProgressBinding2 extends GuidelineLayoutBinding {
    public static final SparseIntArray viewIndices = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        // Slots 1 to 5 come from view ids; slot 0 is filled from the root's binding tag.
        viewIndices.put(R.id.colorProgressPercentage, 1);
        viewIndices.put(R.id.progressPercentage, 2);
        viewIndices.put(R.id.tvTitleBlack, 3);
        viewIndices.put(R.id.tvTitleWhite, 4);
        viewIndices.put(R.id.progressValue, 5);
    }

    public ProgressBinding2(DataBindingComponent bindings, View root) {
        // Six slots: the root plus the five id-mapped views.
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 6, null, viewIndices));
    }

    private ProgressBinding2(DataBindingComponent bindings, View root, Object[] objects) {
        // Slot 1 becomes cguideLineFour, slot 2 center and slot 5 passcode. Slots 3 and 4 are only
        // cast into locals below.
        super(bindings, root, (Guideline) objects[1], (ConstraintLayout) objects[0], (Guideline) objects[2], (TextView) objects[5]);
        TextView titleBlackView = (TextView) objects[3];
        TextView titleWhiteView = (TextView) objects[4];
        this.layout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is refused.
        return false;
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
    public final void invalidateAll() {
        synchronized (this) {
            // A single bit marks a full rebind. No other bit is ever set, because onFieldChange
            // always returns false.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object objectParam, int dirtyFlag) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Nothing is bound, so clearing the flag is the whole rebind and hasPendingBindings turns
        // false.
        synchronized (this) {
            this.dirtyFlags = 0L;
            return;
        }
    }
}
