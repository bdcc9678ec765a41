/*
 * Binds SignUpViewModel's looking-for-gender LiveData to three gender buttons and a next button.
 * bindGender receives the chosen gender together with each button's own Gender constant, and next
 * is enabled only once a gender is set. Bit 1 is a LiveData change, bit 2 the view model being set
 * and bit 4 a full invalidation. Any of them (mask 7) triggers a full update in executeBindings.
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

import bindingadapters.GenderSelectionBinder;
import app.viewmodel.SignUpViewModel;

import sk.bradedor.btrfly.domain.models.UserModel;
import sk.simpleoffice.btrfly.app.R;

public final class GenderSelectionBindingImpl extends GenderSelectionBinding {

    /**
     * The toolbar and textView2 have no expressions and are found by id in slots 5 and 6; slots 1
     * to 4 are the tagged buttons.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.textView2, 6);
    }

    private GenderSelectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order: slot 3 is both, slot 4 next, slot 2 female and
        // slot 1 male.
        super(bindingComponent, root, (MaterialButton) bindings[3], (MaterialButton) bindings[4], (MaterialButton) bindings[2], (MaterialButton) bindings[1], (Toolbar) bindings[5]);
        this.mDirtyFlags = -1;
        this.bothButton.setTag((Object) null);
        this.nextButton.setTag((Object) null);
        this.femaleButton.setTag((Object) null);
        this.maleButton.setTag((Object) null);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    public GenderSelectionBindingImpl(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 7, null, sViewsWithIds));
    }

    @Override
    public final void setViewModel(SignUpViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(18);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        boolean viewModelLookingForGenderDataNotNull;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // The flags are taken and zeroed under the lock, so bits set during the update trigger
            // another pass.
            this.mDirtyFlags = 0;
        }
        SignUpViewModel viewModel = this.viewModel;
        UserModel.Gender viewModelLookingForGenderDataGet = null;
        if ((7 & dirtyFlags) != 0) {
            // A null view model yields a null LiveData, which also unregisters slot 0 and leaves
            // the gender null.
            androidx.lifecycle.c0_2<UserModel.Gender> viewModelLookingForGenderData = viewModel != null ? viewModel.lookingForGenderData : null;
            updateLiveDataRegistration(0, viewModelLookingForGenderData);
            if (viewModelLookingForGenderData != null) {
                viewModelLookingForGenderDataGet = viewModelLookingForGenderData.d();
            }
            // For example, a selected FEMALE gives true and enables next, while no selection
            // leaves next disabled.
            viewModelLookingForGenderDataNotNull = viewModelLookingForGenderDataGet != null;
        } else {
            viewModelLookingForGenderDataNotNull = false;
            viewModelLookingForGenderDataGet = null;
        }
        if ((7 & dirtyFlags) != 0) {
            // Each button receives the same current gender, possibly null, paired with a different
            // constant.
            GenderSelectionBinder.bindGender(this.bothButton, viewModelLookingForGenderDataGet, UserModel.Gender.BOTH);
            this.nextButton.setEnabled(viewModelLookingForGenderDataNotNull);
            GenderSelectionBinder.bindGender(this.femaleButton, viewModelLookingForGenderDataGet, UserModel.Gender.FEMALE);
            GenderSelectionBinder.bindGender(this.maleButton, viewModelLookingForGenderDataGet, UserModel.Gender.MALE);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean z(int localFieldId, int fieldId, Object object) {
        boolean retVal;
        if (localFieldId != 0) {
            return false;
        }
        LiveData liveData = (LiveData) object;
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
            retVal = true;
        }
        return retVal;
    }
}
