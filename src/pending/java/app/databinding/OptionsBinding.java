package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.d_2;
import androidx.databinding.f_2;
import androidx.lifecycle.c0_2;

import adapters.ChipBindingAdapter;
import adapters.TextBindingAdapters;
import app.viewmodel.AccountViewModel;
import callback.ClickHandler;
import com.appsflyer.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binds the options screen to an AccountViewModel: five checkboxes, a text field, a send button
 * and a cancel text. The send button's enabled state is derived from the option and text values in
 * q().
 */
public final class OptionsBinding extends OptionsBindingBase implements ClickHandler.Listener {
  /**
   * Maps static view ids to slots in the bindings array; slots 9 to 15 hold views with no bound
   * expressions, slots 0 to 8 hold the bound views.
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
  public final f_2 formLayoutandroidTextAttrChanged = new f_2() {
    @Override
    public final void a() {
      // Runs on every text change; if the view model or its feedbackText is null the typed text is
      // dropped rather than stored.
      String text = TextBindingAdapters.getText(inputField);
      AccountViewModel viewModel = OptionsBinding.this.viewModel;
      if (viewModel != null) {
        c0_2<String> feedbackText = viewModel.feedbackText;
        if (feedbackText != null) {
          feedbackText.l(text);
        }
      }
    }
  };

  /**
   * Same pattern as the text listener: a checkbox toggle is written into the matching view model
   * field only when both are non-null.
   */
  public final f_2 optionCheck1androidCheckedAttrChanged = new f_2() {
    @Override
    public final void a() {
      boolean checked = optionCheck1.isChecked();
      AccountViewModel viewModel = OptionsBinding.this.viewModel;
      if (viewModel != null) {
        c0_2<Boolean> option1Checked = viewModel.option1Checked;
        if (option1Checked != null) {
          option1Checked.l(checked);
        }
      }
    }
  };

  public final f_2 optionCheck2androidCheckedAttrChanged = new f_2() {
    @Override
    public final void a() {
      boolean checked = optionCheck2.isChecked();
      AccountViewModel viewModel = OptionsBinding.this.viewModel;
      if (viewModel != null) {
        c0_2<Boolean> option2Checked = viewModel.option2Checked;
        if (option2Checked != null) {
          option2Checked.l(checked);
        }
      }
    }
  };

  public final f_2 optionCheck3androidCheckedAttrChanged = new f_2() {
    @Override
    public final void a() {
      boolean checked = optionCheck3.isChecked();
      AccountViewModel viewModel = OptionsBinding.this.viewModel;
      if (viewModel != null) {
        c0_2<Boolean> option3Checked = viewModel.option3Checked;
        if (option3Checked != null) {
          option3Checked.l(checked);
        }
      }
    }
  };

  public final f_2 optionCheck4androidCheckedAttrChanged = new f_2() {
    @Override
    public final void a() {
      boolean checked = optionCheck4.isChecked();
      AccountViewModel viewModel = OptionsBinding.this.viewModel;
      if (viewModel != null) {
        c0_2<Boolean> option4Checked = viewModel.option4Checked;
        if (option4Checked != null) {
          option4Checked.l(checked);
        }
      }
    }
  };

  /**
   * Despite the 10 in its name, this listener reads optionCheck5 and writes option5Checked.
   */
  public final f_2 optionCheck10androidCheckedAttrChanged = new f_2() {
    @Override
    public final void a() {
      boolean checked = optionCheck5.isChecked();
      AccountViewModel viewModel = OptionsBinding.this.viewModel;
      if (viewModel != null) {
        c0_2<Boolean> option5Checked = viewModel.option5Checked;
        if (option5Checked != null) {
          option5Checked.l(checked);
        }
      }
    }
  };

  /**
   * Bits 0x1 to 0x400 mark the eleven observed fields (local ids 0 to 10), 0x800 the view model
   * and 0x1000 the initial full bind. Higher bits are set only inside q() to pick which branch of
   * the enable expression must be evaluated.
   */
  public long dirtyFlags = -1L;

  public final ClickHandler sendClickHandler;

  public final ClickHandler cancelClickHandler;

  public OptionsBinding(d_2 bindingComponent, View root) {
    // The 16 slots cover the nine bound views plus the seven ids in viewIdMap.
    this(bindingComponent, root, ViewDataBinding.y(bindingComponent, root, 16, null, viewIdMap));
  }

  private OptionsBinding(d_2 bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (TextView) bindings[7], (ConstraintLayout) bindings[0],
        (MaterialButton) bindings[8], (EditText) bindings[6], (CheckBox) bindings[1],
        (CheckBox) bindings[2], (CheckBox) bindings[3], (CheckBox) bindings[4],
        (CheckBox) bindings[5]);
    cancelText.setTag(null);
    rootLayout.setTag(null);
    sendButton.setTag(null);
    inputField.setTag(null);
    optionCheck1.setTag(null);
    optionCheck2.setTag(null);
    optionCheck3.setTag(null);
    optionCheck4.setTag(null);
    optionCheck5.setTag(null);
    // Registers this binding on the root so it can be found from the view.
    root.setTag(sk.simpleoffice.btrfly.app.R.id.dataBinding, this);
    // The ids passed here are the ones handleClick switches on: 2 is send, 1 is cancel.
    this.sendClickHandler = new ClickHandler(this, 2);
    this.cancelClickHandler = new ClickHandler(this, 1);
    // Forces the first q() to bind everything, including listeners.
    w();
  }

  @Override
  public final void setViewModel(AccountViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      // A new view model invalidates every derived value; 0x800 appears in every field mask in
      // q().
      this.dirtyFlags |= 0x800L;
    }
    i(18);
    B();
  }

  @Override
  public final void handleClick(int sourceId) {
    // Ids other than 1 and 2 are ignored; with no view model a click does nothing.
    if (sourceId != 1) {
      if (sourceId == 2) {
        AccountViewModel viewModel = this.viewModel;
        if (viewModel != null) {
          viewModel.sendEvent.l(null);
        }
      }
    } else {
      AccountViewModel viewModel = this.viewModel;
      if (viewModel != null) {
        viewModel.cancelEvent.l(null);
      }
    }
  }

  @Override
  public final void q() {
    long dirtyFlags;
    // Flags are read and cleared under the lock so changes arriving during the rebind are kept for
    // the next pass.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    AccountViewModel viewModel = this.viewModel;
    c0_2<Boolean> option3CheckedData = null;
    Boolean option4CheckedValue;
    String option4TextValue;
    String option2TextValue;
    c0_2<Boolean> option2CheckedData;
    Boolean option2CheckedValue;
    Boolean option5CheckedValue;
    Boolean option3CheckedValue;
    boolean option1Checked;
    String option3TextValue;
    String option1TextValue;
    boolean option2Checked;
    boolean option3Checked;
    c0_2<Boolean> option4CheckedData;
    boolean option4Checked;
    c0_2<Boolean> option5CheckedData;
    boolean option5Checked;
    c0_2<String> feedbackTextData;
    String feedbackTextValue;
    String option5TextValue;
    // 0x1FFF is the union of all field, view model and initial-bind bits; with none set every
    // value falls to null or false.
    if ((dirtyFlags & 0x1FFFL) != 0L) {
      if ((dirtyFlags & 0x1801L) != 0L) {
        c0_2<String> option5TextData;
        if (viewModel != null) {
          option5TextData = viewModel.option5Text;
        } else {
          option5TextData = null;
        }
        // Observes the current LiveData under local id 0 so its changes reach z() and set bit 0x1;
        // passing null stops observing.
        E(0, option5TextData);
        if (option5TextData != null) {
          option5TextValue = option5TextData.d();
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
        E(1, option4CheckedData);
        if (option4CheckedData != null) {
          option4CheckedValue = option4CheckedData.d();
        } else {
          option4CheckedValue = null;
        }
        // A null LiveData or null value unboxes to false.
        option4Checked = ViewDataBinding.C(option4CheckedValue);
      } else {
        option4CheckedData = null;
        option4CheckedValue = null;
        option4Checked = false;
      }
      if ((dirtyFlags & 0x1804L) != 0L) {
        c0_2<String> option4TextData;
        if (viewModel != null) {
          option4TextData = viewModel.option4Text;
        } else {
          option4TextData = null;
        }
        E(2, option4TextData);
        if (option4TextData != null) {
          option4TextValue = option4TextData.d();
        } else {
          option4TextValue = null;
        }
      } else {
        option4TextValue = null;
      }
      if ((dirtyFlags & 0x1808L) != 0L) {
        c0_2<String> option2TextData;
        if (viewModel != null) {
          option2TextData = viewModel.option2Text;
        } else {
          option2TextData = null;
        }
        E(3, option2TextData);
        if (option2TextData != null) {
          option2TextValue = option2TextData.d();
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
        E(4, option2CheckedData);
        if (option2CheckedData != null) {
          option2CheckedValue = option2CheckedData.d();
        } else {
          option2CheckedValue = null;
        }
        option2Checked = ViewDataBinding.C(option2CheckedValue);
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
        E(5, feedbackTextData);
        if (feedbackTextData != null) {
          feedbackTextValue = feedbackTextData.d();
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
        E(6, option5CheckedData);
        if (option5CheckedData != null) {
          option5CheckedValue = option5CheckedData.d();
        } else {
          option5CheckedValue = null;
        }
        option5Checked = ViewDataBinding.C(option5CheckedValue);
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
        E(7, option3CheckedData);
        if (option3CheckedData != null) {
          option3CheckedValue = option3CheckedData.d();
        } else {
          option3CheckedValue = null;
        }
        option3Checked = ViewDataBinding.C(option3CheckedValue);
      } else {
        option3CheckedData = null;
        option3CheckedValue = null;
        option3Checked = false;
      }
      if ((dirtyFlags & 0x1900L) != 0L) {
        c0_2<String> option3TextData;
        if (viewModel != null) {
          option3TextData = viewModel.option3Text;
        } else {
          option3TextData = null;
        }
        E(8, option3TextData);
        if (option3TextData != null) {
          option3TextValue = option3TextData.d();
        } else {
          option3TextValue = null;
        }
      } else {
        option3TextValue = null;
      }
      if ((dirtyFlags & 0x1A00L) != 0L) {
        c0_2<String> option1TextData;
        if (viewModel != null) {
          option1TextData = viewModel.option1Text;
        } else {
          option1TextData = null;
        }
        E(9, option1TextData);
        if (option1TextData != null) {
          option1TextValue = option1TextData.d();
        } else {
          option1TextValue = null;
        }
      } else {
        option1TextValue = null;
      }
      // 0x1CF2 is the mask for the enable expression: view model, initial bind, option1 (0x400),
      // and the fields it may read (0x2, 0x10, 0x20, 0x40, 0x80).
      long option1Flags = dirtyFlags & 0x1CF2L;
      if (option1Flags != 0L) {
        c0_2<Boolean> option1CheckedData;
        if (viewModel != null) {
          option1CheckedData = viewModel.option1Checked;
        } else {
          option1CheckedData = null;
        }
        E(10, option1CheckedData);
        option1Checked = ViewDataBinding.C(option1CheckedData != null ? option1CheckedData.d() : null);
        if (option1Flags != 0L) {
          // Bit 0x4000 records option1 true, so the option2 term need not be read; 0x2000 means it
          // must be.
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
      if (viewModel != null) {
        option2CheckedData = viewModel.option2Checked;
      }
      E(4, option2CheckedData);
      // If the LiveData is still null, falls back to the value read earlier, which is also null
      // and unboxes to false.
      option2Checked = ViewDataBinding.C(option2CheckedData != null ? option2CheckedData.d() : option2CheckedValue);
    }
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
      E(7, option3CheckedData);
      option3Checked = ViewDataBinding.C(option3CheckedData != null ? option3CheckedData.d() : option3CheckedValue);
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
    if ((dirtyFlags & 0x8000L) != 0L) {
      if (viewModel != null) {
        option4CheckedData = viewModel.option4Checked;
      }
      E(1, option4CheckedData);
      option4Checked = ViewDataBinding.C(option4CheckedData != null ? option4CheckedData.d() : option4CheckedValue);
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
      E(6, option5CheckedData);
      option5Checked = ViewDataBinding.C(option5CheckedData != null ? option5CheckedData.d() : option5CheckedValue);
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
    if ((dirtyFlags & 0x20000L) != 0L) {
      if (viewModel != null) {
        feedbackTextData = viewModel.feedbackText;
      }
      E(5, feedbackTextData);
      if (feedbackTextData != null) {
        feedbackTextValue = feedbackTextData.d();
      }
      // A null text counts as length 0; "hello" (length 5) enables, "four" (length 4) does not.
      sendEnabled = (feedbackTextValue != null ? feedbackTextValue.length() : 0) > 4;
    } else {
      sendEnabled = false;
    }
    enableFlags = dirtyFlags & 0x1CF2L;
    if (enableFlags != 0L) {
      if (checkedUpTo5) {
        sendEnabled = true;
      }
    } else {
      // Outside the enable mask sendEnabled is unused, since the button is only updated when
      // enableFlags is non-zero.
      sendEnabled = false;
    }
    // Listeners are attached only on the initial full bind; they read the view model at event
    // time, so later view model changes need no rebind.
    if ((dirtyFlags & 0x1000L) != 0L) {
      cancelText.setOnClickListener(this.cancelClickHandler);
      sendButton.setOnClickListener(this.sendClickHandler);
      TextBindingAdapters.setTextWatcher(this.inputField, this.formLayoutandroidTextAttrChanged);
      ChipBindingAdapter.setCheckedListener(this.optionCheck1, this.optionCheck1androidCheckedAttrChanged);
      ChipBindingAdapter.setCheckedListener(this.optionCheck2, this.optionCheck2androidCheckedAttrChanged);
      ChipBindingAdapter.setCheckedListener(this.optionCheck3, this.optionCheck3androidCheckedAttrChanged);
      ChipBindingAdapter.setCheckedListener(this.optionCheck4, this.optionCheck4androidCheckedAttrChanged);
      ChipBindingAdapter.setCheckedListener(this.optionCheck5, this.optionCheck10androidCheckedAttrChanged);
    }
    if (enableFlags != 0L)
      sendButton.setEnabled(sendEnabled);
    // Writing the text here can trigger the text watcher and push the same value back to
    // feedbackText.
    if ((dirtyFlags & 0x1820L) != 0L)
      TextBindingAdapters.setText(this.inputField, feedbackTextValue);
    if ((dirtyFlags & 0x1C00L) != 0L)
      ChipBindingAdapter.setChecked(this.optionCheck1, option1Checked);
    if ((dirtyFlags & 0x1A00L) != 0L)
      TextBindingAdapters.setText(this.optionCheck1, option1TextValue);
    if ((dirtyFlags & 0x1810L) != 0L)
      ChipBindingAdapter.setChecked(this.optionCheck2, option2Checked);
    if ((dirtyFlags & 0x1808L) != 0L)
      TextBindingAdapters.setText(this.optionCheck2, option2TextValue);
    if ((dirtyFlags & 0x1880L) != 0L)
      ChipBindingAdapter.setChecked(this.optionCheck3, option3Checked);
    if ((dirtyFlags & 0x1900L) != 0L)
      TextBindingAdapters.setText(this.optionCheck3, option3TextValue);
    if ((dirtyFlags & 0x1802L) != 0L)
      ChipBindingAdapter.setChecked(this.optionCheck4, option4Checked);
    if ((dirtyFlags & 0x1804L) != 0L)
      TextBindingAdapters.setText(this.optionCheck4, option4TextValue);
    if ((dirtyFlags & 0x1840L) != 0L)
      ChipBindingAdapter.setChecked(this.optionCheck5, option5Checked);
    if ((dirtyFlags & 0x1801L) != 0L)
      TextBindingAdapters.setText(this.optionCheck5, option5TextValue);
  }

  @Override
  public final boolean u() {
    synchronized (this) {
      if (this.dirtyFlags != 0L)
        return true; 
      return false;
    } 
  }

  @Override
  public final void w() {
    synchronized (this) {
      // 4096 is 0x1000, the initial-bind bit, which is in every mask and so rebinds everything.
      this.dirtyFlags = 4096L;
    }
    B();
  }

  @Override
  public final boolean z(int localFieldId, int fieldId, Object object) {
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
