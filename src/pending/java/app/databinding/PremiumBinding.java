/*
 * Binds a layout whose root is a FrameLayout, passing the superclass the button in slot 10, the
 * list in slot 9, the button in slot 11 and nested PriceItemBinding objects for slots 2 to 4. A
 * single dirty bit drives it: w sets it, u reports it, and q clears it and then hands the root
 * frame to GenderSelectionBinder.bind. No observed field changes are handled, as z returns false
 * for every id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.d_2;

import com.google.android.material.button.MaterialButton;

import sk.simpleoffice.btrfly.app.R;
import ui.GenderSelectionBinder;

public final class PremiumBinding extends ListDialogBinding2 {
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  public final FrameLayout rootFrame;

  public long dirtyFlags = -1L;

  static {
    viewIdMap.put(R.id.premium1, 2);
    viewIdMap.put(R.id.premium2, 3);
    viewIdMap.put(R.id.premium3, 4);
    viewIdMap.put(R.id.toolbar, 5);
    viewIdMap.put(R.id.titleText, 6);
    viewIdMap.put(R.id.subTitleText, 7);
    viewIdMap.put(R.id.whatTitle, 8);
    viewIdMap.put(R.id.option, 9);
    viewIdMap.put(R.id.activate, 10);
    viewIdMap.put(R.id.refresh, 11);
    viewIdMap.put(R.id.privacy, 12);
    viewIdMap.put(R.id.secureIcon, 13);
    viewIdMap.put(R.id.secureTitle, 14);
  }

  public PremiumBinding(d_2 bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.y(bindingComponent, root, 15, null, viewIdMap));
  }

  private PremiumBinding(d_2 bindingComponent, View root, Object[] bindings) {
    // When slot 2, 3 or 4 is null, the superclass receives null rather than a PriceItemBinding.
    super(bindingComponent, root, (MaterialButton) bindings[10], (ListView) bindings[9],
        bindings[2] != null ? PriceItemBinding.bind((View) bindings[2]) : null,
        bindings[3] != null ? PriceItemBinding.bind((View) bindings[3]) : null,
        bindings[4] != null ? PriceItemBinding.bind((View) bindings[4]) : null,
        (Button) bindings[11]);
    this.rootFrame = (FrameLayout) bindings[0];
    this.rootFrame.setTag(null);
    ((ConstraintLayout) bindings[1]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    w();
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
      // q checks only bit 0x1, so each pass after w calls GenderSelectionBinder.bind once; the
      // constructor calls w to request the first pass.
      this.dirtyFlags = 1L;
    }
    B();
  }

  @Override
  public final void q() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    if ((dirtyFlags & 0x1L) != 0L)
      GenderSelectionBinder.bind(this.rootFrame); 
  }

  @Override
  public final boolean z(int localFieldId, int fieldId, Object object) {
    return false;
  }
}
