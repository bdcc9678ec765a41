package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import sk.bradedor.btrfly.ui.hexa.view.HexagonRecyclerView2;

import viewbinding.BindingRoot;

/**
 * View binding for a layout with a group and a hexagon list under a constraint root.
 */
public final class HexagonBinding
implements BindingRoot {
    public final Group group;
    public final HexagonRecyclerView2 hexagonList;
    public final ConstraintLayout root;

    public HexagonBinding(ConstraintLayout constraintLayout, Group group, HexagonRecyclerView2 hexagonRecyclerView2) {
        this.root = constraintLayout;
        this.group = group;
        this.hexagonList = hexagonRecyclerView2;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
