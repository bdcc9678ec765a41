/*
 * Connects a form of five checkboxes and a text field to an AccountViewModel through Android data
 * binding. A LiveData change reaches onFieldChange, which sets one bit in dirtyFlags, and the next
 * executeBindings snapshots and clears those bits, re-reads only the affected LiveData and pushes
 * labels, checked states, text and the submit button's enabled state into the views. The inverse
 * listeners carry user edits the other way, writing checkbox and text values back into the view
 * model's LiveData, which then drives the same rebinding path. Clicks on the title and submit
 * button reach onClick and fire the view model's cancel and sent events. Every access to the
 * dirtyFlags field happens under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.MutableLiveData;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.viewmodel.AccountViewModel;
import callback.ClickHandler;
import sk.simpleoffice.btrfly.app.R;
import com.google.android.material.button.MaterialButton;

public final class OptionsBinding extends OptionsFormBinding implements ClickHandler.Callback {
  /**
   * mapBindings fills a 16-slot array: slots 0 to 8 are the views the constructor casts and passes
   * on, while these views that only carry an id land in slots 9 to 15 and are not read here.
   */
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.title, 9);
    viewIdMap.put(sk.simpleoffice.btrfly.app.R.id.subTitle, 10);
    viewIdMap.put(sk.simpleoffice.btrfly.app.R.id.option1, 11);
    viewIdMap.put(sk.simpleoffice.btrfly.app.R.id.option2, 12);
    viewIdMap.put(sk.simpleoffice.btrfly.app.R.id.option3, 13);
    viewIdMap.put(sk.simpleoffice.btrfly.app.R.id.option4, 14);
    viewIdMap.put(sk.simpleoffice.btrfly.app.R.id.option5, 15);
  }

  // Two-way binding: pushes the typed text back into the view model.
  public final InverseBindingListener formLayoutandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public final void onChange() {
      // Runs on each edit of inputField through the watcher installed in executeBindings; a null
      // view model or null LiveData drops the edit instead of throwing.
      String text = TextViewBindingAdapter.getTextString(inputField);
      AccountViewModel viewModel = OptionsBinding.this.viewModel;
      if (viewModel != null) {
        MutableLiveData<String> feedbackText = viewModel.feedbackText;
        if (feedbackText != null) {
          feedbackText.setValue(text);
        }
      }
    }
  };

  /**
   * Reads the box's current state and stores it in option1Checked; setting the LiveData marks its
   * bit through onFieldChange, so the next pass redraws the box with the state it already shows
   * and re-evaluates the submit button.
   */
  public final InverseBindingListener optionCheck1androidCheckedAttrChanged = new InverseBindingListener() {
    @Override
    public final void onChange() {
      boolean checked = option1Check.isChecked();
      AccountViewModel viewModel = OptionsBinding.this.viewModel;
      if (viewModel != null) {
        MutableLiveData<Boolean> option1Checked = viewModel.option1Checked;
        if (option1Checked != null) {
          option1Checked.setValue(checked);
        }
      }
    }
  };

  public final InverseBindingListener optionCheck2androidCheckedAttrChanged = new InverseBindingListener() {
    @Override
    public final void onChange() {
      boolean checked = option2Check.isChecked();
      AccountViewModel viewModel = OptionsBinding.this.viewModel;
      if (viewModel != null) {
        MutableLiveData<Boolean> option2Checked = viewModel.option2Checked;
        if (option2Checked != null) {
          option2Checked.setValue(checked);
        }
      }
    }
  };

  public final InverseBindingListener optionCheck3androidCheckedAttrChanged = new InverseBindingListener() {
    @Override
    public final void onChange() {
      boolean checked = option3Check.isChecked();
      AccountViewModel viewModel = OptionsBinding.this.viewModel;
      if (viewModel != null) {
        MutableLiveData<Boolean> option3Checked = viewModel.option3Checked;
        if (option3Checked != null) {
          option3Checked.setValue(checked);
        }
      }
    }
  };

  public final InverseBindingListener optionCheck4androidCheckedAttrChanged = new InverseBindingListener() {
    @Override
    public final void onChange() {
      boolean checked = option4Check.isChecked();
      AccountViewModel viewModel = OptionsBinding.this.viewModel;
      if (viewModel != null) {
        MutableLiveData<Boolean> option4Checked = viewModel.option4Checked;
        if (option4Checked != null) {
          option4Checked.setValue(checked);
        }
      }
    }
  };

  /**
   * Despite the 10 in its name, this listener reads option5Check and writes option5Checked.
   */
  public final InverseBindingListener optionCheck10androidCheckedAttrChanged = new InverseBindingListener() {
    @Override
    public final void onChange() {
      boolean checked = option5Check.isChecked();
      AccountViewModel viewModel = OptionsBinding.this.viewModel;
      if (viewModel != null) {
        MutableLiveData<Boolean> option5Checked = viewModel.option5Checked;
        if (option5Checked != null) {
          option5Checked.setValue(checked);
        }
      }
    }
  };

  /**
   * Bits 0x1 to 0x400 stand for LiveData local fields 0 to 10, 0x800 for a new view model and
   * 0x1000 for a full rebind; higher bits are set only on the local copy inside executeBindings.
   * Starting at -1 makes hasPendingBindings true before the first pass.
   */
  public long dirtyFlags = -1L;

  public final ClickHandler sendClickHandler;

  public final ClickHandler cancelClickHandler;

  public OptionsBinding(DataBindingComponent bindingComponent, View root) {
    // 16 is the slot count, one more than the highest index in viewIdMap.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, viewIdMap));
  }

  private OptionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts rely on the slot order from mapBindings: 0 is the root ConstraintLayout, 1 to 5
    // the checkboxes, 6 the text field, 7 the title and 8 the submit button; a slot holding
    // another view type throws ClassCastException.
    super(bindingComponent, root, (TextView) bindings[7], (ConstraintLayout) bindings[0],
        (MaterialButton) bindings[8], (EditText) bindings[6], (CheckBox) bindings[1],
        (CheckBox) bindings[2], (CheckBox) bindings[3], (CheckBox) bindings[4],
        (CheckBox) bindings[5]);
    // Clearing the tags removes the binding markers the data binding layout puts on each bound
    // view.
    titleView.setTag(null);
    formLayout.setTag(null);
    submitButton.setTag(null);
    inputField.setTag(null);
    option1Check.setTag(null);
    option2Check.setTag(null);
    option3Check.setTag(null);
    option4Check.setTag(null);
    option5Check.setTag(null);
    // Storing this binding under R.id.dataBinding on the root lets a later lookup on that view
    // find it.
    root.setTag(sk.simpleoffice.btrfly.app.R.id.dataBinding, this);
    // The ids 2 and 1 given here are the values onClick compares; executeBindings puts the handler
    // with 2 on the submit button and the one with 1 on the title view.
    this.sendClickHandler = new ClickHandler(this, 2);
    this.cancelClickHandler = new ClickHandler(this, 1);
    // invalidateAll sets bit 0x1000, so the first executeBindings installs every listener and
    // reads every LiveData.
    invalidateAll();
  }

  @Override

  public final boolean setVariable(int variableId, Object variable) {

      // 18 is the id of the view model variable

      if (18 == variableId) {

          // A value that is not an AccountViewModel throws ClassCastException here; null is
          // accepted and leaves every box unchecked and every text empty after the next pass.
          setViewModel((AccountViewModel) variable);

          return true;

      }

      return false;

  }


  @Override
  public final void setViewModel(AccountViewModel viewModel) {
    // Bit 0x800 appears in every value mask in executeBindings, so the next pass re-reads each
    // LiveData from the new model and moves each registration to it.
    this.viewModel = viewModel;
    synchronized (this) {
      this.dirtyFlags |= 0x800L;
    }
    // Notifying id 18 lets observers of this binding's own properties see the change;
    // requestRebind schedules executeBindings rather than running it now.
    notifyPropertyChanged(18);
    requestRebind();
  }

  @Override
  public final void onClick(int sourceId) {
    // Id 1 comes from cancelClickHandler and id 2 from sendClickHandler; any other id does
    // nothing. Setting null on an event LiveData serves only to notify its observers, and a null
    // view model ignores the click.
    if (sourceId != 1) {
      if (sourceId == 2) {
        AccountViewModel viewModel = this.viewModel;
        if (viewModel != null) {
          viewModel.feedbackSentEvent.setValue(null);
        }
      }
    } else {
      AccountViewModel viewModel = this.viewModel;
      if (viewModel != null) {
        viewModel.cancelEvent.setValue(null);
      }
    }
  }

  @Override
  protected final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Copying and clearing the flags in one locked step means a change arriving while views are
      // updated sets a fresh bit and gets its own pass instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    AccountViewModel viewModel = this.viewModel;
    MutableLiveData<Boolean> option3CheckedData = null;
    Boolean option4CheckedValue;
    String option4TextValue;
    String option2TextValue;
    MutableLiveData<Boolean> option2CheckedData;
    Boolean option2CheckedValue;
    Boolean option5CheckedValue;
    Boolean option3CheckedValue;
    boolean option1Checked;
    String option3TextValue;
    String option1TextValue;
    boolean option2Checked;
    boolean option3Checked;
    MutableLiveData<Boolean> option4CheckedData;
    boolean option4Checked;
    MutableLiveData<Boolean> option5CheckedData;
    boolean option5Checked;
    MutableLiveData<String> feedbackTextData;
    String feedbackTextValue;
    String option5TextValue;
    // 0x1FFF covers bits 0x1 to 0x1000; with none set, nothing below is written, because every
    // later guard needs one of these bits or a bit derived from them.
    if ((dirtyFlags & 0x1FFFL) != 0L) {
      // Example: 0x1801 is 0x1000 | 0x800 | 0x1, so option 5's label is re-read on a full rebind,
      // a new view model, or a change to bugsOption, which is registered as local field 0 to match
      // onFieldChange case 0.
      if ((dirtyFlags & 0x1801L) != 0L) {
        MutableLiveData<String> option5TextData;
        if (viewModel != null) {
          option5TextData = viewModel.bugsOption;
        } else {
          option5TextData = null;
        }
        // updateLiveDataRegistration ties local field 0 to this LiveData, replacing any earlier
        // one, so its later changes reach onFieldChange; null leaves the slot without a source.
        updateLiveDataRegistration(0, option5TextData);
        if (option5TextData != null) {
          option5TextValue = option5TextData.getValue();
        } else {
          option5TextValue = null;
        }
      } else {
        option5TextValue = null;
      }
      if ((dirtyFlags & 0x1802L) != 0L) {
        if (viewModel != null) {
          option4CheckedData = viewModel.option4Checked;
        } else {
          option4CheckedData = null;
        }
        updateLiveDataRegistration(1, option4CheckedData);
        if (option4CheckedData != null) {
          option4CheckedValue = option4CheckedData.getValue();
        } else {
          option4CheckedValue = null;
        }
        // safeUnbox turns a null Boolean into false, so a missing model or an unset value leaves
        // the box unchecked.
        option4Checked = ViewDataBinding.safeUnbox(option4CheckedValue);
      } else {
        option4CheckedData = null;
        option4CheckedValue = null;
        option4Checked = false;
      }
      if ((dirtyFlags & 0x1804L) != 0L) {
        MutableLiveData<String> option4TextData;
        if (viewModel != null) {
          option4TextData = viewModel.pauseOption;
        } else {
          option4TextData = null;
        }
        updateLiveDataRegistration(2, option4TextData);
        if (option4TextData != null) {
          option4TextValue = option4TextData.getValue();
        } else {
          option4TextValue = null;
        }
      } else {
        option4TextValue = null;
      }
      if ((dirtyFlags & 0x1808L) != 0L) {
        MutableLiveData<String> option2TextData;
        if (viewModel != null) {
          option2TextData = viewModel.alreadyFoundOption;
        } else {
          option2TextData = null;
        }
        updateLiveDataRegistration(3, option2TextData);
        if (option2TextData != null) {
          option2TextValue = option2TextData.getValue();
        } else {
          option2TextValue = null;
        }
      } else {
        option2TextValue = null;
      }
      if ((dirtyFlags & 0x1810L) != 0L) {
        if (viewModel != null) {
          option2CheckedData = viewModel.option2Checked;
        } else {
          option2CheckedData = null;
        }
        updateLiveDataRegistration(4, option2CheckedData);
        if (option2CheckedData != null) {
          option2CheckedValue = option2CheckedData.getValue();
        } else {
          option2CheckedValue = null;
        }
        option2Checked = ViewDataBinding.safeUnbox(option2CheckedValue);
      } else {
        option2CheckedData = null;
        option2CheckedValue = null;
        option2Checked = false;
      }
      if ((dirtyFlags & 0x1820L) != 0L) {
        if (viewModel != null) {
          feedbackTextData = viewModel.feedbackText;
        } else {
          feedbackTextData = null;
        }
        updateLiveDataRegistration(5, feedbackTextData);
        if (feedbackTextData != null) {
          feedbackTextValue = feedbackTextData.getValue();
        } else {
          feedbackTextValue = null;
        }
      } else {
        feedbackTextData = null;
        feedbackTextValue = null;
      }
      if ((dirtyFlags & 0x1840L) != 0L) {
        if (viewModel != null) {
          option5CheckedData = viewModel.option5Checked;
        } else {
          option5CheckedData = null;
        }
        updateLiveDataRegistration(6, option5CheckedData);
        if (option5CheckedData != null) {
          option5CheckedValue = option5CheckedData.getValue();
        } else {
          option5CheckedValue = null;
        }
        option5Checked = ViewDataBinding.safeUnbox(option5CheckedValue);
      } else {
        option5CheckedData = null;
        option5CheckedValue = null;
        option5Checked = false;
      }
      if ((dirtyFlags & 0x1880L) != 0L) {
        if (viewModel != null) {
          option3CheckedData = viewModel.option3Checked;
        } else {
          option3CheckedData = null;
        }
        updateLiveDataRegistration(7, option3CheckedData);
        if (option3CheckedData != null) {
          option3CheckedValue = option3CheckedData.getValue();
        } else {
          option3CheckedValue = null;
        }
        option3Checked = ViewDataBinding.safeUnbox(option3CheckedValue);
      } else {
        option3CheckedData = null;
        option3CheckedValue = null;
        option3Checked = false;
      }
      if ((dirtyFlags & 0x1900L) != 0L) {
        MutableLiveData<String> option3TextData;
        if (viewModel != null) {
          option3TextData = viewModel.dontLikeOption;
        } else {
          option3TextData = null;
        }
        updateLiveDataRegistration(8, option3TextData);
        if (option3TextData != null) {
          option3TextValue = option3TextData.getValue();
        } else {
          option3TextValue = null;
        }
      } else {
        option3TextValue = null;
      }
      if ((dirtyFlags & 0x1A00L) != 0L) {
        MutableLiveData<String> option1TextData;
        if (viewModel != null) {
          option1TextData = viewModel.notFoundOption;
        } else {
          option1TextData = null;
        }
        updateLiveDataRegistration(9, option1TextData);
        if (option1TextData != null) {
          option1TextValue = option1TextData.getValue();
        } else {
          option1TextValue = null;
        }
      } else {
        option1TextValue = null;
      }
      // 0x1CF2 is 0x1000, 0x800 and 0x400 plus 0x80, 0x40, 0x20, 0x10 and 0x2, that is every input
      // of the submit button rule: all five checked fields and feedbackText. Option 1 is therefore
      // read whenever that rule may change, not only when its own box must be redrawn.
      long option1Flags = dirtyFlags & 0x1CF2L;
      if (option1Flags != 0L) {
        MutableLiveData<Boolean> option1CheckedData;
        if (viewModel != null) {
          option1CheckedData = viewModel.option1Checked;
        } else {
          option1CheckedData = null;
        }
        updateLiveDataRegistration(10, option1CheckedData);
        option1Checked = ViewDataBinding.safeUnbox(option1CheckedData != null ? option1CheckedData.getValue() : null);
        // Bit 0x2000 records that option 1 is false and option 2 must be consulted next; 0x4000
        // records the true case.
        if (option1Flags != 0L) {
          if (option1Checked) {
            dirtyFlags |= 0x4000L;
          } else {
            dirtyFlags |= 0x2000L;
          }
        }
      } else {
        option1Checked = false;
      }
    } else {
      option5TextValue = null;
      option1TextValue = null;
      option4CheckedData = null;
      option3TextValue = null;
      feedbackTextData = null;
      option4TextValue = null;
      option2TextValue = null;
      option2CheckedData = null;
      option3CheckedValue = null;
      option5CheckedData = null;
      option5CheckedValue = null;
      option4CheckedValue = null;
      option2CheckedValue = null;
      feedbackTextValue = null;
      option1Checked = false;
      option4Checked = false;
      option2Checked = false;
      option5Checked = false;
      option3Checked = false;
    }
    // The send button is enabled once any option is checked or the text is longer than four characters.
    if ((dirtyFlags & 0x2000L) != 0L) {
      // Re-fetching is needed because the 0x1810 block may have been skipped: if only
      // option1Checked changed (bit 0x400), option2CheckedData is still null here, yet the rule
      // depends on option 2.
      if (viewModel != null) {
        option2CheckedData = viewModel.option2Checked;
      }
      updateLiveDataRegistration(4, option2CheckedData);
      option2Checked = ViewDataBinding.safeUnbox(option2CheckedData != null ? option2CheckedData.getValue() : option2CheckedValue);
    }
    // The chain evaluates option 1 || option 2 || option 3 || option 4 || option 5 from left to
    // right, and each later operand is read here only when the flag set by the previous false step
    // asks for it.
    long enableFlags = dirtyFlags & 0x1CF2L;
    boolean checkedUpTo2;
    if (enableFlags != 0L) {
      if (option1Checked) {
        checkedUpTo2 = true;
      } else {
        checkedUpTo2 = option2Checked;
      }
      if (enableFlags != 0L) {
        if (checkedUpTo2) {
          dirtyFlags |= 0x100000L;
        } else {
          dirtyFlags |= 0x80000L;
        }
      }
    } else {
      checkedUpTo2 = false;
    }
    if ((dirtyFlags & 0x80000L) != 0L) {
      if (viewModel != null) {
        option3CheckedData = viewModel.option3Checked;
      }
      updateLiveDataRegistration(7, option3CheckedData);
      option3Checked = ViewDataBinding.safeUnbox(option3CheckedData != null ? option3CheckedData.getValue() : option3CheckedValue);
    }
    enableFlags = dirtyFlags & 0x1CF2L;
    boolean checkedUpTo3;
    if (enableFlags != 0L) {
      if (checkedUpTo2) {
        checkedUpTo3 = true;
      } else {
        checkedUpTo3 = option3Checked;
      }
      if (enableFlags != 0L) {
        if (checkedUpTo3) {
          dirtyFlags |= 0x10000L;
        } else {
          dirtyFlags |= 0x8000L;
        }
      }
    } else {
      checkedUpTo3 = false;
    }
    // Same re-fetch as for option 2, keyed by 0x8000, which is set only when options 1 to 3 are
    // all false.
    if ((dirtyFlags & 0x8000L) != 0L) {
      if (viewModel != null) {
        option4CheckedData = viewModel.option4Checked;
      }
      updateLiveDataRegistration(1, option4CheckedData);
      option4Checked = ViewDataBinding.safeUnbox(option4CheckedData != null ? option4CheckedData.getValue() : option4CheckedValue);
    }
    enableFlags = dirtyFlags & 0x1CF2L;
    boolean checkedUpTo4;
    if (enableFlags != 0L) {
      if (checkedUpTo3) {
        checkedUpTo4 = true;
      } else {
        checkedUpTo4 = option4Checked;
      }
      if (enableFlags != 0L) {
        if (checkedUpTo4) {
          dirtyFlags |= 0x400000L;
        } else {
          dirtyFlags |= 0x200000L;
        }
      }
    } else {
      checkedUpTo4 = false;
    }
    if ((dirtyFlags & 0x200000L) != 0L) {
      if (viewModel != null) {
        option5CheckedData = viewModel.option5Checked;
      }
      updateLiveDataRegistration(6, option5CheckedData);
      option5Checked = ViewDataBinding.safeUnbox(option5CheckedData != null ? option5CheckedData.getValue() : option5CheckedValue);
    }
    enableFlags = dirtyFlags & 0x1CF2L;
    boolean checkedUpTo5;
    if (enableFlags != 0L) {
      if (checkedUpTo4) {
        checkedUpTo5 = true;
      } else {
        checkedUpTo5 = option5Checked;
      }
      if (enableFlags != 0L) {
        if (checkedUpTo5) {
          dirtyFlags |= 0x40000L;
        } else {
          dirtyFlags |= 0x20000L;
        }
      }
    } else {
      checkedUpTo5 = false;
    }
    boolean sendEnabled;
    // Reached only when all five boxes are false (bit 0x20000); a null text counts as length 0.
    // Example: five characters gives 5 > 4 and enables the button, four characters do not.
    if ((dirtyFlags & 0x20000L) != 0L) {
      if (viewModel != null) {
        feedbackTextData = viewModel.feedbackText;
      }
      updateLiveDataRegistration(5, feedbackTextData);
      if (feedbackTextData != null) {
        feedbackTextValue = feedbackTextData.getValue();
      }
      sendEnabled = (feedbackTextValue != null ? feedbackTextValue.length() : 0) > 4;
    } else {
      sendEnabled = false;
    }
    enableFlags = dirtyFlags & 0x1CF2L;
    // A true checkbox chain overrides the text test; with no input bit set the result is false,
    // but the guard at the write below then leaves the button alone.
    if (enableFlags != 0L) {
      if (checkedUpTo5) {
        sendEnabled = true;
      }
    } else {
      sendEnabled = false;
    }
    // Listeners are installed only on bit 0x1000, which invalidateAll sets; a view model swap
    // alone keeps those already in place.
    if ((dirtyFlags & 0x1000L) != 0L) {
      titleView.setOnClickListener(this.cancelClickHandler);
      submitButton.setOnClickListener(this.sendClickHandler);
      // The watcher calls the inverse listener on each edit, which closes the two-way loop into
      // feedbackText.
      TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, null, this.formLayoutandroidTextAttrChanged);
      CompoundButtonBindingAdapter.setListeners(this.option1Check, null, this.optionCheck1androidCheckedAttrChanged);
      CompoundButtonBindingAdapter.setListeners(this.option2Check, null, this.optionCheck2androidCheckedAttrChanged);
      CompoundButtonBindingAdapter.setListeners(this.option3Check, null, this.optionCheck3androidCheckedAttrChanged);
      CompoundButtonBindingAdapter.setListeners(this.option4Check, null, this.optionCheck4androidCheckedAttrChanged);
      CompoundButtonBindingAdapter.setListeners(this.option5Check, null, this.optionCheck10androidCheckedAttrChanged);
    }
    // enableFlags still holds dirtyFlags & 0x1CF2, so the button changes only when an input of its
    // rule was dirty.
    if (enableFlags != 0L)
      submitButton.setEnabled(sendEnabled);
    // Each write uses the same mask as the read of its value above, so a value left at its null or
    // false default is never pushed into a view.
    if ((dirtyFlags & 0x1820L) != 0L)
      TextViewBindingAdapter.setText(this.inputField, feedbackTextValue);
    // 0x1C00 omits the other checkbox bits, so option 1's box is redrawn only for its own
    // LiveData, a new model or a full rebind, even though its value is also read for the submit
    // rule.
    if ((dirtyFlags & 0x1C00L) != 0L)
      CompoundButtonBindingAdapter.setChecked(this.option1Check, option1Checked);
    if ((dirtyFlags & 0x1A00L) != 0L)
      TextViewBindingAdapter.setText(this.option1Check, option1TextValue);
    if ((dirtyFlags & 0x1810L) != 0L)
      CompoundButtonBindingAdapter.setChecked(this.option2Check, option2Checked);
    if ((dirtyFlags & 0x1808L) != 0L)
      TextViewBindingAdapter.setText(this.option2Check, option2TextValue);
    if ((dirtyFlags & 0x1880L) != 0L)
      CompoundButtonBindingAdapter.setChecked(this.option3Check, option3Checked);
    if ((dirtyFlags & 0x1900L) != 0L)
      TextViewBindingAdapter.setText(this.option3Check, option3TextValue);
    if ((dirtyFlags & 0x1802L) != 0L)
      CompoundButtonBindingAdapter.setChecked(this.option4Check, option4Checked);
    if ((dirtyFlags & 0x1804L) != 0L)
      TextViewBindingAdapter.setText(this.option4Check, option4TextValue);
    if ((dirtyFlags & 0x1840L) != 0L)
      CompoundButtonBindingAdapter.setChecked(this.option5Check, option5Checked);
    if ((dirtyFlags & 0x1801L) != 0L)
      TextViewBindingAdapter.setText(this.option5Check, option5TextValue);
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0L)
        return true; 
      return false;
    } 
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs because 0x1000 is in every value mask, so any pending bits would
      // add nothing.
      this.dirtyFlags = 4096L;
    }
    requestRebind();
  }

  @Override
  protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Each local field id n from updateLiveDataRegistration maps to bit 1 << n, for example 10
    // (option1Checked) to 0x400; only fieldId 0 is acted on. Returning true tells the framework a
    // rebind is needed, while false changes nothing.
    switch (localFieldId) {
      case 0:
        if (fieldId == 0) {
          synchronized (this) {
            this.dirtyFlags |= 0x1L;
          }
          return true;
        }
        return false;
      case 1:
        if (fieldId == 0) {
          synchronized (this) {
            this.dirtyFlags |= 0x2L;
          }
          return true;
        }
        return false;
      case 2:
        if (fieldId == 0) {
          synchronized (this) {
            this.dirtyFlags |= 0x4L;
          }
          return true;
        }
        return false;
      case 3:
        if (fieldId == 0) {
          synchronized (this) {
            this.dirtyFlags |= 0x8L;
          }
          return true;
        }
        return false;
      case 4:
        if (fieldId == 0) {
          synchronized (this) {
            this.dirtyFlags |= 0x10L;
          }
          return true;
        }
        return false;
      case 5:
        if (fieldId == 0) {
          synchronized (this) {
            this.dirtyFlags |= 0x20L;
          }
          return true;
        }
        return false;
      case 6:
        if (fieldId == 0) {
          synchronized (this) {
            this.dirtyFlags |= 0x40L;
          }
          return true;
        }
        return false;
      case 7:
        if (fieldId == 0) {
          synchronized (this) {
            this.dirtyFlags |= 0x80L;
          }
          return true;
        }
        return false;
      case 8:
        if (fieldId == 0) {
          synchronized (this) {
            this.dirtyFlags |= 0x100L;
          }
          return true;
        }
        return false;
      case 9:
        if (fieldId == 0) {
          synchronized (this) {
            this.dirtyFlags |= 0x200L;
          }
          return true;
        }
        return false;
      case 10:
        if (fieldId == 0) {
          synchronized (this) {
            this.dirtyFlags |= 0x400L;
          }
          return true;
        }
        return false;
      default:
        return false;
    } 
  }
}
