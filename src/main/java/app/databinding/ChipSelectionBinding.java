/*
 * Abstract holder for the eight views of a chip-selection layout: title, subtitle, filter, reset
 * and apply buttons, a ChipGroup, and empty and count texts. It declares no bound variables.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;

public abstract class ChipSelectionBinding extends ViewDataBinding {
    public static final int bindingVersion;
    public final MaterialButton applyButton;
    public final ChipGroup chipGroup;
    public final TextView countText;
    public final MaterialButton filterButton;
    public final TextView emptyText;

    public final MaterialButton resetButton;

    public final TextView titleText;

    public final TextView subtitleText;
    static {
        bindingVersion = 0;
    }

    /**
     * Arguments arrive in this order, which differs from the field declaration order.
     */
    public ChipSelectionBinding(final Object o, final View view, final TextView titleText, final MaterialButton filterButton, final MaterialButton resetButton, final ChipGroup chipGroup, final TextView subtitleText, final MaterialButton applyButton, final TextView emptyText, final TextView countText) {
        // 0 observer slots, so this binding cannot observe any LiveData through
        // updateLiveDataRegistration.
        super(o, view, 0);
        this.titleText = titleText;
        this.filterButton = filterButton;
        this.resetButton = resetButton;
        this.chipGroup = chipGroup;
        this.subtitleText = subtitleText;
        this.applyButton = applyButton;
        this.emptyText = emptyText;
        this.countText = countText;
    }
}
