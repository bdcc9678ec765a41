/*
 * Pushes a view below the top system inset: on each inset dispatch its top margin becomes that
 * inset plus 40dp, and the insets are returned as received.
 */
package app.ui.listeners;

import android.content.res.Resources;
import android.view.View;
import android.view.WindowInsets;

import app.image.UiExtensionsKt;
import sk.bradedor.btrfly.ui.auth.fragments.AuthFragment;
import kotlin.jvm.internal.Intrinsics;

public final class TopInsetsListener implements View.OnApplyWindowInsetsListener {
    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(insets, "insets");
        // At 420 dpi, 2.625 × 40 = 105 px, so an 84 px inset gives a 189 px margin.
        int add = UiExtensionsKt.getTopInset(insets) + (Math.round((((float) Resources.getSystem().getDisplayMetrics().densityDpi) / 160.0f) * ((float) 40)));
        UiExtensionsKt.setMargins(view, Integer.valueOf(add), (Integer) null);
        return insets;
    }
}
