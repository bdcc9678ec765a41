/*
 * Click handler bound to one adapter row: on click it looks up the item at the position captured
 * at construction and passes it to the adapter's onItemClick via invoke.
 */
package app.ui.handlers;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final int $position;
    public final BottomSheetAdapter this$0;

    public ItemClickListener(BottomSheetAdapter adapterActionsSelect, int i) {
        this.this$0 = adapterActionsSelect;
        this.$position = i;
    }

    @Override
    public final void onClick(View view) {
        BottomSheetAdapter bottomSheetAdapter = this.this$0;
        wn.k_2.f(bottomSheetAdapter, "bottomSheetAdapter");
        ((vn.l_2) bottomSheetAdapter.onItemClick).invoke(bottomSheetAdapter.items.get(this.$position));
    }
}
