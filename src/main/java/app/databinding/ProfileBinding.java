/*
 * Wires the click listeners of a screen's status text and action button to a BusinessViewModel2.
 * The constructor creates two ClickHandler objects with source ids 1 and 2 and marks the binding
 * dirty, and executeBindings attaches them. Each click comes back to onClick, which reads the
 * current model at click time. No model data is displayed, so a model change needs no listener
 * rework.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.viewmodel.BooleanResultHandler;
import app.viewmodel.BusinessViewModel2;

import callback.ClickHandler;

import sk.simpleoffice.btrfly.app.R;

import app.base.LiveDataUtils;

public final class ProfileBinding
extends ProfileBindingBase
implements ClickHandler.Callback {
    public final ClickHandler clearHandler;
    /**
     * Bit 1 means a new model and bit 2 a full invalidation; -1 marks both for the first pass.
     */
    public long dirtyFlags = -1L;
    public final ClickHandler loadHandler;
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.toolbar, 3);
        viewIdMap.put(R.id.title, 4);
        viewIdMap.put(R.id.subTitle, 5);
        viewIdMap.put(R.id.info, 6);
    }

    public ProfileBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 7, null, viewIdMap));
    }

    private ProfileBinding(DataBindingComponent dataBindingComponent, View view, Object[] objectArray) {
        // Slot 1 is statusText and slot 2 actionButton; these and the root in slot 0 come from
        // binding tags, while the id map fills slots 3 to 6.
        super(dataBindingComponent, view, (TextView)objectArray[1], (MaterialButton)objectArray[2]);
        TextView textView = (TextView)objectArray[6];
        TextView textView2 = (TextView)objectArray[5];
        TextView textView3 = (TextView)objectArray[4];
        Toolbar toolbar = (Toolbar)objectArray[3];
        this.statusText.setTag(null);
        ((ConstraintLayout)objectArray[0]).setTag(null);
        this.actionButton.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Source ids 2 and 1 match the branches in onClick: 2 for the action button and 1 for the
        // status text.
        this.loadHandler = new ClickHandler(this, 2);
        this.clearHandler = new ClickHandler(this, 1);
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
    protected final boolean onFieldChange(int n, Object object, int n2) {
        // The superclass was given zero observed fields, so no change arrives here and false
        // requests no rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        Object object = this;
        synchronized (object) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Only the invalidation bit attaches listeners; a setModel bit alone leaves them in place,
        // since the handlers read model when clicked.
        if ((dirtyFlags & 2L) != 0L) {
            this.statusText.setOnClickListener(this.clearHandler);
            this.actionButton.setOnClickListener(this.loadHandler);
        }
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
    public final boolean setVariable(int variableId, Object variable) {
        // 18 is the id of the model variable
        if (18 == variableId) {
            setModel((BusinessViewModel2) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setModel(BusinessViewModel2 businessViewModel2) {
        this.model = businessViewModel2;
        Object object = this;
        synchronized (object) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(18);
        this.requestRebind();
    }

    @Override
    public final void onClick(int sourceId) {
        if (sourceId != 1) {
            if (sourceId == 2) {
                BusinessViewModel2 businessViewModel2 = this.model;
                if (businessViewModel2 != null) {
                    // Source 2 (action button) runs a new GetUserRequest on the model's
                    // disposables4 with a BooleanResultHandler built on the same model; with no
                    // model the click does nothing.
                    LiveDataUtils.GetUserRequest getUserRequest = new LiveDataUtils.GetUserRequest();
                    BooleanResultHandler booleanResultHandler = new BooleanResultHandler(businessViewModel2);
                    businessViewModel2.disposables4.execute(getUserRequest, booleanResultHandler);
                }
            }
        } else {
            // Source 1 (status text) sets errorEvent to null; with no model nothing happens.
            BusinessViewModel2 businessViewModel2 = this.model;
            if (businessViewModel2 != null) {
                businessViewModel2.errorEvent.setValue(null);
            }
        }
    }
}
