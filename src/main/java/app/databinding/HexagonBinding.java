/*
 * Holds three views of a layout: its ConstraintLayout root, a Group and a HexagonRecyclerView2.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import sk.bradedor.btrfly.ui.hexa.view.HexagonRecyclerView2;
import sk.simpleoffice.btrfly.app.R;

import androidx.viewbinding.ViewBinding;

public final class HexagonBinding
implements ViewBinding {
    public final Group group;
    public final HexagonRecyclerView2 hexagonList;
    public final ConstraintLayout root;

    public HexagonBinding(ConstraintLayout constraintLayout, Group group, HexagonRecyclerView2 hexagonRecyclerView2) {
        this.root = constraintLayout;
        this.group = group;
        this.hexagonList = hexagonRecyclerView2;
    }

    /**
     * Binds an inflated fragment_people_around_nearby layout: the constraint root, the empty-state
     * group and the nearby users list.
     */
    public static HexagonBinding bind(View view) {
        ConstraintLayout root = (ConstraintLayout) view;
        // Uses findViewById without null checks, so a missing group or users_nearby view leaves
        // that field null instead of throwing; the root must be a ConstraintLayout for the cast.
        return new HexagonBinding(root, root.findViewById(R.id.group), root.findViewById(R.id.users_nearby));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
