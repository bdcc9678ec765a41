/*
 * Data binding for a chip screen whose inherited button is enabled from the size of the view
 * model's interests list. setViewModel marks bit 2, a change in the observed LiveData marks bit 1
 * through onFieldChange, and invalidateAll sets bit 4. Any of these makes executeBindings re-read
 * the list, re-subscribe slot 0 to the current LiveData and update the button. Replacing the view
 * model therefore moves the subscription to the new model's list.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.viewmodel.SignUpViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;

import java.util.List;

import sk.simpleoffice.btrfly.app.R;

public final class InterestsBindingImpl extends ChipSelectionBinding2 {
    // соответствие идентификаторов view их индексам в массиве привязок
    public static final SparseIntArray sparseIds;
    // битовая маска изменённых привязок
    public long dirtyFlags = -1L;

    public InterestsBindingImpl(DataBindingComponent bindingComponent, View rootView) {
        // mapBindings fills 6 slots. Slots 2 to 5 are resolved by view id through sparseIds, and
        // slots 0 and 1 come from layout tags.
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 6, null, sparseIds));
    }

    private InterestsBindingImpl(DataBindingComponent bindingComponent, View rootView, Object[] array) {
        super(bindingComponent, rootView,
                (MaterialButton)array[1],
                (ChipGroup)array[4],
                (Toolbar)array[2]
        );
        // The hint and title views are read from the array but no field keeps them.
        TextView hintView = (TextView)array[5];
        TextView titleView = (TextView)array[3];

        button.setTag(null);
        ((ConstraintLayout)array[0]).setTag(null);

        // привязка данных к корневому view
        rootView.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public final void setViewModel(SignUpViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(18);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long fastFlags;
        synchronized (this) {
            fastFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        SignUpViewModel m = this.viewModel;

        boolean threeInterests = false;
        if ((fastFlags & 7L) != 0L) {
            List interests = null;
            MutableLiveData interestList;
            if (m != null) {
                interestList = m.getInterestsView();
            } else {
                interestList = null;
            }
            // подписка на изменения LiveData
            updateLiveDataRegistration(0, interestList);

            // The registration just made replaces whatever slot 0 watched before, and a null
            // LiveData drops the subscription. LiveData updates arrive only while a lifecycle
            // owner is set on the binding.
            if (interestList != null) {
                interests = (List) interestList.getValue();
            }
            // кнопка доступна, только если выбрано больше трёх интересов
            if ((interests != null ? interests.size() : 0) > 3) {
                // For example, 3 selected interests leave the button disabled and 4 enable it. A
                // null view model or a null list counts as 0.
                threeInterests = true;
            }
        }

        // With no dirty bit in the mask, the button is left untouched.
        if ((fastFlags & 7L) != 0L) {
            button.setEnabled(threeInterests);
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (18 == variableId) {
            setViewModel((SignUpViewModel) variable);
            return true;
        }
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
            // 4L означает полную перепривязку
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int fieldId, Object o, int n) {
        boolean changed = false;
        // Only local field 0, the interests LiveData, is registered, so any other id is ignored.
        if (fieldId != 0) {
            return false;
        }
        LiveData data = (LiveData) o;
        // n is the property id, and the LiveData observer reports 0 for a value change.
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                // Returning true makes the base class schedule executeBindings.
                changed = true;
            }
        }
        return changed;
    }

    static {
        SparseIntArray c = new SparseIntArray();
        sparseIds = c;
        c.put(R.id.toolbar, 2);
        c.put(R.id.tvTitle, 3);

        c.put(R.id.cgInterests, 4);
        c.put(R.id.textView3, 5);
    }

}
