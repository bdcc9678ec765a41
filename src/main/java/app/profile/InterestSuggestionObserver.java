/*
 * Observer whose onChanged reads the value according to kind. With 0 the value is a list of
 * strings, which becomes the suggestion list of the add-interest field on MyProfileFragment. With
 * any other kind the value is an Integer, which is written to the progress label of
 * UserDetailFragment. The owner passed in must be the fragment type that the kind expects.
 */
package app.profile;

import kotlin.jvm.internal.Intrinsics;

import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.lifecycle.Observer;

import java.util.Collection;
import java.util.List;

import app.observers.BaseFragment;

import sk.bradedor.btrfly.ui.dashboard.myprofile.MyProfileFragment;
import sk.bradedor.btrfly.ui.userdetail.UserDetailFragment;
import sk.simpleoffice.btrfly.app.R;

public final class InterestSuggestionObserver implements Observer {
    public final int kind;
    public final BaseFragment owner;

    public InterestSuggestionObserver(BaseFragment baseFragment, int i) {
        this.kind = i;
        this.owner = baseFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0: {
                MyProfileFragment myProfileFragment = (MyProfileFragment) this.owner;
                List<String> it = (List) obj;
                Intrinsics.checkNotNullParameter(myProfileFragment, "myProfileFragment");
                Intrinsics.checkNotNullParameter(it, "it");
                ((AppCompatAutoCompleteTextView) myProfileFragment.findCachedView(R.id.addInterest)).setAdapter(new ArrayAdapter(myProfileFragment.requireContext(), android.R.layout.simple_dropdown_item_1line, (String[]) ((Collection) it).toArray(new String[0])));
                return;
            }
            default: {
                UserDetailFragment userDetailFragment = (UserDetailFragment) this.owner;
                int timeSpentInSeconds = ((Integer) obj).intValue();
                Intrinsics.checkNotNullParameter(userDetailFragment, "userDetailFragment");
                // Without active access the value is dropped and the label keeps its old text.
                if (userDetailFragment.hasActiveAccess()) {
                    // Values above 1 are shown as they are, so 5 gives " 5 min ". A value of 1, 0
                    // or a negative number shows " < 1 min ".
                    if (timeSpentInSeconds > 1) {
                        ((TextView) userDetailFragment.requireView().findViewById(R.id.progress)).setText(" " + timeSpentInSeconds + " min ");
                        return;
                    }
                    ((TextView) userDetailFragment.requireView().findViewById(R.id.progress)).setText(" < 1 min ");
                    return;
                }
                return;
            }
        }
    }
}
