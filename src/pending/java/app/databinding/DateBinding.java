/*
 * Binds a birthday-entry screen to a SignUpViewModel, enabling the save button only while the
 * model's birthday LiveData holds a value. Three dirty bits drive it: 0x1 when that LiveData
 * changes, 0x2 when a new model is set and 0x4 for a full refresh. executeBindings reads the
 * LiveData from the model again and registers it as observed field 0, so later changes come back
 * through onFieldChange; it then sets the button state.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import app.viewmodel.SignUpViewModel;

import model.Birthday;

import sk.simpleoffice.btrfly.app.R;

public final class DateBinding extends DateEditBindingBase {
  public static final SparseIntArray VIEW_INDEX_MAP;

  static {
    VIEW_INDEX_MAP = new SparseIntArray();
    // Slot 1, the save button, has no id entry and is filled from its view tag.
    VIEW_INDEX_MAP.put(R.id.imageView6, 2);
    VIEW_INDEX_MAP.put(R.id.toolbar, 3);
    VIEW_INDEX_MAP.put(R.id.tvTitle, 4);
    VIEW_INDEX_MAP.put(R.id.tilDate, 5);
    VIEW_INDEX_MAP.put(R.id.etDate, 6);
    VIEW_INDEX_MAP.put(R.id.textView4, 7);
  }

  public long dirtyFlags = -1;

  public DateBinding(DataBindingComponent bindingComponent, View root) {
    // Eight slots: the root, the tagged save button and the six ids below.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, VIEW_INDEX_MAP));
  }

  private DateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(root, (TextView) bindings[4], (Toolbar) bindings[3], (MaterialButton) bindings[1],
        (TextInputEditText) bindings[6], bindingComponent);
    this.saveButton.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    // set the root tag
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  public boolean setVariable(int variableId, Object var) {
    boolean variableSet = true;
    switch (variableId) {
    case 18: {
      setViewModel((SignUpViewModel) var);
      break;
    }
    default: {
      variableSet = false;
    }
    }
    return variableSet;
  }

  @Override
  public final void setViewModel(SignUpViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    // 18 is the same id that setVariable accepts for the model.
    notifyPropertyChanged(18);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localField, Object object, int fieldId) {
    switch (localField) {
      // local field 0 is the view model's birthday data
      case 0 :
        // The cast matches the LiveData that executeBindings registers in slot 0.
        return onChangeViewModelBirthdayData((LiveData<Birthday>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelBirthdayData(
      LiveData<Birthday> ViewModelBirthdayData, int fieldId) {
    switch (fieldId) {
      // Only field id 0 counts as a change and flags a rebind; any other id is ignored and returns
      // false.
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    SignUpViewModel viewModel = this.viewModel;
    boolean viewModelBirthdayDataJavaLangObjectNull1 = false;

    // Any of the three bits forces the lookup, so a new model or a full refresh also registers the
    // observer again.
    if ((dirtyFlags & 0x7L) != 0) {
      LiveData<Birthday> viewModelBirthdayData = null;
      if (viewModel != null) {
        // read viewModel.birthdayData
        viewModelBirthdayData = viewModel.getBirthdayData();
      }
      // When no model is set, registering null drops any observer left over from an earlier model.
      updateLiveDataRegistration(0, viewModelBirthdayData);

      // read viewModel.birthdayData.getValue() != null
      if ((viewModelBirthdayData != null ? viewModelBirthdayData.getValue() : null) != null) {
        // Example: with no model, or with a LiveData whose value is null, the flag stays false and
        // the save button is disabled; any Birthday value enables it.
        viewModelBirthdayDataJavaLangObjectNull1 = true;
      }
    }
    if ((dirtyFlags & 0x7L) != 0) {
      this.saveButton.setEnabled(viewModelBirthdayDataJavaLangObjectNull1);
    }
  }
}
