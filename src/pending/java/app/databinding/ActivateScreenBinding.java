/*
 * Binds an activation screen that shows no variables; its only binding step runs
 * GenderSelectionBinder.bind on the overlay frame once per invalidation. The constructor maps
 * thirteen slots and passes the activate button, the oneDay price item, the option list and the
 * refresh button to the superclass. It keeps the root frame as overlayFrame and marks the binding
 * dirty. The dirty bit is read and cleared under the binding's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import binders.GenderSelectionBinder;

import sk.simpleoffice.btrfly.app.R;

public final class ActivateScreenBinding
extends ListBindingBase {
    /**
     * Only bit 1 is used, and invalidateAll sets it; -1 marks it for the first pass.
     */
    public long dirtyFlags = -1L;
    public final FrameLayout overlayFrame;
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // The ids fill slots 2 to 12; slot 0 (the root frame) and slot 1 (the inner
        // ConstraintLayout) come from binding tags.
        viewIdMap.put(R.ViewIds.oneDay, 2);
        viewIdMap.put(R.ViewIds.toolbar, 3);
        viewIdMap.put(R.ViewIds.titleText, 4);
        viewIdMap.put(R.ViewIds.subTitleText, 5);
        viewIdMap.put(R.ViewIds.whatTitle, 6);
        viewIdMap.put(R.ViewIds.option, 7);
        viewIdMap.put(R.ViewIds.activate, 8);
        viewIdMap.put(R.ViewIds.refresh, 9);
        viewIdMap.put(R.ViewIds.privacy, 10);
        viewIdMap.put(R.ViewIds.secureIcon, 11);
        viewIdMap.put(R.ViewIds.secureTitle, 12);
    }

    public ActivateScreenBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 13, null, viewIdMap));
    }

    private ActivateScreenBinding(DataBindingComponent dataBindingComponent, View view, Object[] objectArray) {
        // The oneDay view is wrapped in a PriceItemBinding only when present; otherwise null is
        // passed.
        super(dataBindingComponent, view, (MaterialButton)objectArray[8], objectArray[2] != null ? PriceItemBinding.bind((View)objectArray[2]) : null, (ListView)objectArray[7], (Button)objectArray[9]);
        TextView textView = (TextView)objectArray[10];
        ImageView imageView = (ImageView)objectArray[11];
        TextView textView2 = (TextView)objectArray[12];
        TextView textView3 = (TextView)objectArray[5];
        TextView textView4 = (TextView)objectArray[4];
        Toolbar toolbar = (Toolbar)objectArray[3];
        TextView textView5 = (TextView)objectArray[6];
        this.overlayFrame = (FrameLayout)objectArray[0];
        this.overlayFrame.setTag(null);
        ((ConstraintLayout)objectArray[1]).setTag(null);
        view.setTag(R.ViewIds.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        Object object = this;
        synchronized (object) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int n, int n2, Object object) {
        // Nothing is observed, so a field change never needs a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        long l;
        Object object = this;
        synchronized (object) {
            l = this.dirtyFlags;
            // Clearing under the lock means an invalidation during this pass runs the binder again
            // on the next pass.
            this.dirtyFlags = 0L;
        }
        if ((l & 1L) != 0L) {
            GenderSelectionBinder.bind(this.overlayFrame);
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
}
