package app.databinding;

import android.view.View;

import sk.bradedor.btrfly.ui.hexa.view.HexagonRecyclerView2;

import viewbinding.BindingRoot;

/**
 * View binding whose root is a hexagon list that has a second hexagon list inside it.
 */
public final class DualHexagonBinding
implements BindingRoot {
    public final HexagonRecyclerView2 secondaryList;
    public final HexagonRecyclerView2 root;

    public DualHexagonBinding(HexagonRecyclerView2 hexagonRecyclerView2, HexagonRecyclerView2 hexagonRecyclerView22) {
        this.root = hexagonRecyclerView2;
        this.secondaryList = hexagonRecyclerView22;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
