package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.d_2;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.c0_2;

import app.viewmodel.SignUpViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;

import java.util.List;

import sk.simpleoffice.btrfly.app.R;

// привязка экрана выбора языков
public final class LanguagesBindingImpl extends InterestsBinding {

    public static final SparseIntArray sparseIds;
    public long dirtyFlags = -1L;

    /**
     * There are 6 view slots. Indices 2 to 5 come from sparseIds.
     */
    public LanguagesBindingImpl(d_2 bindingComponent, View rootView) {
        this(bindingComponent, rootView, ViewDataBinding.y(bindingComponent, rootView, 6,
                null, sparseIds));
    }

    private LanguagesBindingImpl(d_2 bindingComponent, View rootView, Object[] array) {
        super(bindingComponent, rootView,
                (MaterialButton)array[1],
                (ChipGroup)array[4],
                (Toolbar)array[2]
        );
        TextView hintView = (TextView)array[5];
        TextView tvTitle = (TextView)array[3];

        actionButton.setTag(null);

        ConstraintLayout clRoot = (ConstraintLayout)array[0];
        clRoot.setTag(null);

        // установка тега для привязки данных корневому вью
        rootView.setTag(R.id.dataBinding, this);

        w();
    }

    @Override
    public final void setViewModel(SignUpViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        i(18);
        B();
    }

    @Override
    public final void q() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // ViewModel
        SignUpViewModel m = this.viewModel;

        // флаг: выбран хотя бы один язык
        boolean languageCountCheck = false;

        // Bits 1, 2 and 4 all lead to a re-read of languagesView and a new subscription to it.
        if ((j & 7L) != 0L) {
            List languages = null;
            c0_2 languagesView;
            if (m != null) {
                languagesView = m.languagesView;
            } else {
                languagesView = null;
            }
            // подписка на изменения LiveData
            E(0, languagesView);

            if (languagesView != null) {
                languages = (List) languagesView.d();
            }

            // проверка что длина списка больше нуля
            if ((languages != null ? languages.size() : 0) > 0) {
                languageCountCheck = true;
            }
        }

        if ((j & 7L) != 0L) {
            // если выбран хотя бы один язык - разрешаем пользователю нажать
            actionButton.setEnabled(languageCountCheck);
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
            this.dirtyFlags = 4L;
        }
        B();
    }

    @Override
    public final boolean z(int fieldId, int n, Object o) {
        boolean changed = false;
        if (fieldId != 0) {
            return false;
        }
        LiveData data = (LiveData) o;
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
