/*
 * Declares the chip and its LiveData<Boolean> state for a layout with one observed field, and
 * leaves setState to the subclass.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.chip.Chip;

public abstract class ChipBindingBase
extends ViewDataBinding {
    public final Chip chip;
    public LiveData<Boolean> liveState;

    public ChipBindingBase(Object object, View view, Chip chip) {
        super(object, view, 1);
        this.chip = chip;
    }

    public abstract void setState(LiveData<Boolean> state);
}
