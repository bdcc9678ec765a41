/*
 * Enables a sign-up screen's save button only while the name in the SignUpViewModel is longer than
 * two characters. setViewModel and changes of the observed name LiveData set bits in dirtyFlags
 * and request a rebind. executeBindings takes and clears the bits, observes the model's name data
 * again and recomputes the button state. The bits are read and written under the binding's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.viewmodel.SignUpViewModel;

import sk.simpleoffice.btrfly.app.R;

public final class NameInputBinding
extends TextInputBindingBase {
    /**
     * Slots 0 and 1 (the root and the save button) come from binding tags; the ids here fill slots
     * 2 to 7.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Bit 1 means the name data changed, bit 2 a new view model and bit 4 a full invalidation; -1
     * marks all bits for the first pass.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.imageView5, 2);
        viewIdMap.put(R.id.toolbar, 3);
        viewIdMap.put(R.id.textView2, 4);
        viewIdMap.put(R.id.textView3, 5);
        viewIdMap.put(R.id.tilName, 6);
        viewIdMap.put(R.id.etName, 7);
    }

    public NameInputBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 8, null, viewIdMap));
    }

    private NameInputBinding(DataBindingComponent dataBindingComponent, View view, Object[] objectArray) {
        // Slot 3 is the toolbar, slot 1 the save button and slot 7 the etName edit text.
        super(view, (Toolbar)objectArray[3], (MaterialButton)objectArray[1], (TextInputEditText)objectArray[7], dataBindingComponent);
        ImageView imageView = (ImageView)objectArray[2];
        TextView textView = (TextView)objectArray[4];
        TextView textView2 = (TextView)objectArray[5];
        TextInputLayout textInputLayout = (TextInputLayout)objectArray[6];
        this.saveButton.setTag(null);
        ((ConstraintLayout)objectArray[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        Object object = this;
        synchronized (object) {
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int n, Object object, int n2) {
        if (n != 0) {
            return false;
        }
        // Local field 0 is the name LiveData registered in executeBindings; only change id 0 on it
        // marks bit 1 and asks for a rebind.
        object = (MutableLiveData)object;
        if (n2 == 0) {
            Object object2 = this;
            synchronized (object2) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(SignUpViewModel signUpViewModel) {
        this.viewModel = signUpViewModel;
        Object object = this;
        synchronized (object) {
            this.dirtyFlags |= 2L;
        }
        // Reports variable id 18, the id setVariable sends to this method.
        this.notifyPropertyChanged(18);
        this.requestRebind();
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
        Object object = this;
        synchronized (object) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        Object object = this;
        synchronized (object) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SignUpViewModel signUpViewModel = this.viewModel;
        boolean bl = false;
        long l = dirtyFlags & 7L;
        if (l != 0L) {
            String string = null;
            MutableLiveData<String> nameData = signUpViewModel != null ? signUpViewModel.getNameData() : null;
            // Registering again on each pass follows the current model's LiveData; with no model,
            // null is registered and the button ends up disabled.
            this.updateLiveDataRegistration(0, nameData);
            if (nameData != null) {
                string = nameData.getValue();
            }
            // A null name counts as length 0. For example, "Al" gives 2, which is not above 2, so
            // the button is disabled, while "Ana" gives 3 and enables it.
            int n = string != null ? string.length() : 0;
            if (n > 2) {
                bl = true;
            }
        }
        // Any of the three bits reruns this step, so a new model, a new name or an invalidation
        // each refresh the enabled state.
        if (l != 0L) {
            this.saveButton.setEnabled(bl);
        }
    }
}
