/*
 * Binds a contact-info layout whose only work is running GenderSelectionBinder.bind on the root
 * scroll view. dirtyFlags starts at -1, w replaces it with 1, and q clears the flags and runs the
 * bind only while bit 1 is set, so the bind runs once for each call to w.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.binding.GenderSelectionBinder;
import sk.simpleoffice.btrfly.app.R;

public final class ContactInfoBinding extends ContactInfoBaseBinding {

    /**
     * Slots 1 to 12 are found by these ids; slot 0, cast to the root scroll view, has no entry
     * here.
     */
    public static final SparseIntArray idIndexMap;
    static {
        idIndexMap = new SparseIntArray();
        idIndexMap.put(R.id.logo_iv, 1);
        idIndexMap.put(R.id.title_tv, 2);
        idIndexMap.put(R.id.info_tv, 3);
        idIndexMap.put(R.id.label_tv, 4);
        idIndexMap.put(R.id.google, 5);
        idIndexMap.put(R.id.cardView2, 6);
        idIndexMap.put(R.id.facebook, 7);
        idIndexMap.put(R.id.phone, 8);
        idIndexMap.put(R.id.cardView, 9);
        idIndexMap.put(R.id.email, 10);
        idIndexMap.put(R.id.cardView3, 11);
        idIndexMap.put(R.id.tvFreeToMeet, 12);
    }

    public long dirtyFlags;

    public ContactInfoBinding(androidx.databinding.d_2 component, View root) {
        this(component, root, ViewDataBinding.y(component, root, 13, null, idIndexMap));
    }

    private ContactInfoBinding(androidx.databinding.d_2 component, View root, Object[] bindings) {
        // Slots 2, 3, 4, 6, 9 and 11 are not passed on; only the seven views the base class stores
        // are picked out.
        super(component, root, (ScrollView) bindings[0], (ConstraintLayout) bindings[10], (MaterialButton) bindings[7],
                (ConstraintLayout) bindings[5], (ImageView) bindings[1], (ConstraintLayout) bindings[8], (TextView) bindings[12]);
        this.dirtyFlags = -1L;

        this.scrollView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        w();
    }

    @Override
    public final void q() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // No other bit exists, so any later pass does nothing unless w has set the flag again.
        if ((dirtyFlags & 1L) != 0L) GenderSelectionBinder.bind(this.scrollView);
    }

    @Override
    public final boolean u() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void w() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        B();
    }

    @Override
    public final boolean z(int i, int j, Object o) {
        // No observable fields exist, so this returns false for every input.
        return false;
    }
}
