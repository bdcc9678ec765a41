/*
 * Observer shared by two screens, chosen by kind: kind 0 toggles the favourites empty-state views
 * from a Boolean, and any other kind forwards a UserModel into the match fragment's view model.
 * The target must be the fragment type its kind casts to.
 */
package app.ui.match;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.observers.BaseFragment;

import sk.bradedor.btrfly.domain.models.UserModel;
import sk.bradedor.btrfly.ui.match.MatchFragment;
import sk.simpleoffice.btrfly.app.R;

public final class MatchObserver implements Observer {
    public final int kind;
    public final BaseFragment target;

    public MatchObserver(BaseFragment target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object o) {
        switch (this.kind) {
            case 0: {
                FavoritesFragment fragment = (FavoritesFragment) this.target;
                // Unboxing a null value would throw, so the observed LiveData must hold a Boolean.
                // Icon, title and text are shown or hidden together, and GONE means they take no
                // space when the list has items.
                boolean empty = (Boolean) o;
                if (empty) {
                    ((ImageView) fragment.findCachedViewById(R.id.emptyIcon)).setVisibility(View.VISIBLE);
                    ((TextView) fragment.findCachedViewById(R.id.emptyTitle)).setVisibility(View.VISIBLE);
                    ((TextView) fragment.findCachedViewById(R.id.emptyText)).setVisibility(View.VISIBLE);
                } else {
                    ((ImageView) fragment.findCachedViewById(R.id.emptyIcon)).setVisibility(View.GONE);
                    ((TextView) fragment.findCachedViewById(R.id.emptyTitle)).setVisibility(View.GONE);
                    ((TextView) fragment.findCachedViewById(R.id.emptyText)).setVisibility(View.GONE);
                }
                return;
            }
            // Every other kind expects a MatchFragment and the host's current UserModel, which the
            // match view model takes over; its default filter follows the user's age.
            default: {
                MatchFragment fragment = (MatchFragment) this.target;
                UserModel model = (UserModel) o;
                // LiveData setValue must run on the main thread, which holds here because
                // observers are dispatched there.
                fragment.getViewModel().getUserLiveData().setValue(model);
                return;
            }
        }
    }
}
