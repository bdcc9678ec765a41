/*
 * Data-binding implementation for a row that shows a pair of strings in two text views. setPair,
 * or setVariable with id 11, stores the pair and marks bit 1 dirty. The framework later calls
 * executeBindings, which clears the flags and writes both texts. invalidateAll sets bit 2 to force
 * a full pass, and the constructor calls it once so the first pass fills the row.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;

import kotlin.Pair;
import sk.simpleoffice.btrfly.app.R;

public final class CheckItemBindingImpl extends PairTextBinding {

    public static final SparseIntArray sparseIds;
    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces it with 2, so the
     * first executeBindings always writes both texts.
     */
    public long dirtyFlags = -1L;

    public CheckItemBindingImpl(DataBindingComponent bindingComponent, View rootView) {
        // mapBindings fills a 4-slot array: slot 3 is resolved by view id through sparseIds, the
        // other slots come from the layout's binding tags.
        this(bindingComponent, rootView, ViewDataBinding
                .mapBindings(bindingComponent, rootView, 4, null, sparseIds));
    }

    private CheckItemBindingImpl(DataBindingComponent bindingComponent, View rootView, Object[] array) {
        // firstText takes slot 2 and secondText takes slot 1, the reverse of slot order.
        super(bindingComponent, rootView, (TextView)array[2], (TextView)array[1]);
        ImageView checkIcon = (ImageView)array[3];

        ((ConstraintLayout)array[0]).setTag(null);
        firstText.setTag(null);
        secondText.setTag(null);

        // установка тега View и привязка View к DataBinding
        rootView.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    // установка пары и обновление соответствующих полей
    @Override
    public final void setPair(Pair<String, String> pair) {
        this.pair = pair;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(11);
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (11 == variableId) {
            setPair((Pair<String, String>) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long bits;
        synchronized (this) {
            bits = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The pair is read only after the flags are cleared. A setPair that lands after the clear
        // sets bit 1 again, so another pass will follow.
        Pair currentPair = this.pair;
        String second;
        String first;
        long v = (bits & 3L);
        // With a null pair, or no dirty bit, both strings stay null; a null pair therefore empties
        // both text views on a dirty pass.
        if (v != 0L && currentPair != null) {
            second = (String) currentPair.getSecond();
            first = (String) currentPair.getFirst();
        } else {
            second = null;
            first = null;
        }

        // первое поле показывает второе значение пары, второе поле - первое
        if (v != 0L) {
            TextViewBindingAdapter.setText(firstText, second);
            TextViewBindingAdapter.setText(secondText, first);
        }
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
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int n, Object o, int n2) {
        // No observable fields are registered, so field changes never trigger a rebind here.
        return false;
    }

    static {
        SparseIntArray c = new SparseIntArray();
        sparseIds = c;
        c.put(R.id.checkIcon, 3);
    }
}
