/*
 * Binds a toolbar layout with an image to an AccountViewModel, so that tapping the image posts an
 * event into the model's imageClickEvent. The click listener is attached on the binding pass after
 * invalidateAll and reads the current model at click time, so swapping models never needs the view
 * rebound. Bit 1 of dirtyFlags marks a new model and bit 2 a full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import callback.ClickHandler;
import app.viewmodel.AccountViewModel;
import sk.simpleoffice.btrfly.app.R;

public final class ToolbarContainerBinding extends ToolbarImageBaseBinding implements ClickHandler.Callback {

    public static final SparseIntArray idIndexMap;
    static {
        idIndexMap = new SparseIntArray();
        // Only the toolbar slot (2) is read by the constructor; contentContainer just reserves
        // slot 3.
        idIndexMap.put(R.id.toolbar, 2);
        idIndexMap.put(R.id.contentContainer, 3);
    }

    public final ClickHandler clickListener;

    public long dirtyFlags;

    public ToolbarContainerBinding(androidx.databinding.DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, null, idIndexMap));
    }

    private ToolbarContainerBinding(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, (Toolbar) bindings[2], (ImageView) bindings[1]);
        this.dirtyFlags = -1L;

        ((ConstraintLayout) bindings[0]).setTag(null);
        this.imageView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Created with this binding as its callback target and 1 as an id.
        this.clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override

    public final boolean setVariable(int variableId, Object variable) {

        // 18 is the id of the view model variable

        if (18 == variableId) {

            setViewModel((AccountViewModel) variable);

            return true;

        }

        return false;

    }


    @Override
    public final void setViewModel(AccountViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 1 is never tested in executeBindings, so a new model leads to a pass that
            // changes no view; onClick picks up the new model directly.
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(18);
        requestRebind();
    }

    @Override
    public final void onClick(int viewId) {
        AccountViewModel viewModelValue = this.viewModel;
        // Without a model the tap is dropped; with one, a null value is posted as a bare signal.
        if (viewModelValue != null)
            viewModelValue.imageClickEvent.setValue(null);
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only bit 2, set by invalidateAll, attaches the listener.
        if ((dirtyFlags & 2L) != 0L) this.imageView.setOnClickListener(this.clickListener);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int i, Object o, int j) {
        // No fields are observed, so no change ever requests a rebind here.
        return false;
    }
}
