/*
 * Watches layout passes of the delete account reason form and hides its title while the soft
 * keyboard is judged open, showing it otherwise. Each pass rereads the fragment's binding,
 * compares the visible window frame with the root view height and sets the title visibility, so it
 * follows the keyboard on every layout change.
 */
package listeners;

import android.view.View;
import android.graphics.Rect;
import android.view.ViewTreeObserver;

import app.databinding.OptionsFormBinding;

import sk.bradedor.btrfly.ui.dashboard.settings.DeleteAccountReasonFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ReasonLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final DeleteAccountReasonFragment fragment;

    public ReasonLayoutListener(DeleteAccountReasonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onGlobalLayout() {
        DeleteAccountReasonFragment fragment = this.fragment;
        boolean keyboardShown = false;
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Rect rect = new Rect();
        OptionsFormBinding optionsFormBinding = fragment.binding;
        // A null binding means it was never set; the Kotlin helper throws
        // UninitializedPropertyAccessException, and each later read repeats this check.
        if (optionsFormBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        optionsFormBinding.formLayout.getWindowVisibleDisplayFrame(rect);
        OptionsFormBinding optionsFormBinding2 = fragment.binding;
        if (optionsFormBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Root height minus the visible frame's bottom is the height hidden at the bottom; e.g.
        // root 2000 px and bottom 1200 give 800 px, over the 300 px limit, so the title goes;
        // bottom 1900 gives 100 px and it stays.
        int rootHeight = optionsFormBinding2.formLayout.getRootView().getHeight();
        // The soft keyboard is taken as shown when it covers more than 15% of the root view.
        if ((double)(rootHeight - rect.bottom) > (double)rootHeight * 0.15) {
            keyboardShown = true;
        }
        if (keyboardShown) {
            OptionsFormBinding optionsFormBinding3 = fragment.binding;
            if (optionsFormBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            optionsFormBinding3.titleView.setVisibility(View.GONE);
        } else {
            OptionsFormBinding optionsFormBinding4 = fragment.binding;
            if (optionsFormBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            optionsFormBinding4.titleView.setVisibility(View.VISIBLE);
        }
    }
}
