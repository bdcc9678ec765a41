package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.d_2;

import jn.h_2;
import sk.simpleoffice.btrfly.app.R;

/**
 * Item binding for a string pair. Dirty bits: 1 means the pair changed, 2 means a full rebind.
 */
public final class CheckItemBindingImpl extends PairTextBinding {

    public static final SparseIntArray sparseIds;
    public long dirtyFlags = -1L;

    public CheckItemBindingImpl(d_2 bindingComponent, View rootView) {
        // There are 4 view slots. Slot 3 (checkIcon) only comes from sparseIds.
        this(bindingComponent, rootView, ViewDataBinding
                .y(bindingComponent, rootView, 4, null, sparseIds));
    }

    private CheckItemBindingImpl(d_2 bindingComponent, View rootView, Object[] array) {
        // The view at index 2 becomes firstText and the view at index 1 becomes secondText.
        super(bindingComponent, rootView, (TextView)array[2], (TextView)array[1]);
        ImageView checkIcon = (ImageView)array[3];

        ((ConstraintLayout)array[0]).setTag(null);
        firstText.setTag(null);
        secondText.setTag(null);

        // установка тега View и привязка View к DataBinding
        rootView.setTag(R.id.dataBinding, this);
        w();
    }

    // установка пары и обновление соответствующих полей
    @Override
    public final void setPair(h_2<String, String> pair) {
        this.pair = pair;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        i(11);
        B();
    }

    @Override
    public final void q() {
        long bits;
        synchronized (this) {
            bits = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        h_2 currentPair = this.pair;
        String second;
        String first;
        long v = (bits & 3L);
        // A null pair clears both texts. It does not leave the old values in place.
        if (v != 0L && currentPair != null) {
            second = (String) currentPair.b;
            first = (String) currentPair.a;
        } else {
            second = null;
            first = null;
        }

        // первое поле показывает второе значение пары, второе поле - первое
        if (v != 0L) {
            l2.e_2.b(firstText, second);
            l2.e_2.b(secondText, first);
        }
    }

    @Override
    public final boolean u() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void w() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        B();
    }

    @Override
    public final boolean z(int n, int n2, Object o) {
        return false;
    }

    static {
        SparseIntArray c = new SparseIntArray();
        sparseIds = c;
        c.put(R.id.checkIcon, 3);
    }
}
