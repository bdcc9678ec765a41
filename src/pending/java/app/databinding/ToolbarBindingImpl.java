/*
 * Binds a list screen with a toolbar, title texts, a list and an agree button; its only bound
 * action passes the root ConstraintLayout to bindLayout. That call runs only when bit 2 is
 * pending, and invalidateAll sets bit 2. No setters or observed fields set other bits here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import bindingadapters.GenderSelectionBinder;
import sk.simpleoffice.btrfly.app.R;

public final class ToolbarBindingImpl extends ListScreenBinding {

    public static final SparseIntArray sViewsWithIds;
    /**
     * Kept as a field because executeBindings passes this root layout to bindLayout on each full
     * pass.
     */
    public final ConstraintLayout mboundView0;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.toolbar, 1);
        // The title uses an id from another package's R class; slots 2 and 3 are looked up but not
        // handed to the base.
        sViewsWithIds.put(com.appsflyer.R.id.title, 2);
        sViewsWithIds.put(R.id.subTitle, 3);
        sViewsWithIds.put(R.id.list, 4);
        sViewsWithIds.put(R.id.agree, 5);
    }

    private ToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base takes the agree button, the list and the toolbar, from slots 5, 4 and 1.
        super(bindingComponent, root, (Button) bindings[5], (ListView) bindings[4], (Toolbar) bindings[1]);
        this.mDirtyFlags = -1;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.mboundView0 = constraintLayout;
        constraintLayout.setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    public ToolbarBindingImpl(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 6, null, sViewsWithIds));
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // For example, after the constructor's invalidateAll the flags are 2, so bindLayout runs
        // once on the first pass.
        if ((dirtyFlags & 2) != 0) {
            GenderSelectionBinder.bindLayout(this.mboundView0);
        }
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
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean z(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
