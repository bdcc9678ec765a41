/*
 * Binds a single MaterialButton that styles itself from a nullable enabledFlag. True gives a
 * gradient background and white text; false or null gives a grey border and dark blue text.
 * setEnabledFlag sets bit 1 and invalidateAll sets bit 2, and executeBindings restyles whenever
 * either bit (mask 3) is pending.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import sk.simpleoffice.btrfly.app.R;

public final class ButtonBindingImpl extends SwitchBindingBase {

    public long mDirtyFlags;

    public ButtonBindingImpl(DataBindingComponent bindingComponent, View root) {
        // One slot and no id map are used, so slot 0 is the button handed to the base.
        super(bindingComponent, root, (MaterialButton) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
        this.mDirtyFlags = -1;
        this.toggleButton.setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Variable id 5 is the enabled flag, the same id that setEnabledFlag passes to
        // notifyPropertyChanged.
        if (variableId == 5) {
            setEnabledFlag((Boolean) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setEnabledFlag(Boolean enabledFlag) {
        this.enabledFlag = enabledFlag;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        Drawable enabledFlagDrawable;
        int enabledFlagTextColor;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Boolean enabledFlag = this.enabledFlag;
        if ((3 & dirtyFlags) != 0) {
            // safeUnbox turns null into false, so an unset flag shows the grey-border style.
            boolean enabledFlagZero = ViewDataBinding.safeUnbox(enabledFlag);
            if ((3 & dirtyFlags) != 0) {
                if (enabledFlagZero) {
                    dirtyFlags |= 8 | 32;
                } else {
                    dirtyFlags |= 4 | 16;
                }
            }
            // Both the drawable and the colour are looked up through the button's context on every
            // pass that matches mask 3.
            enabledFlagDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.toggleButton.getContext(), enabledFlagZero ? R.drawable.secondary_gradient_with_corner_radius : R.drawable.border_grey_radius);
            enabledFlagTextColor = ViewDataBinding.getColorFromResource(this.toggleButton, enabledFlagZero ? R.color.white : R.color.primaryBlueDark);
        } else {
            enabledFlagTextColor = 0;
            enabledFlagDrawable = null;
        }
        if ((3 & dirtyFlags) != 0) {
            this.toggleButton.setTextColor(enabledFlagTextColor);
            this.toggleButton.setBackground(enabledFlagDrawable);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
