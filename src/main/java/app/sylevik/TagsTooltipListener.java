/*
 * Reacts to any checked-state change of a compound button, checking or unchecking alike. It
 * records in the "BubbleShowCasePrefs" shared preferences that the tags tooltip was shown, then
 * hides the fragment's tagsTooltip view.
 */
package app.sylevik;

import android.view.View;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;
import android.widget.TextView;

import sk.bradedor.btrfly.ui.sylevik.fragments.PhotoFragment;
import sk.simpleoffice.btrfly.app.R;

public final class TagsTooltipListener implements CompoundButton.OnCheckedChangeListener {
    public final PhotoFragment fragment;

    public TagsTooltipListener(PhotoFragment photoFragment) {
        this.fragment = photoFragment;
    }

    // Remembers that the tags tooltip was seen and hides it.
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        PhotoFragment photoFragment = this.fragment;
        Context requireActivity = photoFragment.requireActivity();
        // Mode 0 is Context.MODE_PRIVATE. apply() updates the in-memory preferences at once and
        // writes them to disk in the background.
        SharedPreferences sharedPreferences = requireActivity.getSharedPreferences("BubbleShowCasePrefs", 0);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean("tags_tooltip", true);
        edit.apply();
        ((TextView) photoFragment.findCachedViewById(R.id.tagsTooltip)).setVisibility(View.GONE);
    }
}
