/*
 * Binds a dialog layout with a title, subtitle and two buttons to four strings and a
 * NewGenericDialog. Each setter stores its value in the base-class field, sets its own dirty bit
 * and requests a rebind. executeBindings then copies only the dirty texts into their views and
 * hides any view whose text is empty. Clicks go through two ClickHandler instances whose ids
 * select a branch in _internalCallbackOnClick, which runs a listener from the dialog model and
 * then dismisses it.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;

import app.ui.clicks.NewGenericDialog;

import callback.ClickHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import sk.simpleoffice.btrfly.app.R;

public final class ContinueBinding extends DetailBindingBase implements ClickHandler.Callback {
  public static final SparseIntArray VIEW_INDEX_MAP;

  static {
    VIEW_INDEX_MAP = new SparseIntArray();
    // Only the icon is found by id; slots 1 to 4 are filled from view tags, which the constructor
    // clears after mapping.
    VIEW_INDEX_MAP.put(R.id.image_icon, 5);
  }

  /**
   * Bits 0x1, 0x2, 0x8 and 0x10 mark buttonText, hintText, subtitleText and titleText, 0x4 marks
   * the view model and 0x20 a full refresh; -1 marks everything until the constructor runs
   * invalidateAll.
   */
  public long dirtyFlags = -1;

  public final ClickHandler mCallback1;

  public final ClickHandler mCallback2;

  public ContinueBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, VIEW_INDEX_MAP));
  }

  private ContinueBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (Button) bindings[4], (MaterialButton) bindings[3],
        (TextView) bindings[2], (TextView) bindings[1]);
    // These tags served only to locate the views for mapBindings and are cleared once the slots
    // are filled.
    this.primaryButton.setTag(null);
    this.secondaryButton.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.titleView.setTag(null);
    this.subtitleView.setTag(null);
    // set the root tag
    root.setTag(R.id.dataBinding, this);
    // set listeners
    this.mCallback1 = new ClickHandler(this, 1);
    this.mCallback2 = new ClickHandler(this, 2);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Only 0x20 is set, but every update block in executeBindings tests it, so the whole layout
      // is redrawn and the click listeners attached.
      dirtyFlags = 0x20L;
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
    // Returns false for any id it does not handle, which tells the caller the variable is not part
    // of this layout.
    switch (variableId) {
    case 2: {
      setViewModel((NewGenericDialog) var);
      break;
    }
    case 6: {
      setSubtitleText((String) var);
      break;
    }
    case 7: {
      setButtonText((String) var);
      break;
    }
    case 9: {
      setHintText((String) var);
      break;
    }
    case 15: {
      setTitleText((String) var);
      break;
    }
    default: {
      variableSet = false;
    }
    }
    return variableSet;
  }

  @Override
  public final void setViewModel(NewGenericDialog viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      // No update block tests 0x4, because the model is read only when a button is clicked, so
      // storing it is enough.
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public final void setSubtitleText(String subtitleText) {
    this.subtitleText = subtitleText;
    synchronized(this) {
      // 0x8 triggers the block that writes subtitleText into titleView.
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  public final void setButtonText(String buttonText) {
    this.buttonText = buttonText;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  public final void setHintText(String hintText) {
    this.hintText = hintText;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  @Override
  public final void setTitleText(String titleText) {
    this.titleText = titleText;
    synchronized(this) {
      // 0x10 triggers the block that writes titleText into subtitleView.
      dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(15);
    super.requestRebind();
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId) {
    switch(sourceId) {
      // Source 1 is the handler set on the secondary button: it runs the bonus listener, if any,
      // then dismisses the dialog, and does nothing while no view model is set.
      case 1: {
        // localize variables for thread safety
        NewGenericDialog viewModel = this.viewModel;
        if (viewModel != null) {
          Function0<Unit> viewModelBonusListener = viewModel.getBonusListener();
          if (viewModelBonusListener != null) {
            viewModelBonusListener.invoke();
          }
          viewModel.dismis();
        }
        break;
      }
      // Source 2 is set on the primary button and runs the main callback before dismissing.
      case 2: {
        // localize variables for thread safety
        NewGenericDialog viewModel = this.viewModel;
        if (viewModel != null) {
          Function0<Unit> viewModelCallback = viewModel.getCallback();
          if (viewModelCallback != null) {
            viewModelCallback.invoke();
          }
          viewModel.dismis();
        }
        break;
      }
    }
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    // Because the flags are read and zeroed under the lock, a setter called during this pass sets
    // fresh bits and schedules another rebind instead of being lost.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    String buttonText = this.buttonText;
    String hintText = this.hintText;
    String subtitleText = this.subtitleText;
    String titleText = this.titleText;

    // an empty text hides its view (8 == View.GONE)
    long buttonTextFlags = dirtyFlags & 0x21L;
    // Example: setButtonText("") sets 0x1, so the 0x21 mask matches, isEmpty is true and the
    // primary button gets an empty text and visibility 8; with "OK" it gets visibility 0.
    int buttonTextVisibility;
    if (buttonTextFlags != 0) {
      boolean buttonTextEmpty = TextUtils.isEmpty(buttonText);
      if (buttonTextFlags != 0) {
        dirtyFlags |= buttonTextEmpty ? 0x2000L : 0x1000L;
      }
      buttonTextVisibility = buttonTextEmpty ? 8 : 0;
    } else {
      buttonTextVisibility = 0;
    }
    long hintTextFlags = dirtyFlags & 0x22L;
    int hintTextVisibility;
    if (hintTextFlags != 0) {
      boolean hintTextEmpty = TextUtils.isEmpty(hintText);
      if (hintTextFlags != 0) {
        dirtyFlags |= hintTextEmpty ? 0x200L : 0x100L;
      }
      hintTextVisibility = hintTextEmpty ? 8 : 0;
    } else {
      hintTextVisibility = 0;
    }
    long subtitleTextFlags = dirtyFlags & 0x28L;
    int subtitleTextVisibility;
    if (subtitleTextFlags != 0) {
      boolean subtitleTextEmpty = TextUtils.isEmpty(subtitleText);
      if (subtitleTextFlags != 0) {
        dirtyFlags |= subtitleTextEmpty ? 0x80L : 0x40L;
      }
      subtitleTextVisibility = subtitleTextEmpty ? 8 : 0;
    } else {
      subtitleTextVisibility = 0;
    }
    long titleTextFlags = dirtyFlags & 0x30L;
    int titleTextVisibility;
    if (titleTextFlags != 0) {
      boolean titleTextEmpty = TextUtils.isEmpty(titleText);
      if (titleTextFlags != 0) {
        dirtyFlags |= titleTextEmpty ? 0x800L : 0x400L;
      }
      titleTextVisibility = titleTextEmpty ? 8 : 0;
    } else {
      titleTextVisibility = 0;
    }

    // Listeners are attached only on a full refresh, not on every text change.
    if ((dirtyFlags & 0x20L) != 0) {
      this.primaryButton.setOnClickListener(mCallback2);
      this.secondaryButton.setOnClickListener(mCallback1);
    }
    if ((dirtyFlags & 0x21L) != 0) {
      TextViewBindingAdapter.setText(this.primaryButton, buttonText);
      this.primaryButton.setVisibility(buttonTextVisibility);
    }
    if ((dirtyFlags & 0x22L) != 0) {
      TextViewBindingAdapter.setText(this.secondaryButton, hintText);
      this.secondaryButton.setVisibility(hintTextVisibility);
    }
    if ((dirtyFlags & 0x28L) != 0) {
      TextViewBindingAdapter.setText(this.titleView, subtitleText);
      this.titleView.setVisibility(subtitleTextVisibility);
    }
    if ((dirtyFlags & 0x30L) != 0) {
      TextViewBindingAdapter.setText(this.subtitleView, titleText);
      this.subtitleView.setVisibility(titleTextVisibility);
    }
  }

  @Override
  public final boolean onFieldChange(int localField, Object object, int fieldId) {
    switch (localField) {
      default:
        return false;
    }
  }
}
