/*
 * Dispatches one click to one of seven actions picked by an integer kind, with a target object
 * supplied at construction whose type must match that kind's cast. Branches cover stepping a
 * bubble show case back, haptic feedback plus navigation to email login, finishing the bio
 * generator's activity, switching the main activity to its messages tab, navigating up from the
 * delete account reason screen, committing an edited story text, and posting work onto a date mask
 * watcher's edit text. Only the messages branch keeps state between clicks, in messagesObserved.
 */
package listeners2;

import lifecycle.ActivityScopes;

import livedata.LiveDataExtensions;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import dashboard.ChatLiveDataObserver;
import app.databinding.TextItemBinding;
import app.sylevik.TextItemBinder;
import app.util4.DateMaskWatcher;

import navigation.FragmentNavigationKt;
import navigation.NavigationHelper;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import sk.bradedor.btrfly.core.ui.tooltip.BubbleShowCase;
import sk.bradedor.btrfly.domain.models.TextSpec;
import sk.bradedor.btrfly.ui.auth.fragments.AuthFragment;
import sk.bradedor.btrfly.ui.biogenerator.fragments.BioGeneratorLanguageFragment;
import sk.bradedor.btrfly.ui.dashboard.MainActivity;
import sk.bradedor.btrfly.ui.dashboard.settings.DeleteAccountReasonFragment;
import sk.bradedor.btrfly.ui.sylevik.fragments.PhotoFragment;
import sk.simpleoffice.btrfly.app.R;

import runtime.Intrinsics;

public final class DispatchClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    /**
     * Set on the first kind 3 click so the messages observer is registered once per listener
     * instance; later clicks only switch tabs and start the reload.
     */
    private boolean messagesObserved;

    public DispatchClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                BubbleShowCase bubbleShowCase = (BubbleShowCase) obj;
                Intrinsics.checkNotNullParameter(bubbleShowCase, "bubbleShowCase");
                BubbleEventListener bubbleEventListener = bubbleShowCase.listener;
                if (bubbleEventListener == null) {
                    return;
                }
                bubbleEventListener.onPrevious(bubbleShowCase);
                return;
            case 1:
                AuthFragment authFragment = (AuthFragment) obj;
                int i3 = AuthFragment.NO_VALUE;
                Intrinsics.checkNotNullParameter(authFragment, "authFragment");
                Vibrator vibrator = (Vibrator) authFragment.vibratorDelegate.getValue();
                Intrinsics.checkNotNullParameter(vibrator, "vibrator");
                // Predefined effects exist from API 29; below that a plain 60 ms vibration is
                // used.
                if (Build.VERSION.SDK_INT >= 29) {
                    vibrator.vibrate(VibrationEffect.createPredefined(0));
                } else {
                    vibrator.vibrate(60L);
                }
                NavigationHelper.navigate(FragmentNavigationKt.findNavController(authFragment), R.id.action_authFragment_to_loginWithEmailFragment);
                return;
            case 2:
                BioGeneratorLanguageFragment bioGeneratorLanguageFragment = (BioGeneratorLanguageFragment) obj;
                int i5 = BioGeneratorLanguageFragment.NO_VALUE;
                Intrinsics.checkNotNullParameter(bioGeneratorLanguageFragment, "bioGeneratorLanguageFragment");
                // Finishes the whole host activity, not just this fragment.
                bioGeneratorLanguageFragment.requireActivity().finish();
                return;
            case 3:
                MainActivity mainActivity = (MainActivity) obj;
                int i4 = MainActivity.NO_VALUE;
                Intrinsics.checkNotNullParameter(mainActivity, "mainActivity");
                // Without this guard each click would pass a new ChatLiveDataObserver to
                // LiveDataExtensions.observe.
                if (!this.messagesObserved) {
                    this.messagesObserved = true;
                    LiveDataExtensions.observe(mainActivity.getViewModel().messagesEvent, mainActivity, new ChatLiveDataObserver(mainActivity));
                }
                ((BottomNavigationView) mainActivity.findCachedView(R.id.nav_view)).setSelectedItemId(R.id.mobile_navigation_messages);
                androidx.databinding.a_2.h(ActivityScopes.lifecycleScope(mainActivity), null, new MainActivity.DelayedMessagesReload(mainActivity, null), 3);
                return;
            case 4:
                DeleteAccountReasonFragment deleteAccountReasonFragment = (DeleteAccountReasonFragment) obj;
                int i6 = DeleteAccountReasonFragment.NO_VALUE;
                Intrinsics.checkNotNullParameter(deleteAccountReasonFragment, "deleteAccountReasonFragment");
                // Returns to the previous destination in the fragment's navigation graph, with no
                // haptic feedback.
                FragmentNavigationKt.findNavController(deleteAccountReasonFragment).navigateUp();
                return;
            case 5:
                PhotoFragment photoFragment = (PhotoFragment) obj;
                int i8 = PhotoFragment.NO_VALUE;
                Intrinsics.checkNotNullParameter(photoFragment, "photoFragment");
                // Copies the edited text from the input into the current spec before it is
                // applied.
                photoFragment.currentTextSpec.setText(((EditText) photoFragment.findCachedView(R.id.story_text_edit)).getText().toString());
                // getTextSize returns pixels, so dividing by scaledDensity stores the size in sp;
                // for example 48 px at a scaledDensity of 3.0 becomes 16.
                photoFragment.currentTextSpec.setTextSize(((EditText) photoFragment.findCachedView(R.id.story_text_edit)).getTextSize() / photoFragment.getResources().getDisplayMetrics().scaledDensity);
                Context requireContext = photoFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                int childCount = ((FrameLayout) photoFragment.findCachedView(R.id.layout_texts)).getChildCount();
                int i7 = 0;
                TextItemBinding textItemBinding = null;
                // Look up the binding of the text item whose spec matches the one being edited
                while (true) {
                    // Scans layout_texts children in order and stops at the first whose TextSpec
                    // tag has the current spec's UUID; with no children or no match, the binding
                    // stays null.
                    if (i7 < childCount) {
                        View childAt = ((FrameLayout) photoFragment.findCachedView(R.id.layout_texts)).getChildAt(i7);
                        Object tag = childAt == null ? null : childAt.getTag();
                        TextSpec textSpec = tag instanceof TextSpec ? (TextSpec) tag : null;
                        // Children without a tag, or with a tag that is not a TextSpec, are
                        // skipped.
                        if (textSpec != null && Intrinsics.areEqual(photoFragment.currentTextSpec.getUUID(), textSpec.getUUID())) {
                            View childAt2 = ((FrameLayout) photoFragment.findCachedView(R.id.layout_texts)).getChildAt(i7);
                            FrameLayout textLayout = childAt2 instanceof FrameLayout ? (FrameLayout) childAt2 : null;
                            // A matching child that is not a FrameLayout also leaves the binding
                            // null, and the scan still ends here.
                            textItemBinding = textLayout != null ? TextItemBinding.bind(textLayout) : null;
                            break;
                        } else {
                            i7++;
                        }
                    } else {
                        break;
                    }
                }
                FrameLayout frameLayout = (FrameLayout) photoFragment.findCachedView(R.id.layout_texts);
                Intrinsics.checkNotNullExpressionValue(frameLayout, "layout_texts");
                // Applies the current spec with the found binding, which may be null, the
                // layout_texts container and a binder for this fragment.
                PhotoFragment.TextHelper.apply(requireContext, textItemBinding, frameLayout, photoFragment.currentTextSpec, false, new TextItemBinder(photoFragment));
                // Leaves text editing mode only after the spec has been applied.
                photoFragment.setTextEditing(false, null);
                return;
            default:
                DateMaskWatcher dateMaskWatcher = (DateMaskWatcher) obj;
                Intrinsics.checkNotNullParameter(dateMaskWatcher, "dateMaskWatcher");
                androidx.activity.b_2 watcherRunnable = new androidx.activity.b_2(dateMaskWatcher, 2);
                // View.post queues the runnable on the edit text's UI thread, so it runs after
                // this click has finished being handled.
                dateMaskWatcher.editText.post(watcherRunnable);
                return;
        }
    }
}
