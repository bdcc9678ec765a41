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

/**
 * Observer shared by the two screens; kind 0 takes a language list, any other kind a Float
 * progress value.
 */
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
                MyProfileFragment this$0 = (MyProfileFragment) this.owner;
                List it = (List) obj;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(it, "it");
                // A change only counts as a profile edit once the user items are loaded, so the
                // first fill does not mark it edited.
                if (this$0.userItems != null) {
                    this$0.getViewModel().onProfileChanged(false);
                }
                Collator instance = Collator.getInstance();
                // An empty list clears the adapter's items, and the adapter is refreshed below.
                if (it.size() > 0) {
                    LanguageAdapter languageAdapter = this$0.languageAdapter;
                    if (languageAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("languageAdapter");
                        throw null;
                    }
                    // Sort with the locale's collator before handing the list to the adapter
                    LanguageSorter sorter = new LanguageSorter(instance, this$0);
                    // Sorts a copy of the list with the sorter built from the default locale's
                    // collator.
                    List sorted = TypeIntrinsics.asMutableList(CollectionsKt.sortedWith((Iterable) it, new FunctionComparator(sorter)));
                    languageAdapter.setItems(sorted);
                } else if (this$0.languageAdapter != null) {
                    this$0.languageAdapter.setItems(TypeIntrinsics.asMutableList(CollectionsKt.toMutableList((Iterable) it)));
                }
                RecyclerView.Adapter adapter = this$0.languageAdapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("languageAdapter");
                    throw null;
                }
            }
            // Progress updates only apply to viewers with active access.
            default: {
                UserDetailFragment this$02 = (UserDetailFragment) this.owner;
                float percentage = ((Float) obj).floatValue();
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                if (this$02.hasActiveAccess()) {
                    ((CircularProgressView) this$02.requireView().findViewById(R.id.progressBar)).setProgress(percentage);
                    return;
                }
                return;
            }
        }
    }
}
