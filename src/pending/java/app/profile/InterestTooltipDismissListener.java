/*
 * Listener that reacts to any change in the checked state of the button it is attached to. It
 * records in the BubbleShowCasePrefs shared preferences that the interest tooltip has been seen,
 * then changes the visibility of the fragment's interestTooltip view.
 */
package app.profile;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;
import android.widget.TextView;

import sk.bradedor.btrfly.ui.dashboard.myprofile.MyProfileFragment;
import sk.simpleoffice.btrfly.app.R;

public final class InterestTooltipDismissListener implements CompoundButton.OnCheckedChangeListener {
    public final MyProfileFragment fragment;

    public InterestTooltipDismissListener(MyProfileFragment myProfileFragment) {
        this.fragment = myProfileFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int i = MyProfileFragment.DEFAULT_POSITION;
        MyProfileFragment myProfileFragment = this.fragment;
        wn.k_2.f(myProfileFragment, "myProfileFragment");
        Context requireActivity = myProfileFragment.requireActivity();
        wn.k_2.e(requireActivity, "requireActivity()");
        // The flag is set to true whether the button became checked or unchecked, since the new
        // state z is not read.
        SharedPreferences mPrefs = requireActivity.getSharedPreferences("BubbleShowCasePrefs", 0);
        wn.k_2.e(mPrefs, "mPrefs");
        SharedPreferences.Editor edit = mPrefs.edit();
        edit.putBoolean("interest_tooltip", true);
        // apply commits the edit in memory and writes it to disk asynchronously, so the view
        // change below does not wait for storage.
        edit.apply();
        ((TextView) myProfileFragment.findCachedView(R.id.interestTooltip)).setVisibility(8);
    }
}
