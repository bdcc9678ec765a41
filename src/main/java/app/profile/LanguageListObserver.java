/*
 * Observer that branches on kind. With 0 it receives the user's language list for
 * MyProfileFragment, sorts it with the default locale's collator, passes it to the language
 * adapter and redraws the adapter. With any other kind it receives a Float and sets it as the
 * progress of UserDetailFragment's progress ring. The owner is cast without a check, so it must be
 * the fragment type that the kind expects.
 */
package app.profile;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.owl93.dpb.CircularProgressView;

import java.text.Collator;
import java.util.List;

import adapter.LanguageAdapter;
import app.observers.BaseFragment;

import sk.bradedor.btrfly.ui.dashboard.myprofile.MyProfileFragment;
import sk.bradedor.btrfly.ui.dashboard.myprofile.MyProfileFragment.LanguageSorter;
import sk.bradedor.btrfly.ui.userdetail.UserDetailFragment;
import sk.simpleoffice.btrfly.app.R;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.TypeIntrinsics;

public final class LanguageListObserver implements Observer {
    public final int kind;
    public final BaseFragment owner;

    public LanguageListObserver(BaseFragment baseFragment, int i) {
        this.kind = i;
        this.owner = baseFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0: {
                MyProfileFragment myProfileFragment = (MyProfileFragment) this.owner;
                List it = (List) obj;
                Intrinsics.checkNotNullParameter(myProfileFragment, "myProfileFragment");
                Intrinsics.checkNotNullParameter(it, "it");
                // The change is reported to the view model as a profile edit only once the profile
                // items are loaded.
                if (myProfileFragment.userItems != null) {
                    myProfileFragment.getViewModel().onProfileChanged(false);
                }
                Collator instance = Collator.getInstance();
                // An empty list clears the adapter's items, and the adapter is refreshed below.
                if (it.size() > 0) {
                    LanguageAdapter languageAdapter = myProfileFragment.languageAdapter;
                    if (languageAdapter == null) {
                        // A null adapter means the fragment has not set it up yet; the code throws
                        // here instead of dropping the list.
                        Intrinsics.throwUninitializedPropertyAccessException("languageAdapter");
                        throw null;
                    }
                    // Sort with the locale's collator before handing the list to the adapter
                    LanguageSorter sorter = new LanguageSorter(instance, myProfileFragment);
                    // sortedWith returns a new list, so the observed list itself stays in its
                    // original order. The comparator wraps LanguageSorter, which is built from the
                    // collator and the fragment.
                    List sorted = TypeIntrinsics.asMutableList(CollectionsKt.sortedWith((Iterable) it, new FunctionComparator(sorter)));
                    languageAdapter.setItems(sorted);
                } else if (myProfileFragment.languageAdapter != null) {
                    // An empty list with no adapter skips this step, but the refresh below still
                    // throws in that case.
                    myProfileFragment.languageAdapter.setItems(TypeIntrinsics.asMutableList(CollectionsKt.toMutableList((Iterable) it)));
                }
                RecyclerView.Adapter adapter = myProfileFragment.languageAdapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("languageAdapter");
                    throw null;
                }
            }
            default: {
                UserDetailFragment userDetailFragment = (UserDetailFragment) this.owner;
                // The Float is unboxed directly, so a null value throws before the access check.
                float percentage = ((Float) obj).floatValue();
                Intrinsics.checkNotNullParameter(userDetailFragment, "userDetailFragment");
                if (userDetailFragment.hasActiveAccess()) {
                    ((CircularProgressView) userDetailFragment.requireView().findViewById(R.id.progressBar)).setProgress(percentage);
                    return;
                }
                return;
            }
        }
    }
}
