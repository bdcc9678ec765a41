/*
 * Routes a click to one of five screen actions, chosen by the action code given at construction.
 * For each action it casts the stored fragment to the type that action needs. Code 0 opens the
 * place autocomplete overlay, 1 collects the filter form and runs the filter use case, 2 pops the
 * navigation back stack, 3 advances the photo text gravity, and any other code opens the
 * subscriptions screen. Nothing is kept between clicks: every value is read from the fragment's
 * views or accessors at click time.
 */
package app.clicks;

import android.content.Intent;
import java.util.List;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.jaygoo.widget.RangeSeekBar;

import app.dashboard.FilterBottomSheet;
import app.usecase.SetFilterUseCase;
import app.util.AppUtils;
import app.viewmodel.ApplyFilterResultHandler;
import app.viewmodel.FilterViewModel;
import app.ui.dialogs.SocialMediaBottomSheet;

import androidx.navigation.fragment.FragmentKt;

import kotlin.Pair;

import sk.bradedor.btrfly.core.ui.seekbar.DynamicRangeBarView;
import sk.bradedor.btrfly.core.ui.seekbar.DynamicSeekBarView;
import sk.bradedor.btrfly.domain.models.FilterModel;
import sk.bradedor.btrfly.ui.auth.fragments.signup.EnterLocationFragment;
import sk.bradedor.btrfly.ui.dashboard.settings.DeleteAccountInfoFragment;
import sk.bradedor.btrfly.ui.sylevik.fragments.PhotoFragment;
import sk.bradedor.btrfly.ui.subscriptions.SubscriptionsActivity;
import sk.simpleoffice.btrfly.app.R;

import com.jaygoo.widget.SeekBar;

public final class FilterClickListener implements View.OnClickListener {
    public final int action;
    public final Fragment fragment;

    /**
     * The action code and the fragment type must agree; a mismatched pair fails with
     * ClassCastException on the first click, not at construction.
     */
    public FilterClickListener(Fragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        Fragment fragment = this.fragment;
        switch (action) {

            // Asks the autocomplete overlay for ID, name, coordinates, types and address
            // components. The chosen place comes back through the fragment's placesLauncher, so
            // that launcher must exist before this click.
            case 0: {
                EnterLocationFragment fragment1 = (EnterLocationFragment) fragment;
                Place.Field ID = Place.Field.ID;
                Place.Field NAME = Place.Field.NAME;
                Place.Field LAT_LNG = Place.Field.LAT_LNG;
                Place.Field TYPES = Place.Field.TYPES;
                Place.Field ADDRESS_COMPONENTS = Place.Field.ADDRESS_COMPONENTS;
                Intent intent = new Autocomplete.IntentBuilder(AutocompleteActivityMode.OVERLAY, (List) AppUtils.listOfValues(new Place.Field[]{ID, NAME, LAT_LNG, TYPES, ADDRESS_COMPONENTS})).build(fragment1.requireContext());
                fragment1.placesLauncher.launch(intent);

                return;
            }
            case 1: {
                FilterBottomSheet filterBottomSheet = (FilterBottomSheet) fragment;
                Double latitude = filterBottomSheet.getSelectedLatitude();
                LatLng latLng = null;
                // A LatLng is built only when both latitude and longitude are set; if either is
                // null, the model gets a null position alongside the typed city text.
                if (!(latitude == null || filterBottomSheet.getSelectedLongitude() == null)) {
                    double latitudeValue = latitude;
                    Double longitude = filterBottomSheet.getSelectedLongitude();
                    double longitudeValue = longitude;
                    latLng = new LatLng(latitudeValue, longitudeValue);
                }
                FilterViewModel filterViewModel = filterBottomSheet.getViewModel();
                String city = ((EditText) filterBottomSheet.findCachedView(R.id.locationEt)).getText().toString();
                // Each seek bar getter may return null, so the distance progress and both age
                // bounds are nullable boxed values rather than defaults.
                ProgressBar bar = ((DynamicSeekBarView) filterBottomSheet.findCachedView(R.id.distance)).getSeekBar();
                Integer progress = bar != null ? bar.getProgress() : null;
                RangeSeekBar ageSeekBar = ((DynamicRangeBarView) filterBottomSheet.findCachedView(R.id.age)).getSeekBar();
                SeekBar leftSeekBar;
                // Each age bound is the float progress of one thumb of the range bar, later
                // truncated by intValue, so 24.9 becomes 24.
                Float leftValue = ageSeekBar != null && (leftSeekBar = ageSeekBar.getLeftSeekBar()) != null ? leftSeekBar.getProgress() : null;

                RangeSeekBar ageSeekBar2 = ((DynamicRangeBarView) filterBottomSheet.findCachedView(R.id.age)).getSeekBar();
                SeekBar rightSeekBar;
                Float rightValue = ageSeekBar2 != null && (rightSeekBar = ageSeekBar2.getRightSeekBar()) != null ? rightSeekBar.getProgress() : null;

                boolean radio = ((SwitchCompat) filterBottomSheet.findCachedView(R.id.radioButton)).isChecked();

                // The distance progress is passed in two argument positions of FilterModel, and
                // the first argument is always null here.
                FilterModel filterModel = new FilterModel(null, latLng, city, progress, Boolean.valueOf(radio),

                        leftValue != null ? Integer.valueOf(leftValue.intValue()) : null,

                        rightValue != null ? Integer.valueOf(rightValue.intValue()) : null,
                        progress);
                // The params wrap the model, and the handler is bound to the same view model whose
                // use case runs the request.
                SetFilterUseCase.Params params = new SetFilterUseCase.Params(filterModel);

                ApplyFilterResultHandler resultHandler = new ApplyFilterResultHandler(filterViewModel);

                filterViewModel.getFilterUseCase().execute(params, resultHandler);
                return;
            }


            // Only pops the fragment's navigation back stack, and the boolean popBackStack returns
            // is ignored.
            case 2: {
                DeleteAccountInfoFragment deleteAccountInfoFragment = (DeleteAccountInfoFragment) fragment;
                FragmentKt.findNavController(deleteAccountInfoFragment).popBackStack();
                return;
            }


            // Replaces the text gravity with the one the current text spec gives as next, so
            // repeated clicks step through the gravities that spec defines.
            case 3: {
                PhotoFragment photoFragment = (PhotoFragment) fragment;
                photoFragment.setTextGravity(photoFragment.getTextSpec().nextTextGravity());
                return;
            }
            // Every action code other than 0 to 3 lands here, negative ones included; the
            // subscriptions activity is started with an empty extras array.
            default:
                SocialMediaBottomSheet socialMediaBottomSheet = (SocialMediaBottomSheet) fragment;
                Pair[] extras = new Pair[0];
                FragmentActivity activity = socialMediaBottomSheet.requireActivity();
                AppUtils.startActivityWithExtras(activity, SubscriptionsActivity.class, extras);

                return;

        }
    }
}
