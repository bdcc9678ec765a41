/*
 * Binds three gender buttons to SignUpViewModel.showUsersWithGenderData. The first button is
 * enabled only once a gender is present, and the second and third are passed to
 * GenderSelectionBinder.setChecked with FEMALE and MALE. The observer slot, a new view model and
 * invalidateAll set bits 0x1, 0x2 and 0x4 in dirtyFlags, and executeBindings consumes them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;

import app.adapters.GenderSelectionBinder;
import app.viewmodel.SignUpViewModel;

import sk.bradedor.btrfly.domain.models.UserModel;
import sk.simpleoffice.btrfly.app.R.ViewIds;

public final class GenderBinding extends ThreeButtonBaseBinding {
    /**
     * Only toolbar and textView2 are mapped by id here; the view array has 6 slots.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    public long dirtyFlags = -1;

    static {
        viewIndexes.put(ViewIds.toolbar, 4);
        viewIndexes.put(ViewIds.textView2, 5);
    }

    public GenderBinding (final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, GenderBinding.viewIndexes));
    }

    private GenderBinding (final DataBindingComponent bindingComponent, final View root, final Object[] array) {
        // array[4] is the toolbar mapped in viewIndexes; the three buttons come from slots 1 to 3.
        super(bindingComponent, root, (MaterialButton)array[3], (MaterialButton)array[2], (MaterialButton)array[1], (Toolbar)array[4]);
        this.firstButton.setTag((Object)null);
        this.secondButton.setTag((Object)null);
        this.thirdButton.setTag((Object)null);
        ((ConstraintLayout)array[0]).setTag((Object)null);
        root.setTag(ViewIds.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x4 alone falls in the 0x7 mask, so a full invalidation refreshes all three buttons.
            this.dirtyFlags = 0x4L;
        }
        this.requestRebind();
    }

    @Override
    public final void setViewModel(final SignUpViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(18);
        this.requestRebind();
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
    public final boolean z(final int n, final int n2, final Object o) {
        if (n != 0) {
            return false;
        }
        final LiveData viewModel = (LiveData)o;
        if (n2 != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
            return true;
        }
    }

    @Override
    public final void executeBindings() {
        final long n2;
        synchronized (this) {
            n2 = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final SignUpViewModel viewModel = this.viewModel;
        // All three bits share one mask, so any change refreshes all three buttons together.
        final boolean b = (n2 & 0x7L) != 0L;
        UserModel.Gender gender = null;
        boolean b3 = false;
        if (b) {
            androidx.lifecycle.c0_2<UserModel.Gender> showUsersWithGenderData = null;
            if (viewModel != null) {
                showUsersWithGenderData = viewModel.showUsersWithGenderData;
            }
            // Re-registers slot 0 on the current view model's data, or clears it when there is no
            // view model.
            this.updateLiveDataRegistration(0, showUsersWithGenderData);
            if (showUsersWithGenderData != null) {
                gender = showUsersWithGenderData.d();
            }
            // With no view model or no data, gender stays null: the first button is disabled and
            // both setChecked calls receive null.
            b3 = gender != null;
        }
        if ((n2 & 0x7L) != 0L) {
            this.firstButton.setEnabled(b3);
            GenderSelectionBinder.setChecked(this.secondButton, gender, UserModel.Gender.FEMALE);
            GenderSelectionBinder.setChecked(this.thirdButton, gender, UserModel.Gender.MALE);
        }
    }
}
