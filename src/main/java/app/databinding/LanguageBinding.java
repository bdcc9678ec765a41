/*
 * Binds the language-selection layout by looking up six views by id into an array and handing the
 * button, list and toolbar to the base class. The layout has no variables or observed fields, so
 * the binding keeps only a dirty flag. invalidateAll sets the flag and requests a rebind, and
 * executeBindings just clears it, so hasPendingBindings turns false after the first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import sk.simpleoffice.btrfly.app.R;

public final class LanguageBinding extends LanguageBindingBase {
  /**
   * Maps each view id to its slot in the array that mapBindings returns; slot 0 is the root
   * layout.
   */
  public static final SparseIntArray VIEW_INDEX_MAP;

  static {
    VIEW_INDEX_MAP = new SparseIntArray();
    VIEW_INDEX_MAP.put(R.id.imageView3, 1);
    VIEW_INDEX_MAP.put(R.id.toolbar, 2);
    VIEW_INDEX_MAP.put(R.id.tvTitle, 3);
    VIEW_INDEX_MAP.put(R.id.textView3, 4);
    VIEW_INDEX_MAP.put(R.id.languages, 5);
    VIEW_INDEX_MAP.put(R.id.buttonContinue, 6);
  }

  /**
   * Starts with every bit set, so the binding counts as pending until the first executeBindings
   * clears it.
   */
  public long dirtyFlags = -1;

  public LanguageBinding(DataBindingComponent bindingComponent, View root) {
    // Seven slots: the root plus the six ids in VIEW_INDEX_MAP.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, VIEW_INDEX_MAP));
  }

  private LanguageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (MaterialButton) bindings[6], (RecyclerView) bindings[5],
        (Toolbar) bindings[2]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    // set the root tag
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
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
