/*
 * Shows the location held in SignUpViewModel's locationView LiveData in a text field and enables
 * the skip button only while a location is present. A locationView change sets bit 0x1,
 * setViewModel sets 0x2 and invalidateAll sets 0x4. executeBindings copies and clears these bits
 * under the lock and, if any is set, re-reads the LiveData and updates both views together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import app.viewmodel.SignUpViewModel;

import sk.bradedor.btrfly.data.model.LocationDto;
import sk.simpleoffice.btrfly.app.R;

public final class LocationBinding extends TextInputFormBinding {

  /**
   * Static views take slots 3 to 8 of the 9-slot array; slots 0 to 2 are the root and the two
   * views whose tags the constructor clears.
   */
  public static final SparseIntArray viewIds = new SparseIntArray();
  static {
    viewIds.put(R.id.toolbar, 3);
    viewIds.put(R.id.textView2, 4);
    viewIds.put(R.id.tilLocation, 5);
    viewIds.put(R.id.progressBar, 6);
    viewIds.put(R.id.btnGPS, 7);
    viewIds.put(R.id.textView3, 8);
  }
  public long dirtyFlags = -1L;

  public LocationBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewIds));
  }

  private LocationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root,
      (MaterialButton) bindings[7],
      (MaterialButton) bindings[2],
      (TextInputEditText) bindings[1],
      (Toolbar) bindings[3]
    );
    this.skipButton.setTag(null);
    this.inputField.setTag(null);
    final ScrollView mboundView0 = (ScrollView) bindings[0];
    mboundView0.setTag(null);

    root.setTag(R.id.dataBinding, this);
    invalidateAll();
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
    synchronized(this) {
        return dirtyFlags != 0;
    }
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            // Slot 0, for locationView, is the only registered slot; any fieldId other than 0 is
            // ignored.
            return onChangeViewModelLocationView((androidx.lifecycle.LiveData<LocationDto>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelLocationView(androidx.lifecycle.LiveData<LocationDto> ViewModelLocationView, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Replaces the pending bits with 0x4, which mask 0x7 covers, so a full pass still updates
        // everything.
        dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public final void setViewModel(SignUpViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
        dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(18);
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    String viewModelLocationViewGetValueLocationStr = null;
    MutableLiveData<LocationDto> viewModelLocationView = null;
    boolean viewModelLocationViewGetValueJavaLangObjectNull = false;
    LocationDto viewModelLocationViewGetValue = null;
    SignUpViewModel viewModel = this.viewModel;

    // Mask 0x7 covers all three sources, so any change re-reads the whole chain: model, LiveData,
    // value and then its locationStr.
    if ((dirtyFlags & 0x7L) != 0) {



        if (viewModel != null) {
            // read viewModel.locationView
            viewModelLocationView = viewModel.getLocationView();
        }
        // Passing null when there is no model drops any earlier registration, so an old model's
        // LiveData no longer triggers rebinds.
        updateLiveDataRegistration(0, viewModelLocationView);


        if (viewModelLocationView != null) {
            // read viewModel.locationView.getValue()
            viewModelLocationViewGetValue = viewModelLocationView.getValue();
        }


        if (viewModelLocationViewGetValue != null) {
            // read viewModel.locationView.getValue().locationStr
            viewModelLocationViewGetValueLocationStr = viewModelLocationViewGetValue.getLocationStr();
        }


        // Example: with no model, or with a LiveData holding null, the skip button is disabled and
        // the field gets null text. With a LocationDto present, the button is enabled and the
        // field shows its locationStr, even if that string is null.
        viewModelLocationViewGetValueJavaLangObjectNull = (viewModelLocationViewGetValue) != (null);
    }
    if ((dirtyFlags & 0x7L) != 0) {

        this.skipButton.setEnabled(viewModelLocationViewGetValueJavaLangObjectNull);
        TextViewBindingAdapter.setText(this.inputField, viewModelLocationViewGetValueLocationStr);
    }
  }
}
