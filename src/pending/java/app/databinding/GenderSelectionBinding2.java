/*
 * Binds a gender selection screen to a SignUpViewModel. The view model's genderData decides which
 * of four gender buttons shows as chosen and whether continue is enabled. setModel and genderData
 * changes set bits in dirtyFlags and request a rebind. executeBindings reads the current gender
 * once and applies it to all five buttons. Views come from mapBindings and are handed to
 * ButtonBarBindingBase, which owns the button fields used here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.c0_2;

import com.google.android.material.button.MaterialButton;

import app.adapters.GenderSelectionBinder;
import app.viewmodel.SignUpViewModel;

import sk.bradedor.btrfly.domain.models.UserModel;
import sk.simpleoffice.btrfly.app.R;

public final class GenderSelectionBinding2 extends ButtonBarBindingBase {
    public static final SparseIntArray genderViewIndices = new SparseIntArray();
    /**
     * Bits: 1 genderData changed, 2 view model replaced, 4 full rebind. The constructor's
     * invalidateAll replaces the starting -1.
     */
    public long dirtyFlags = -1L;

    static {
        // Slots 6 to 9 come from view ids; slots 0 to 5 are filled from binding tags.
        genderViewIndices.put(R.id.toolbar, 6);
        genderViewIndices.put(R.id.textView2, 7);
        genderViewIndices.put(R.id.textView3, 8);
        genderViewIndices.put(R.id.btnMoreLess, 9);
    }

    public GenderSelectionBinding2(DataBindingComponent bindings, View root) {
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 10, null, genderViewIndices));
    }

    private GenderSelectionBinding2(DataBindingComponent bindings, View root, Object[] objects) {
        // Slots 5, 2, 1, 9, 3, 4 and 6 go to the base in its parameter order. The title and
        // subtitle at slots 7 and 8 stay local.
        super(bindings, root, (MaterialButton) objects[5], (MaterialButton) objects[2], (MaterialButton) objects[1],
                (MaterialButton) objects[9], (MaterialButton) objects[3], (MaterialButton) objects[4],
                (Toolbar) objects[6]);
        TextView titleView = (TextView) objects[7];
        TextView subtitleView = (TextView) objects[8];
        // Clears the binding tags of the five buttons and the root layout, the views mapBindings
        // found through tags.
        continueButton.setTag(null);
        femaleButton.setTag(null);
        maleButton.setTag(null);
        nonBinaryButton.setTag(null);
        otherButton.setTag(null);
        ((ConstraintLayout) objects[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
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
            // Sets only bit 4. Mask 7 in executeBindings includes it, so every button is
            // refreshed.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean z(int localFieldId, int dirtyFlag, Object objectParam) {
        if (localFieldId == 0) {
            return onChangeModelGenderData((LiveData) objectParam, dirtyFlag);
        }
        return false;
    }

    private boolean onChangeModelGenderData(LiveData<UserModel.Gender> livedata, int dirtyFlag) {
        // Only change id 0, the whole-value change a LiveData update reports, marks the bit and
        // triggers a rebind.
        if (dirtyFlag == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setModel(SignUpViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        // Property id 18 is the same one PhoneVerificationBinding uses for its view model.
        notifyPropertyChanged(18);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags2;
        synchronized (this) {
            // Snapshot and clear in one locked step, so changes made during binding schedule
            // another pass.
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SignUpViewModel viewModel2 = this.viewModel;
        long genderDirty = dirtyFlags2 & 7L;
        UserModel.Gender genderGetValue = null;
        boolean genderSelected = false;
        if (genderDirty != 0L) {
            c0_2<UserModel.Gender> genderData = null;
            if (viewModel2 != null) {
                genderData = viewModel2.genderData;
            }
            // Moves slot 0's observer to the current genderData; null leaves it unobserved.
            updateLiveDataRegistration(0, genderData);
            if (genderData != null) {
                genderGetValue = genderData.getValue();
            }
            // Any non-null gender counts as selected. Example: MALE enables continue; null, with
            // no model or no choice yet, disables it.
            if (genderGetValue != null) {
                genderSelected = true;
            }
        }
        if (genderDirty != 0L) {
            continueButton.setEnabled(genderSelected);
            // Each button gets the current value and its own gender. Example: with FEMALE chosen,
            // only the female call gets two equal genders.
            GenderSelectionBinder.bindGender(femaleButton, genderGetValue, UserModel.Gender.FEMALE);
            GenderSelectionBinder.bindGender(maleButton, genderGetValue, UserModel.Gender.MALE);
            GenderSelectionBinder.bindGender(nonBinaryButton, genderGetValue, UserModel.Gender.NOT_BINARY);
            GenderSelectionBinder.bindGender(otherButton, genderGetValue, UserModel.Gender.OTHER);
        }
    }
}
