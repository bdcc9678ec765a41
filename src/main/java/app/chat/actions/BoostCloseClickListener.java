/*
 * Runs one of five click actions, picked by a kind value fixed at construction and applied to a
 * target whose type depends on that kind. Kind 0 closes a snackbar. Kind 1 finishes the agreements
 * sign-up step by gathering the sign-up LiveData values into one create-user request. Kind 2 moves
 * sign-up from photos to location. Kind 3 plays a right swipe on the match card stack and pulses
 * the like button. Any other kind forwards the selected billing product. Kinds 1 to 3 first give a
 * short haptic vibration, and kind and target never change after construction.
 */
package app.chat.actions;

import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageButton;

import androidx.lifecycle.LiveData;

import app.clicks.AcceptGdprFragmentArgs;
import androidx.navigation.fragment.FragmentKt;
import app.surface.MatchActionRunnable;
import app.usecase.CreateUserUseCase;
import app.viewmodel.CreateUserResultHandler;
import app.viewmodel.SignUpViewModel;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.yuyakaido.android.cardstackview.CardStackLayoutManager;
import com.yuyakaido.android.cardstackview.CardStackView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

import com.android.billingclient.api.ProductDetails;

import kotlin.Pair;
import subscription.BillingFragmentBase;
import subscription.OneDayFragment;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import com.yuyakaido.android.cardstackview.Direction;
import com.yuyakaido.android.cardstackview.SwipeAnimationSetting;

import sk.bradedor.btrfly.data.model.LocationDto;
import sk.bradedor.btrfly.data.model.MediaCreateDto;
import sk.bradedor.btrfly.domain.models.LanguageModel;
import sk.bradedor.btrfly.domain.models.UserModel;
import sk.bradedor.btrfly.domain.models.signup.MediaCreateDomain;
import sk.bradedor.btrfly.domain.models.signup.SignUpSteps;
import sk.bradedor.btrfly.ui.auth.fragments.signup.AcceptGdprFragment;
import sk.bradedor.btrfly.ui.auth.fragments.signup.SetMorePhotosFragment;
import sk.bradedor.btrfly.ui.match.MatchFragment;
import sk.simpleoffice.btrfly.app.R;

// One listener class for several screens; kind selects which action runs.
public final class BoostCloseClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0, 1, 2 and 3 have their own cases, and every other value,
     * negative ones included, falls through to the billing branch.
     */
    public final int kind;
    /**
     * Must have the type the chosen kind casts to, for example an AcceptGdprFragment for kind 1 or
     * a MatchFragment for kind 3; any other type makes onClick throw ClassCastException.
     */
    public final Object target;

    /**
     * Arguments come as target first, then kind.
     */
    public BoostCloseClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                // The BoostSnackbar is held through its BaseTransientBottomBar type, and
                // dismissing it is all this branch does.
                BaseTransientBottomBar snack = (BoostSnackbar) target;
                Intrinsics.checkNotNullParameter(snack, "$snack");
                snack.dismiss();
                return;

            case 1:
                AcceptGdprFragment gdprFragment = (AcceptGdprFragment) target;
                Intrinsics.checkNotNullParameter(gdprFragment, "gdprFragment");
                Vibrator vibrator = (Vibrator) gdprFragment.vibrator.getValue();
                Intrinsics.checkNotNullParameter(vibrator, "vibrator");
                // On API 29 and above a predefined effect is played; older devices fall back to a
                // 60 ms one-shot vibration, the same pattern kinds 2 and 3 use.
                if (Build.VERSION.SDK_INT >= 29) {
                    vibrator.vibrate(VibrationEffect.createPredefined(0));
                } else {
                    vibrator.vibrate(60);
                }

                // The AGREEMENTS step is saved only when the brokeAvatarRules argument is false;
                // the rest of this branch runs either way.
                if (!((AcceptGdprFragmentArgs) gdprFragment.args.getValue()).brokeAvatarRules) {
                    gdprFragment.getViewModel().saveSignUpStep(SignUpSteps.AGREEMENTS);
                }

                SignUpViewModel viewModel = gdprFragment.getViewModel();
                // The uploading flag is set to true before any of the request values are read.
                viewModel.isUploadingData().setValue(Boolean.TRUE);
                List<MediaCreateDomain> images = viewModel.getProfileImagesData().getValue();
                ArrayList<MediaCreateDto> profileImages = null;
                if (images != null) {
                    // The avatar is appended after the profile images, so two images and an avatar
                    // give [img1, img2, avatar]. A missing avatar adds a null element, which the
                    // loop turns into a MediaCreateDto with empty id and collection name. When the
                    // profile image list itself is null, profileImages stays null rather than
                    // becoming an empty list.
                    List combined = CollectionsKt.plus((Collection) images, viewModel.getAvatarData().getValue());
                    ArrayList<MediaCreateDto> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(combined, 10));
                    for (MediaCreateDomain mediaCreateDomain : (List<MediaCreateDomain>) combined) {
                        String id;
                        if (mediaCreateDomain == null || (id = mediaCreateDomain.getId()) == null) {
                            id = "";
                        }
                        String collectionName;
                        if (mediaCreateDomain == null || (collectionName = mediaCreateDomain.getCollectionName()) == null) {
                            collectionName = "";
                        }
                        arrayList.add(new MediaCreateDto(id, collectionName));
                    }
                    profileImages = arrayList;
                }
                String name = viewModel.getNameData().getValue();
                // Worked example for the conversion below: 1990-03-05 formats to "05-03-1990",
                // parses back to the same date and is sent as "1990-03-05".
                LocalDate birthday = viewModel.getBirthdayData().getValue();
                // Birthday is re-read as dd-MM-yyyy and sent as yyyy-MM-dd
                String birthdayDate = LocalDate.parse(birthday != null ? birthday.format(DateTimeFormatter.ofPattern("dd-MM-yyyy")) : null, DateTimeFormatter.ofPattern("dd-MM-yyyy"))
                        .format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
                LiveData liveData = viewModel.getLocationData();
                LocationDto location = (LocationDto) liveData.getValue();
                List<Double> coordinates;
                double latitude;
                // The coordinate list is read as latitude first and longitude last, so [48.15,
                // 17.11] gives latitude 48.15 and longitude 17.11. A missing location or
                // coordinate list gives 0.0. A list that is present must hold at least one value,
                // since Kotlin's first and last throw on an empty list.
                if (location != null && (coordinates = location.getCoordinates()) != null) {
                    latitude = ((Number) CollectionsKt.first(coordinates)).doubleValue();
                } else {
                    latitude = 0.0;
                }
                LocationDto location2 = (LocationDto) liveData.getValue();
                List<Double> coordinates2;
                double longitude;
                if (location2 != null && (coordinates2 = location2.getCoordinates()) != null) {
                    longitude = ((Number) CollectionsKt.last(coordinates2)).doubleValue();
                } else {
                    longitude = 0.0;
                }
                LocationDto location3 = (LocationDto) liveData.getValue();
                String locationStr;
                // A missing location or location string is sent as an empty string.
                if (location3 == null || (locationStr = location3.getLocationStr()) == null) {
                    locationStr = "";
                }
                List emptyList = CollectionsKt.emptyList();

                List<LanguageModel> languages = viewModel.getLanguagesData().getValue();

                // The request is built and executed only when both the language list and the
                // interest list are non-null; if either is null, nothing is sent.
                if (languages != null) {
                    ArrayList languagePairs = new ArrayList(CollectionsKt.collectionSizeOrDefault(languages, 10));
                    for (LanguageModel model : languages) {
                        // Each language becomes a (tag, level) pair, in list order.
                        languagePairs.add(new Pair(model.getTag(), model.getLevel()));
                    }
                    LiveData liveData2 = viewModel.genderData;
                    UserModel.Gender genderValue = (UserModel.Gender) liveData2.getValue();
                    String gender = genderValue != null ? genderValue.getStringName() : null;

                    List<String> interestsData = viewModel.getInterestsData().getValue();
                    if (interestsData != null) {
                        // The interests are copied into a String array, because the Params
                        // constructor takes them in that form.
                        String[] objects = (String[]) ((Collection) interestsData).toArray(new String[0]);
                        if (objects != null) {
                            UserModel.Gender genderLookingIntList = viewModel.getLookingForGenderData().getValue();
                            String gender2 = genderLookingIntList != null ? genderLookingIntList.getStringName() : null;

                            Boolean isAgeValid = viewModel.isAgeValid().getValue();
                            LocationDto countryCodeObject = (LocationDto) liveData.getValue();
                            String countryCode = countryCodeObject != null ? countryCodeObject.getCountryCode() : null;
                            UserModel.Gender intListObject = viewModel.getShowUsersWithGenderData().getValue();

                            String showUsersWithGender;
                            // When the show-users preference is unset or has no string name, the
                            // user's own gender name is used instead.
                            if (intListObject == null || (showUsersWithGender = intListObject.getStringName()) == null) {
                                UserModel.Gender genderObjectTmp = (UserModel.Gender) liveData2.getValue();
                                showUsersWithGender = genderObjectTmp != null ? genderObjectTmp.getStringName() : null;
                            }

                            // The constructor is positional, so these eighteen arguments must keep
                            // the order that CreateUserUseCase.Params declares. The nulls, the
                            // empty string and emptyList fill slots this flow leaves unset.
                            CreateUserUseCase.Params params = new CreateUserUseCase.Params(name, birthdayDate, null, latitude, longitude, locationStr, "", emptyList,
                                    languagePairs, profileImages, gender, objects, gender2, isAgeValid, countryCode, null, null, showUsersWithGender);
                            CreateUserResultHandler resultHandler = new CreateUserResultHandler(viewModel);
                            // The outcome goes to a CreateUserResultHandler that wraps the same
                            // view model.
                            viewModel.getCreateUserUseCase().execute(params, resultHandler);
                        }
                    }
                }
                return;

            case 2:
                SetMorePhotosFragment fragment = (SetMorePhotosFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "fragment");
                Vibrator vibrator3 = (Vibrator) fragment.vibrator.getValue();
                Intrinsics.checkNotNullParameter(vibrator3, "vibrator");
                if (Build.VERSION.SDK_INT >= 29) {
                    vibrator3.vibrate(VibrationEffect.createPredefined(0));
                } else {
                    vibrator3.vibrate(60);
                }
                // The steps run in order: the PROFILE_IMAGE step is saved, LOCATION is submitted,
                // and then the screen navigates to location entry with an empty argument bundle.
                fragment.getViewModel().saveSignUpStep(SignUpSteps.PROFILE_IMAGE);
                fragment.getViewModel().submitSignUpStep(SignUpSteps.LOCATION);
                FragmentKt.findNavController(fragment).navigate(R.id.action_setMorePhotosFragment_to_enterLocationFragment, new Bundle());
                return;

            case 3:
                MatchFragment matchFragment = (MatchFragment) target;
                int requestCode = MatchFragment.REQUEST_CODE2;
                Intrinsics.checkNotNullParameter(matchFragment, "matchFragment");
                // Any snackbar the match screen still shows is closed before the swipe.
                BaseTransientBottomBar baseTransientBottomBar = matchFragment.snackbar;

                if (baseTransientBottomBar != null) {
                    baseTransientBottomBar.dismiss();
                }

                Vibrator vibrator2 = matchFragment.getVibrator();
                Intrinsics.checkNotNullParameter(vibrator2, "vibrator");
                if (Build.VERSION.SDK_INT >= 29) {
                    vibrator2.vibrate(VibrationEffect.createPredefined(2));
                } else {
                    vibrator2.vibrate(60);
                }

                Direction defaultDirection = Direction.Left;
                new AccelerateInterpolator();
                // Sets a right swipe lasting 200 ms that speeds up as it goes. It is applied to
                // the layout manager before the smooth scroll below, so that automated swipe uses
                // this direction and timing.
                SwipeAnimationSetting setting = new SwipeAnimationSetting(Direction.Right, 200, new AccelerateInterpolator());
                CardStackLayoutManager cardStackLayoutManager = matchFragment.layoutManager;

                if (cardStackLayoutManager != null) {
                    cardStackLayoutManager.setSwipeAnimationSetting(setting);
                    CardStackView cardStackView = (CardStackView) matchFragment.findCachedView(R.id.cardStackView);
                    if (cardStackView.getLayoutManager() instanceof CardStackLayoutManager) {
                        // Scrolling to top position + 1 moves past the current top card, for
                        // example from card 4 to card 5, which plays the configured swipe on card
                        // 4.
                        cardStackView.smoothScrollToPosition(((CardStackLayoutManager) cardStackView.getLayoutManager()).getTopPosition() + 1);
                    }
                    ((ImageButton) matchFragment.findCachedView(R.id.likeYes)).setScaleX(1.0f);
                    ((ImageButton) matchFragment.findCachedView(R.id.likeYes)).setScaleY(1.0f);
                    ((ImageButton) matchFragment.findCachedView(R.id.likeYes)).animate().scaleXBy(0.2f).scaleYBy(0.2f).setDuration(250).withEndAction(new MatchActionRunnable(matchFragment, 2));
                    return;
                }
                // This is reached only when the fragment's layoutManager is null. It throws
                // Kotlin's uninitialized-property exception, after the vibration and snackbar
                // dismissal have already happened.
                Intrinsics.throwUninitializedPropertyAccessException("manager");
                throw null;

            default:
                BillingFragmentBase billingFragment = (OneDayFragment) target;
                int i4 = OneDayFragment.initialIndex;
                Intrinsics.checkNotNullParameter(billingFragment, "billingFragment");
                // Nothing is emitted when no product is selected; otherwise the ProductDetails is
                // set on the view model's product-details LiveData.
                ProductDetails value = billingFragment.getSelectedProductDetails();
                if (value != null) {
                    billingFragment.getViewModel().getProductDetailsEvents().setValue(value);
                }
                return;
        }
    }
}
