/*
 * Keeps three consent switches and a save button in step with three Boolean LiveData values of a
 * SignUpViewModel, in both directions. Each change source sets one bit in dirtyFlags: the LiveData
 * handlers set 0x1 to 0x4, setViewModel sets 0x8 and invalidateAll sets 0x10. executeBindings then
 * copies and clears the bits under the lock and updates only the views whose mask matches.
 * Toggling a switch runs its inverse listener, which writes isChecked into the matching LiveData;
 * the resulting change sets a bit and brings the switches and save button back through
 * executeBindings. The save button is enabled only when isInterestsValid and isFormValid are both
 * true.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.button.MaterialButton;

import app.viewmodel.SignUpViewModel;

import sk.simpleoffice.btrfly.app.R;

public final class ConsentSettingsBinding extends SwitchFormBinding {

  /**
   * Maps the statically identified views to slots 5 to 10 of the 11-slot array passed to the
   * private constructor; slots 0 to 4 hold the root and the four views whose tags the constructor
   * clears.
   */
  public static final SparseIntArray viewIds = new SparseIntArray();
  static {
    viewIds.put(R.id.toolbar, 5);
    viewIds.put(R.id.textView2, 6);
    viewIds.put(R.id.textView3, 7);
    viewIds.put(R.id.tvPrivacy, 8);
    viewIds.put(R.id.tvEula, 9);
    viewIds.put(R.id.tvGdpr, 10);
  }
  /**
   * The three inverse listeners are created once and installed only when bit 0x10 is dirty, since
   * these final fields never change afterwards.
   */
  public final PrivacyCheckListener privacyListener = new PrivacyCheckListener();
  public final EulaCheckListener eulaListener = new EulaCheckListener();
  public final GdprCheckListener gdprListener = new GdprCheckListener();
  /**
   * Starts with every bit set, so hasPendingBindings reports true before the first pass; the
   * constructor's invalidateAll then replaces it with 0x10. Bits: 0x1 isInterestsValid, 0x2
   * isAgeValid, 0x4 isFormValid, 0x8 view model, 0x10 full refresh; 0x20 and 0x40 are set only
   * inside executeBindings.
   */
  public long dirtyFlags = -1L;

  public ConsentSettingsBinding(DataBindingComponent bindingComponent, View root) {
    // mapBindings fills an 11-slot array of views from the root, which the private constructor
    // then casts slot by slot.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, viewIds));
  }

  private ConsentSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root,
      (MaterialButton) bindings[4],
      (SwitchCompat) bindings[2],
      (SwitchCompat) bindings[3],
      (SwitchCompat) bindings[1],
      (Toolbar) bindings[5],
      (TextView) bindings[9],
      (TextView) bindings[10],
      (TextView) bindings[8]
    );
    // The tags on the root layout and the four bound views are cleared once those views have been
    // placed in the array.
    this.saveButton.setTag(null);
    final ConstraintLayout mboundView0 = (ConstraintLayout) bindings[0];
    mboundView0.setTag(null);

    this.firstSwitch.setTag(null);
    this.secondSwitch.setTag(null);
    this.thirdSwitch.setTag(null);
    // Storing the binding on the root under R.id.dataBinding lets it be found again from that
    // view.
    root.setTag(R.id.dataBinding, this);
    // Marks a full refresh, so the first executeBindings installs the listeners and reads every
    // LiveData.
    invalidateAll();
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // Variable id 18 is the only one this binding accepts; for any other id it returns false and
    // stores nothing.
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
    // localFieldId is the slot number passed to updateLiveDataRegistration: 0 is isInterestsValid,
    // 1 is isAgeValid and 2 is isFormValid. A change is reported only when fieldId is 0, and the
    // true return tells the base class that a rebind is needed.
    switch (localFieldId) {
        case 0 :
            return onChangeViewModelIsInterestsValid((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
        case 1 :
            return onChangeViewModelIsAgeValid((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
        case 2 :
            return onChangeViewModelIsFormValid((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelIsInterestsValid(androidx.lifecycle.MutableLiveData<Boolean> ViewModelIsInterestsValid, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelIsAgeValid(androidx.lifecycle.MutableLiveData<Boolean> ViewModelIsAgeValid, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelIsFormValid(androidx.lifecycle.MutableLiveData<Boolean> ViewModelIsFormValid, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Assignment, not OR: any pending bits are replaced by 0x10, and every view-update mask
        // below includes 0x10, so nothing is skipped.
        dirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public final void setViewModel(SignUpViewModel viewModel) {
    // The model is stored before the bit is set, so a pass that sees 0x8 reads this model; masks
    // 0x1d, 0x1a and 0x1c all include 0x8, so every LiveData registration is moved to the new
    // model.
    this.viewModel = viewModel;
    synchronized(this) {
        dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(18);
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are copied and cleared under the lock, so changes that arrive while the views
      // update set fresh bits for a later pass instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    boolean isInterestsValidGetValue = false;
    boolean viewModelIsAgeValidGetValue3 = false;
    Boolean viewModelIsInterestsValidGetValue = null;
    Boolean viewModelIsAgeValidGetValue = null;
    SignUpViewModel viewModel = this.viewModel;
    boolean viewModelIsFormValidGetValue = false;
    MutableLiveData<Boolean> viewModelIsFormValid = null;
    MutableLiveData<Boolean> viewModelIsInterestsValid = null;
    Boolean viewModelIsFormValidGetValue1 = null;
    MutableLiveData<Boolean> viewModelIsAgeValid1 = null;

    if ((dirtyFlags & 0x1fL) != 0) {



        // Mask 0x1d includes 0x4 as well as 0x1 because the save button depends on both values.
        if ((dirtyFlags & 0x1dL) != 0) {

                if (viewModel != null) {
                    // read viewModel.isInterestsValid
                    viewModelIsInterestsValid = viewModel.isInterestsValid();
                }
                // Registering slot 0 with the current LiveData, or with null when there is no
                // model, decides which LiveData reports through onFieldChange case 0.
                updateLiveDataRegistration(0, viewModelIsInterestsValid);


                if (viewModelIsInterestsValid != null) {
                    // read viewModel.isInterestsValid.getValue()
                    viewModelIsInterestsValidGetValue = viewModelIsInterestsValid.getValue();
                }
                // safeUnbox turns a null Boolean into false, so a missing model, LiveData or value
                // leaves the switch off and the save button disabled.
                isInterestsValidGetValue = ViewDataBinding.safeUnbox(viewModelIsInterestsValidGetValue);
            if((dirtyFlags & 0x1dL) != 0) {
                // Records which side of the save button's conditional is taken: 0x40 when true and
                // 0x20 when false; only 0x40 is acted on below.
                if(isInterestsValidGetValue) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.isAgeValid
                    viewModelIsAgeValid1 = viewModel.isAgeValid();
                }
                updateLiveDataRegistration(1, viewModelIsAgeValid1);


                if (viewModelIsAgeValid1 != null) {
                    // read viewModel.isAgeValid.getValue()
                    viewModelIsAgeValidGetValue = viewModelIsAgeValid1.getValue();
                }
                viewModelIsAgeValidGetValue3 = ViewDataBinding.safeUnbox(viewModelIsAgeValidGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.isFormValid
                    viewModelIsFormValid = viewModel.isFormValid();
                }
                updateLiveDataRegistration(2, viewModelIsFormValid);


                if (viewModelIsFormValid != null) {
                    // read viewModel.isFormValid.getValue()
                    viewModelIsFormValidGetValue1 = viewModelIsFormValid.getValue();
                }
                viewModelIsFormValidGetValue = ViewDataBinding.safeUnbox(viewModelIsFormValidGetValue1);
        }
    }
        // Example: dirty 0x1 with isInterestsValid true becomes 0x41; the 0x1c block is skipped,
        // so isFormValid is re-read here for the save button. With isInterestsValid false, no form
        // value is needed because the button is disabled anyway.
        if((dirtyFlags & 0x40L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isFormValid
                    viewModelIsFormValid = viewModel.isFormValid();
                }
                updateLiveDataRegistration(2, viewModelIsFormValid);


                if (viewModelIsFormValid != null) {
                    // read viewModel.isFormValid.getValue()
                    viewModelIsFormValidGetValue1 = viewModelIsFormValid.getValue();
                }
                viewModelIsFormValidGetValue = ViewDataBinding.safeUnbox(viewModelIsFormValidGetValue1);
        }
    if ((dirtyFlags & 0x1dL) != 0) {

        this.saveButton.setEnabled(((isInterestsValidGetValue) ? (viewModelIsFormValidGetValue) : (false)));
    }
    // Mask 0x19 leaves out 0x4, so a change to isFormValid alone does not touch the first switch.
    if ((dirtyFlags & 0x19L) != 0) {

        CompoundButtonBindingAdapter.setChecked(this.firstSwitch, isInterestsValidGetValue);
    }
    if ((dirtyFlags & 0x10L) != 0) {

        // Passing null as the first listener means no plain checked-change listener is set; only
        // the inverse listener is installed.
        CompoundButtonBindingAdapter.setListeners(this.firstSwitch, null, (PrivacyCheckListener)privacyListener);
        CompoundButtonBindingAdapter.setListeners(this.secondSwitch, null, (EulaCheckListener)eulaListener);
        this.thirdSwitch.setBackground(null);
        CompoundButtonBindingAdapter.setListeners(this.thirdSwitch, null, (GdprCheckListener)gdprListener);
    }
    if ((dirtyFlags & 0x1aL) != 0) {

        CompoundButtonBindingAdapter.setChecked(this.secondSwitch, viewModelIsAgeValidGetValue3);
    }
    if ((dirtyFlags & 0x1cL) != 0) {

        CompoundButtonBindingAdapter.setChecked(this.thirdSwitch, viewModelIsFormValidGetValue);
    }
  }
  /**
   * Writes the first switch's checked state into isInterestsValid; with no model or a null
   * LiveData, nothing is written.
   */
  public class PrivacyCheckListener implements InverseBindingListener {
        @Override
        public void onChange() {
            boolean callbackArg_0 = firstSwitch.isChecked();
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            SignUpViewModel viewModel = ConsentSettingsBinding.this.viewModel;
            // viewModel != null ? viewModel.isInterestsValid : null
            MutableLiveData<Boolean> viewModelIsInterestsValid = null;
            // viewModel.isInterestsValid != null
            boolean viewModelIsInterestsValidJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModelIsInterestsValid = viewModel.isInterestsValid();

                viewModelIsInterestsValidJavaLangObjectNull = (viewModelIsInterestsValid) != (null);
                if (viewModelIsInterestsValidJavaLangObjectNull) {




                    // The resulting change notification reaches onFieldChange case 0 and sets bit
                    // 0x1, so the switch and save button are refreshed from the new value.
                    viewModelIsInterestsValid.setValue(callbackArg_0);
                }
            }
        }
    }
  /**
   * Same pattern for the second switch and isAgeValid.
   */
  public class EulaCheckListener implements InverseBindingListener {
        @Override
        public void onChange() {
            boolean callbackArg_0 = secondSwitch.isChecked();
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel != null ? viewModel.isAgeValid : null
            MutableLiveData<Boolean> viewModelIsAgeValid = null;
            // viewModel.isAgeValid != null
            boolean viewModelIsAgeValidJavaLangObjectNull = false;
            // viewModel
            SignUpViewModel viewModel = ConsentSettingsBinding.this.viewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelIsAgeValid = viewModel.isAgeValid();

                viewModelIsAgeValidJavaLangObjectNull = (viewModelIsAgeValid) != (null);
                if (viewModelIsAgeValidJavaLangObjectNull) {




                    viewModelIsAgeValid.setValue(callbackArg_0);
                }
            }
        }
    }
  /**
   * Same pattern for the third switch and isFormValid; isFormValid also feeds the save button, so
   * toggling this switch can change whether the button is enabled.
   */
  public class GdprCheckListener implements InverseBindingListener {
        @Override
        public void onChange() {
            boolean callbackArg_0 = thirdSwitch.isChecked();
            // viewModel != null ? viewModel.isFormValid : null
            MutableLiveData<Boolean> viewModelIsFormValid = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.isFormValid != null
            boolean viewModelIsFormValidJavaLangObjectNull = false;
            // viewModel
            SignUpViewModel viewModel = ConsentSettingsBinding.this.viewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModelIsFormValid = viewModel.isFormValid();

                viewModelIsFormValidJavaLangObjectNull = (viewModelIsFormValid) != (null);
                if (viewModelIsFormValidJavaLangObjectNull) {




                    viewModelIsFormValid.setValue(callbackArg_0);
                }
            }
        }
    }
}
