/*
 * Binds a screen whose root ConstraintLayout holds a toolbar, a title, a cancel image, a fragment
 * container and one included bio_progress layout, and it declares no data variables of its own.
 * The looked-up views go to MainBindingBase. The dirty flags only track a full invalidate and
 * changes reported by the included binding, and executeBindings does nothing but clear them and
 * flush that child.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import sk.simpleoffice.btrfly.app.R;

public final class BioProgressBinding extends MainBindingBase {
    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewIdMap;

    public long dirtyFlags;

    static {
        // Six binding slots: slot 0 is the root, slot 1 is the included bio_progress binding
        // placed under the root, and slots 2 to 5 are filled from viewIdMap below. mapBindings in
        // the public constructor uses both tables to build the array.
        includes = new ViewDataBinding.IncludedLayouts(6);
        includes.setIncludes(0, new String[]{"bio_progress"}, new int[]{1}, new int[]{R.layout.bio_progress});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.toolbar, 2);
        viewIdMap.put(R.id.title, 3);
        viewIdMap.put(R.id.cancel, 4);
        viewIdMap.put(R.id.contentContainer, 5);
    }

    public BioProgressBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, includes, viewIdMap));
    }

    private BioProgressBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The casts rely on the slot numbers above; for example bindings[4] is the view with id
        // cancel and bindings[5] is contentContainer. Changing either table without changing these
        // casts throws ClassCastException.
        super(bindingComponent, view, (ImageView) bindings[4], (ConstraintLayout) bindings[0],
                (FragmentContainerView) bindings[5], (GuidelineLayoutBinding) bindings[1],
                (TextView) bindings[3], (Toolbar) bindings[2]);
        // All bits are set only until invalidateAll at the end of the constructor replaces them
        // with the full-invalidate bit.
        this.dirtyFlags = -1;
        this.contentLayout.setTag(null);
        // Registers the included binding as a child of this binding, so its rebind requests and
        // change notices are handled here.
        setContainedBinding(this.bottomBar);
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // The flags are cleared under the lock before the child is flushed, so a change that
            // arrives during the flush marks the binding dirty again instead of being lost.
            this.dirtyFlags = 0L;
        }
        executeBindingsOn(this.bottomBar);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // No layout variables exist, so every variable id is reported as not handled.
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        boolean bl;
        synchronized (this) {
            bl = dirtyFlags != 0;
        }

        // A pending child makes the result true even when this binding's own flags are zero.
        if (bottomBar.hasPendingBindings()) {
            return true;
        }
        return bl;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks a full invalidate. Bit 1 is set by the bottom bar through onFieldChange.
            this.dirtyFlags = 0x2L;
        }
        // The child is invalidated as well, so the next pass rebinds both levels.
        this.bottomBar.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localSection, Object targetObject, int someFlagValue) {
        switch (localSection) {
            case 0:
                GuidelineLayoutBinding binding1 = (GuidelineLayoutBinding) targetObject;
                // Only field id 0 on section 0 marks the bit and returns true. Any other field id
                // falls through to default and returns false, so no rebind follows.
                if (someFlagValue == 0) {
                    synchronized (this) {
                        this.dirtyFlags = this.dirtyFlags | 0x1L;
                        return true;
                    }
                }
            default:
                return false;
        }
    }
}
