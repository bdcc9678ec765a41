/*
 * Click handler whose body only reads a constant, so a click has no visible effect.
 */
package app.ui.dialogs;

import android.view.View;

import sk.bradedor.btrfly.ui.userdetail.UserDetailFragment;

public final class EmptyClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        int defaultPosition = UserDetailFragment.DEFAULT_POSITION;
    }
}
