/*
 * Observer that branches on kind. With 0 it receives the UserModel for MyProfileFragment. If the
 * view model already holds UserItems, it fills the profile form: social networks, bio, birth date,
 * location, the language and interest adapters, hobby and interest chips, the other user fields
 * and the title. Otherwise it hands the model to the sign-up prompt. With any other kind it
 * receives a BoostResponseModel, which may be null, and sets the boost indicator, ring and label
 * of UserDetailFragment.
 */
package app.profile;

import android.view.View;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.owl93.dpb.CircularProgressView;

import java.util.ArrayList;
import java.util.List;

import adapter.InterestAdapter;
import adapter.LanguageAdapter;
import app.observers.BaseFragment;
import boost.BoostActiveClickListener;
import listeners.NoBoostsClickListener;
import app.chat.actions.MatchingCloseClickListener;
import app.viewmodel.ProfileDetailsViewModel;

import sk.bradedor.btrfly.domain.models.BoostResponseModel;
import sk.bradedor.btrfly.domain.models.UserItems;
import sk.bradedor.btrfly.domain.models.UserModel;
import sk.bradedor.btrfly.ui.dashboard.myprofile.MyProfileFragment;
import sk.bradedor.btrfly.ui.userdetail.UserDetailFragment;
import sk.simpleoffice.btrfly.app.R;

public final class ProfileDataObserver implements Observer {
    public final int kind;
    public final BaseFragment owner;

    public ProfileDataObserver(BaseFragment baseFragment, int i) {
        this.kind = i;
        this.owner = baseFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        boolean z;
        switch (this.kind) {
            case 0: {
                MyProfileFragment myProfileFragment = (MyProfileFragment) this.owner;
                UserModel it = (UserModel) obj;
                Intrinsics.checkNotNullParameter(myProfileFragment, "myProfileFragment");
                Intrinsics.checkNotNullParameter(it, "it");
                // userItems is read again from the view model for each field instead of being held
                // in a local. Each read is checked, so a null at any point throws.
                if (myProfileFragment.getViewModel().userItems.getValue() != null) {
                    // Fill the form from the stored profile items
                    UserItems networkItems = (UserItems) myProfileFragment.getViewModel().userItems.getValue();
                    Intrinsics.checkNotNull(networkItems);
                    myProfileFragment.bindSocialNetworks(networkItems.getSocialNetworks());
                    EditText editText = (EditText) myProfileFragment.findCachedView(R.id.bio);
                    UserItems bioItems = (UserItems) myProfileFragment.getViewModel().userItems.getValue();
                    Intrinsics.checkNotNull(bioItems);
                    editText.setText(bioItems.getBio());
                    EditText editText2 = (EditText) myProfileFragment.findCachedView(R.id.age);
                    UserItems ageItems = (UserItems) myProfileFragment.getViewModel().userItems.getValue();
                    Intrinsics.checkNotNull(ageItems);
                    editText2.setText(ageItems.getBirthDate());
                    EditText editText3 = (EditText) myProfileFragment.findCachedView(R.id.locationEt);
                    UserItems locationItems = (UserItems) myProfileFragment.getViewModel().userItems.getValue();
                    Intrinsics.checkNotNull(locationItems);
                    editText3.setText(locationItems.getLocation());
                    ProfileDetailsViewModel viewModel = myProfileFragment.getViewModel();
                    // Setting the current languages back into the same LiveData notifies its
                    // active observers again with the same list, so anything observing languages
                    // redraws from it. A null list throws first.
                    Object languageValue = myProfileFragment.getViewModel().languages.getValue();
                    Intrinsics.checkNotNull(languageValue);
                    List data = (List) languageValue;
                    viewModel.getClass();
                    viewModel.languages.setValue(data);
                    LanguageAdapter languageAdapter = myProfileFragment.languageAdapter;
                    if (languageAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("languageAdapter");
                        throw null;
                    }
                    // When the LiveData is set from the main thread, its observers run before this
                    // line, so they see the language adapter without these userItems.
                    languageAdapter.userItems = myProfileFragment.getViewModel().userItems.getValue();
                    Object interestValue = myProfileFragment.getViewModel().interests.getValue();
                    Intrinsics.checkNotNull(interestValue);
                    List<String> data2 = (List) interestValue;
                    InterestAdapter interestAdapter = myProfileFragment.interestAdapter;
                    interestAdapter.getClass();
                    // The interest adapter receives the full interest list and is redrawn at once.
                    interestAdapter.setItems(data2);
                    interestAdapter.notifyDataSetChanged();
                    UserItems hobbyItems = (UserItems) myProfileFragment.getViewModel().userItems.getValue();
                    Intrinsics.checkNotNull(hobbyItems);
                    Iterable<String> hobbies = (Iterable) hobbyItems.getHobbies();
                    // A chip is added for each hobby in list order. The ArrayList is presized to
                    // the hobbies' size, or to 10 when they are not a Collection.
                    ArrayList results = new ArrayList(CollectionsKt.collectionSizeOrDefault(hobbies, 10));
                    for (String hobby : hobbies) {
                        myProfileFragment.addHobbyChip(hobby);
                        results.add(kotlin.Unit.INSTANCE);
                    }
                    ProfileDetailsViewModel viewModel2 = myProfileFragment.getViewModel();
                    List arrayList = myProfileFragment.interestList;
                    viewModel2.getClass();
                    Intrinsics.checkNotNullParameter(arrayList, "list");
                    // The fragment's interestList is published as the selected interests. A null
                    // list fails the check above.
                    viewModel2.selectedInterests.setValue(arrayList);
                    UserItems interestItems = (UserItems) myProfileFragment.getViewModel().userItems.getValue();
                    Intrinsics.checkNotNull(interestItems);
                    List<String> interestFor = interestItems.getInterestFor();
                    // A null interestFor adds no interest chips. Otherwise each entry becomes a
                    // chip, in order.
                    if (interestFor != null) {
                        for (String str2 : interestFor) {
                            myProfileFragment.addInterestChip(str2);
                        }
                    }
                    UserItems allItems = (UserItems) myProfileFragment.getViewModel().userItems.getValue();
                    Intrinsics.checkNotNull(allItems);
                    myProfileFragment.bindUserFields(allItems);
                    String name = it.getName();
                    if (name == null || name.length() == 0) {
                        z = true;
                    } else {
                        z = false;
                    }
                    // The sign-up title is used when the name is null or empty, or when getAgeSafe
                    // returns 0. A non-empty name with age 0 still gets the sign-up title. A
                    // non-empty name with age 25 fills the name-with-age placeholder with that
                    // name and 25.
                    if (z || it.getAgeSafe() == 0) {
                        ((TextView) myProfileFragment.findCachedView(R.id.title)).setText(myProfileFragment.getString(R.string.sign_up_title));
                    } else {
                        TextView textView = (TextView) myProfileFragment.findCachedView(R.id.title);
                        Context requireContext = myProfileFragment.requireContext();
                        int i2 = R.string.name_with_age_placeholder;
                        textView.setText(requireContext.getString(i2, it.getName(), Integer.valueOf(it.getAgeSafe())));
                    }
                    return;
                }
                // Without loaded UserItems the form is left as it is.
                myProfileFragment.showSignUpPrompt(it);
                return;
            }
            default: {
                UserDetailFragment userDetailFragment = (UserDetailFragment) this.owner;
                BoostResponseModel boostResponseModel = (BoostResponseModel) obj;
                Intrinsics.checkNotNullParameter(userDetailFragment, "userDetailFragment");
                // The boost views change only while the fragment has active access.
                if (userDetailFragment.hasActiveAccess()) {
                    boolean booleanValue;
                    // A null response counts as no active boost, and a null response or null count
                    // gives a count of 0.
                    if (boostResponseModel != null) {
                        booleanValue = boostResponseModel.isBoostActive();
                    } else {
                        booleanValue = false;
                    }
                    Integer count;
                    int boostCount;
                    if (boostResponseModel != null && (count = boostResponseModel.getCount()) != null) {
                        boostCount = count;
                    } else {
                        boostCount = 0;
                    }
                    ((ImageView) userDetailFragment.requireView().findViewById(R.id.boostIndicator)).setVisibility(View.VISIBLE);
                    // While a boost is active, the ring and label are shown with the progress and
                    // text they already hold.
                    if (booleanValue) {
                        ((CircularProgressView) userDetailFragment.requireView().findViewById(R.id.progressBar)).setVisibility(View.VISIBLE);
                        ((TextView) userDetailFragment.requireView().findViewById(R.id.progress)).setVisibility(View.VISIBLE);
                        ((ImageView) userDetailFragment.requireView().findViewById(R.id.boostIndicator)).setOnClickListener(new BoostActiveClickListener());
                    } else {
                        ((TextView) userDetailFragment.requireView().findViewById(R.id.progress)).setText(" " + boostCount + " x ");
                        ((CircularProgressView) userDetailFragment.requireView().findViewById(R.id.progressBar)).setVisibility(View.VISIBLE);
                        ((CircularProgressView) userDetailFragment.requireView().findViewById(R.id.progressBar)).setProgress(100.0f);
                        ((TextView) userDetailFragment.requireView().findViewById(R.id.progress)).setVisibility(View.VISIBLE);
                        // With no active boost the label shows the count, for example " 3 x ",
                        // over a full ring. A count above 0 sets MatchingCloseClickListener on the
                        // indicator, while 0 or less sets NoBoostsClickListener.
                        if (boostCount > 0) {
                            ((ImageView) userDetailFragment.requireView().findViewById(R.id.boostIndicator)).setOnClickListener(new MatchingCloseClickListener(userDetailFragment, 4));
                        } else {
                            ((ImageView) userDetailFragment.requireView().findViewById(R.id.boostIndicator)).setOnClickListener(new NoBoostsClickListener(userDetailFragment, 7));
                        }
                    }
                    ImageView imageView = (ImageView) userDetailFragment.requireView().findViewById(R.id.boostIndicator);
                    Drawable drawable;
                    // The indicator image comes from the theme attribute boost_padding or
                    // no_boost_padding, depending on whether a boost is active, and is read at
                    // index 0 of the styled attributes.
                    if (booleanValue) {
                        Context requireContext2 = userDetailFragment.requireContext();
                        Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
                        drawable = requireContext2.obtainStyledAttributes(new int[]{R.attr.boost_padding}).getDrawable(0);
                    } else {
                        Context requireContext3 = userDetailFragment.requireContext();
                        Intrinsics.checkNotNullExpressionValue(requireContext3, "requireContext()");
                        drawable = requireContext3.obtainStyledAttributes(new int[]{R.attr.no_boost_padding}).getDrawable(0);
                    }
                    imageView.setImageDrawable(drawable);
                    return;
                }
                return;
            }
        }
    }
}
