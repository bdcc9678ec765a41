/*
 * Runs one of four LiveData reactions, picked by caseId, against a target of the type that case
 * casts to. They clear login password errors, drive the threads pull-to-refresh spinner, show or
 * hide the boost banner in MainActivity, and set the stories progress bar. Case 1 and the default
 * case unbox the value, so a null Boolean or Float throws NullPointerException.
 */
package app.auth;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.owl93.dpb.CircularProgressView;

import sk.bradedor.btrfly.data.repository.auth.PasswordErrors;
import sk.bradedor.btrfly.domain.models.BoostResponseModel;
import sk.bradedor.btrfly.ui.dashboard.MainActivity;
import sk.bradedor.btrfly.ui.dashboard.people.PeopleAroundFragment;
import sk.simpleoffice.btrfly.app.R;

import app.story.StoriesFragment;
import app.ui.match.ThreadsFragment;

import app.livedata.SingleLiveEvent;

public final class SwitchObserver implements Observer {
    public final int caseId;
    public final Object target;

    public SwitchObserver(Object obj, int i) {
        this.caseId = i;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        // Stays null unless the host activity is a MainActivity, so case 2 does nothing under any
        // other host.
        MainActivity activity = null;
        switch (this.caseId) {
            case 0: {
                LoginViewModel viewModel = (LoginViewModel) this.target;
                SingleLiveEvent<PasswordErrors> passwordErrorEvent = viewModel.getPasswordErrors();
                if (passwordErrorEvent.getValue() != null) {
                    passwordErrorEvent.setValue(null);
                }
                return;
            }
            case 1: {
                ThreadsFragment fragment = (ThreadsFragment) this.target;
                boolean refreshing = (Boolean) obj;
                ((SwipeRefreshLayout) fragment.requireView().findViewById(R.id.swipe)).setRefreshing(refreshing);
                return;
            }
            case 2: {
                Fragment fragment = (PeopleAroundFragment) this.target;
                BoostResponseModel model = (BoostResponseModel) obj;
                FragmentActivity hostActivity = fragment.requireActivity();
                if (hostActivity instanceof MainActivity) {
                    activity = (MainActivity) hostActivity;
                }
                if (activity != null) {
                    // A null model counts as inactive: a null model or isBoostActive false hides
                    // the banner with GONE, while true shows it.
                    if (model != null ? model.isBoostActive() : false) {
                        ((ConstraintLayout) activity.findCachedViewById(R.id.boost)).setVisibility(View.VISIBLE);
                    } else {
                        ((ConstraintLayout) activity.findCachedViewById(R.id.boost)).setVisibility(View.GONE);
                    }
                }
                return;
            }
            default: {
                StoriesFragment fragment = (StoriesFragment) this.target;
                float progress = (Float) obj;
                ((CircularProgressView) fragment.findCachedViewById(R.id.progressBar)).setProgress(progress);
                return;
            }
        }
    }
}
