/*
 * Data binding for the language selection screen, enabling actionButton only while the view
 * model's languages list is non-empty. It uses three dirty bits: bit 1 from onFieldChange when the
 * observed LiveData changes, bit 2 from setViewModel and bit 4 from invalidateAll. executeBindings
 * re-reads the list whenever any of them is set. The list's LiveData is subscribed in slot 0 on
 * each such pass, so updates from the current view model keep the button state in step.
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

// привязка экрана выбора языков
public final class LanguagesBindingImpl extends InterestsBinding {

    public static final SparseIntArray sparseIds;
    /**
     * Begins with all bits set; invalidateAll in the constructor replaces it with 4.
     */
    public long dirtyFlags = -1L;

    public LanguagesBindingImpl(DataBindingComponent bindingComponent, View rootView) {
        // mapBindings fills 6 slots. Slots 2 to 5 are resolved by view id through sparseIds, and
        // slots 0 and 1 come from layout tags.
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 6,
                null, sparseIds));
    }

    private LanguagesBindingImpl(DataBindingComponent bindingComponent, View rootView, Object[] array) {
        super(bindingComponent, rootView,
                (MaterialButton)array[1],
                (ChipGroup)array[4],
                (Toolbar)array[2]
        );
        // The hint and title views are read from the array but no field stores them.
        TextView hintView = (TextView)array[5];
        TextView tvTitle = (TextView)array[3];

        // mapBindings has already used the tags on the button and root, so they are cleared.
        actionButton.setTag(null);

        ConstraintLayout clRoot = (ConstraintLayout)array[0];
        clRoot.setTag(null);

        // установка тега для привязки данных корневому вью
        rootView.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public final void setViewModel(SignUpViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 2 marks a new view model, which forces a re-read of the list and a new
            // subscription on the next pass.
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(18);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // ViewModel
        SignUpViewModel m = this.viewModel;

        // флаг: выбран хотя бы один язык
        boolean languageCountCheck = false;

        if ((j & 7L) != 0L) {
            List languages = null;
            MutableLiveData languagesView;
            if (m != null) {
                languagesView = m.getLanguagesView();
            } else {
                languagesView = null;
            }
            // подписка на изменения LiveData
            updateLiveDataRegistration(0, languagesView);

            // The registration above replaces the earlier one in slot 0, and a null LiveData
            // removes it. Values arrive only while a lifecycle owner is set on the binding.
            if (languagesView != null) {
                languages = (List) languagesView.getValue();
            }

            // проверка что длина списка больше нуля
            if ((languages != null ? languages.size() : 0) > 0) {
                // For example, an empty list, a null list or no view model gives false and
                // disables the button, while one language enables it.
                languageCountCheck = true;
            }
        }

        if ((j & 7L) != 0L) {
            // если выбран хотя бы один язык - разрешаем пользователю нажать
            actionButton.setEnabled(languageCountCheck);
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
            // Assignment, not OR, discards other pending bits. Bit 4 alone still covers them
            // because executeBindings tests all three together.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int fieldId, Object o, int n) {
        boolean changed = false;
        // Field 0 is the only LiveData slot this binding registers.
        if (fieldId != 0) {
            return false;
        }
        LiveData data = (LiveData) o;
        // 0 is what the LiveData observer passes for a value change. Returning true lets the base
        // class schedule a rebind.
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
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

        c.put(R.id.cgLanguages, 4);
        c.put(R.id.textView3, 5);
    }
}
