/*
 * Wraps a layout whose root view is itself a HexagonRecyclerView2. The same list object fills both
 * root and secondaryList, so either field reaches one view.
 */
package app.databinding;

import android.view.View;

import sk.bradedor.btrfly.ui.hexa.view.HexagonRecyclerView2;

import androidx.viewbinding.ViewBinding;

public final class DualHexagonBinding
implements ViewBinding {
    public final HexagonRecyclerView2 secondaryList;
    public final HexagonRecyclerView2 root;

    public DualHexagonBinding(HexagonRecyclerView2 hexagonRecyclerView2, HexagonRecyclerView2 hexagonRecyclerView22) {
        this.root = hexagonRecyclerView2;
        this.secondaryList = hexagonRecyclerView22;
    }

    /**
     * Binds an inflated fragment_people_around_people layout, whose root is the users list itself.
     */
    public static DualHexagonBinding bind(View view) {
        // The cast requires the inflated root to be a HexagonRecyclerView2; no child lookup is
        // made, so there is no missing-view exception here.
        HexagonRecyclerView2 usersPeople = (HexagonRecyclerView2) view;
        return new DualHexagonBinding(usersPeople, usersPeople);
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
