/*
 * Holds the views of a list dialog with a FrameLayout root: confirm and cancel buttons, a ListView
 * and three nested PriceItemBinding items. It only stores what it is given, and c() hands back
 * root.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.google.android.material.button.MaterialButton;

public final class ListDialogBinding implements u3.a_2 {
    public final FrameLayout root;

    public final MaterialButton confirmButton;
    public final Button cancelButton;
    public final ListView optionList;
    public final PriceItemBinding topItem;
    public final PriceItemBinding middleItem;
    public final PriceItemBinding bottomItem;

    /**
     * The list comes before the cancel button in this parameter order, unlike the field order, so
     * positional callers must follow it.
     */
    public ListDialogBinding(
            FrameLayout root,
            MaterialButton confirmButton,
            ListView optionList,
            Button cancelButton,
            PriceItemBinding topItem,
            PriceItemBinding middleItem,
            PriceItemBinding bottomItem
    ) {
        this.root = root;
        this.confirmButton = confirmButton;
        this.optionList = optionList;
        this.cancelButton = cancelButton;
        this.topItem = topItem;
        this.middleItem = middleItem;
        this.bottomItem = bottomItem;
    }

    @Override
    public final View c() {
        return root;
    }
}
