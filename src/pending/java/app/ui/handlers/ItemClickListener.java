package app.ui.handlers;

import android.view.View;

/**
 * Forwards a click on one bottom-sheet row to the adapter's item callback.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final int $position;
    public final BottomSheetAdapter this$0;

    public ItemClickListener(BottomSheetAdapter adapterActionsSelect, int i) {
        this.this$0 = adapterActionsSelect;
        this.$position = i;
    }

    @Override
    public final void onClick(View view) {
        BottomSheetAdapter this$0 = this.this$0;
        wn.k_2.f(this$0, "this$0");
        ((vn.l_2) this$0.onItemClick).invoke(this$0.items.get(this.$position));
    }
}
