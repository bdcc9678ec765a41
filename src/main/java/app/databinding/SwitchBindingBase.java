/*
 * Abstract binding holding one toggle MaterialButton and a nullable enabledFlag that a subclass
 * turns into the button's style; no observed fields are registered.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class SwitchBindingBase extends ViewDataBinding {
    // Fields
    public final MaterialButton toggleButton;
    public Boolean enabledFlag;

    public SwitchBindingBase(Object obj, View root, MaterialButton toggleButton) {
        super(obj, root, 0);
        this.toggleButton = toggleButton;
    }

    public abstract void setEnabledFlag(Boolean enabledFlag);

    public static final int viewModelId = 0;

}
