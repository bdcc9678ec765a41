/*
 * Handles a click in one of two ways, chosen by kind. With 0 it removes an interest chip from the
 * profile form. With any other value it opens a venue's location in maps. The constructor's target
 * and payload must match kind, because onClick casts them without a check: to the fragment and
 * chip for 0, or to the venue activity and business model otherwise. A mismatch throws
 * ClassCastException.
 */
package app.profile;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import sk.bradedor.btrfly.domain.models.BusinessModel;
import sk.bradedor.btrfly.domain.models.UserItems;
import sk.bradedor.btrfly.ui.dashboard.myprofile.MyProfileFragment;
import sk.bradedor.btrfly.ui.venuedetail.VenueDetailActivity;
import sk.simpleoffice.btrfly.app.R;

public final class ChipOrVenueClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    public ChipOrVenueClickListener(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                MyProfileFragment myProfileFragment = (MyProfileFragment) this.target;
                Chip chip = (Chip) this.payload;
                Intrinsics.checkNotNullParameter(myProfileFragment, "myProfileFragment");
                Intrinsics.checkNotNullParameter(chip, "$chip");
                ((ChipGroup) myProfileFragment.requireView().findViewById(R.id.interest)).removeView(chip);
                UserItems userItems = myProfileFragment.userItems;
                // userItems must already be loaded when a chip is clicked; a null here throws.
                Intrinsics.checkNotNull(userItems);
                userItems.getHobbies().remove(chip.getText().toString());
                // The edit is reported to the view model only after the hobby collection has
                // changed.
                myProfileFragment.getViewModel().onProfileChanged(false);
                break;
            }
            default: {
                VenueDetailActivity venueDetailActivity = (VenueDetailActivity) this.target;
                BusinessModel venue = (BusinessModel) this.payload;
                Intrinsics.checkNotNullParameter(venueDetailActivity, "venueDetailActivity");
                venueDetailActivity.openMaps(venue.getVenueLocation());
                break;
            }
        }
    }
}
