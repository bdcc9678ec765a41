/*
 * Binds a title layout with a continue button: three ids map into a four-slot array, the button
 * goes to the base class, and a dirty flag tracks rebinding. The layout has no bound expressions,
 * so setModel ignores the model, setVariable stores nothing and executeBindings only clears the
 * flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import sk.simpleoffice.btrfly.app.R;
import com.google.android.material.button.MaterialButton;

import app.viewmodel.AccountViewModel;

public final class TitleBinding extends TitleBindingBase {
  public static final SparseIntArray VIEW_INDEX_MAP;

  static {
    VIEW_INDEX_MAP = new SparseIntArray();
    // Slot 0 is kept for the root ConstraintLayout, so the ids start at slot 1.
    VIEW_INDEX_MAP.put(R.id.title, 1);
    VIEW_INDEX_MAP.put(sk.simpleoffice.btrfly.app.R.id.subTitle, 2);
    VIEW_INDEX_MAP.put(sk.simpleoffice.btrfly.app.R.id.continueButton, 3);
  }

  public long dirtyFlags = -1;

  public TitleBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, VIEW_INDEX_MAP));
  }

  private TitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Only the continue button in slot 3 is passed to the base class; the title and subtitle slots
    // are mapped but not kept.
    super(bindingComponent, root, (MaterialButton) bindings[3]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    // set the root tag
    root.setTag(sk.simpleoffice.btrfly.app.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Any non-zero value keeps hasPendingBindings true until executeBindings resets it to 0.
      dirtyFlags = 2;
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
    return variableSet;
  }

  @Override
  public final void setModel(AccountViewModel model) {
  }

  @Override
  public final boolean onFieldChange(int localField, Object object, int fieldId) {
    switch (localField) {
      default:
        return false;
    }
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
