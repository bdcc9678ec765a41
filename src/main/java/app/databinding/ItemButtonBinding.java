/*
 * Binds two strings onto a button item's views through the data binding runtime: the title goes to
 * actionButton and the subtitle to titleView. Each setter stores its value, sets a dirty bit under
 * the object's lock and requests a rebind. executeBindings later takes and clears the bits and
 * pushes only the flagged text. The constructor calls invalidateAll, so the first pass writes both
 * texts.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import sk.simpleoffice.btrfly.app.R;

public final class ItemButtonBinding extends DialogBinding  {

    /**
     * Views located by resource id rather than by layout tag, each mapped to its slot in the array
     * that mapBindings fills.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.imageView2, 3);
        sViewsWithIds.put(R.id.tvText, 4);
    }

    // dirty flag: 0x1 title, 0x2 subtitle, 0x4 everything
    public long mDirtyFlags = -1L;

    public ItemButtonBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root and fills a five-slot array that the private constructor unpacks.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ItemButtonBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root
            , (MaterialButton) objects[1]
            , (TextView) objects[2]
            , (TextView) objects[4]
            );
        // Clears the tags left on the bound views after mapping, then stores this binding on the
        // root under R.id.dataBinding so it can be fetched from the view.
        this.actionButton.setTag(null);
        ((ConstraintLayout) objects[0]).setTag(null);
        this.titleView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    /** Rebinds all the variables and UI fields with new values.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, because 0x4 falls inside both masks in
                // executeBindings (0x5 and 0x6), so the other bits would add nothing.
                this.mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    /** Indicates if any variables have been updated and
      * will be refreshed during the next call to executeBindings(). */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
            return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // 10 is the title's property id and 8 the subtitle's, as their setters report them.
        if (variableId == 10) {
            setTitle((String) variable);
        } else if (variableId == 8) {
            setSubtitle((String) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public final void setTitle(String newTitle) {
        this.titleText = newTitle;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        requestRebind();
    }

    @Override
    public final void setSubtitle(String newSubtitle) {
        this.subtitleText = newSubtitle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        requestRebind();
    }

     @Override
     public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the same lock the setters use, so a setter running
            // during the pass sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String titleText = this.titleText;
        String subtitleText = this.subtitleText;
        // Example: after setTitle alone the flags are 0x1; 0x1 & 0x5 is 1, so the button text is
        // set, while 0x1 & 0x6 is 0, so titleView keeps its text.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionButton, titleText);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, subtitleText);
        }
    }
}
