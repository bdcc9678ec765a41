/*
 * Offsets a view above the bottom system inset: on each inset dispatch its bottom margin becomes
 * that inset plus 16dp, and the insets are returned as received.
 */
package app.ui.listeners;

import android.content.res.Resources;
import android.view.View;
import android.view.WindowInsets;

import app.image.UiExtensionsKt;
import sk.bradedor.btrfly.ui.auth.fragments.AuthFragment;
import kotlin.jvm.internal.Intrinsics;

public final class BottomInsetsListener implements View.OnApplyWindowInsetsListener {
    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(insets, "insets");
        // 16dp uses the system densityDpi/160, so at 480 dpi it is 3.0 × 16 = 48 px.
        UiExtensionsKt.setMargins(view, (Integer) null, UiExtensionsKt.getBottomInset(insets) + (Math.round((((float) Resources.getSystem().getDisplayMetrics().densityDpi) / 160.0f) * ((float) 16))));
        return insets;
    }
}
