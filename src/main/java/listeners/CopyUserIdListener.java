/*
 * Holds a settings fragment and a user id captured at construction and, on click, writes the id to
 * the system clipboard before deciding whether to show a confirmation toast.
 */
package listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import java.util.Locale;

import sk.bradedor.btrfly.ui.dashboard.settings.SettingsFragment;
import sk.simpleoffice.btrfly.app.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Copies the user id to the clipboard and shows a toast, except on Samsung devices
 * running API 31 or later.
 */
public final class CopyUserIdListener implements View.OnClickListener {
    public final SettingsFragment fragment;
    public final String userId;

    public CopyUserIdListener(SettingsFragment fragment, String userId) {
        this.fragment = fragment;
        this.userId = userId;
    }

    @Override
    public final void onClick(View view) {
        SettingsFragment fragment = this.fragment;
        String id = userId;
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(id, "$userId");
        Context context = fragment.getContext();
        // With no attached context the service, and so the clipboard manager, is null and the copy
        // is skipped.
        Object service = context != null ? context.getSystemService("clipboard") : null;
        ClipboardManager clipboardManager = (ClipboardManager) service;
        ClipData clipData = ClipData.newPlainText((CharSequence) fragment.getString(R.string.support), (CharSequence) id);
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(clipData);
        }
        String brand = Build.BRAND;
        Intrinsics.checkNotNullExpressionValue(brand, "BRAND");
        Locale locale = Locale.ROOT;
        // Locale.ROOT keeps the lower-casing independent of the device locale, so the comparison
        // with samsung is not affected by rules such as the Turkish dotted and dotless i.
        String lowerCaseBrand = brand.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lowerCaseBrand, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        // This early return only skips the toast; the clip has already been set above.
        if (Intrinsics.areEqual((Object)lowerCaseBrand, (Object)"samsung") && Build.VERSION.SDK_INT >= 31) return;
        // A duration of 1 is Toast.LENGTH_LONG.
        Toast.makeText((Context)fragment.requireContext(), (CharSequence)fragment.getString(R.string.copied), (int)1).show();
    }
}
