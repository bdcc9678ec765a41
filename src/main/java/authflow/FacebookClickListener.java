/*
 * Handles a click for one of three screens by branching on an int code fixed at construction. Code
 * 1 reads the selected language chip and submits it after a haptic tick. Code 2 reveals a
 * text-colour list and attaches its adapter. Every other code opens a venue's social link.
 */
package authflow;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.List;

import app.databinding.ChipSelectionBinding;
import app.sylevik.ColorAdapter;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import sk.bradedor.btrfly.domain.models.BusinessModel;
import sk.bradedor.btrfly.domain.models.bio_generator.BioGeneratorInitialData;
import sk.bradedor.btrfly.ui.biogenerator.fragments.BioGeneratorLanguageFragment;
import sk.bradedor.btrfly.ui.sylevik.fragments.PhotoFragment;
import sk.bradedor.btrfly.ui.venuedetail.VenueDetailActivity;
import sk.simpleoffice.btrfly.app.R;

/**
 * One listener shared by three screens; type decides how target and data are cast, so a mismatched
 * pair throws ClassCastException only on click.
 */
public final class FacebookClickListener implements View.OnClickListener {
    public final int type;
    public final Object data;
    public final Object target;

    /**
     * Argument order differs from field order: t is the code, o1 becomes target and o2 becomes
     * data.
     */
    public FacebookClickListener(int t, Object o1, Object o2) {
        this.type = t;
        this.target = o1;
        this.data = o2;
    }

    @Override
    public void onClick(View view) {
        int type = this.type;
        Object data = this.data;
        Object target = this.target;
        switch (type) {
            case 1:

                BioGeneratorLanguageFragment fragment = (BioGeneratorLanguageFragment) target;
                BioGeneratorInitialData initialData = (BioGeneratorInitialData) data;
                Intrinsics.checkNotNullParameter(fragment, "fragment");
                Vibrator vibrator = (Vibrator) fragment.vibratorLazy.getValue();
                Intrinsics.checkNotNullParameter(vibrator, "vibrator");
                // API 29 and later play predefined effect 0; older devices fall back to a plain 60
                // ms one-shot vibration.
                if (Build.VERSION.SDK_INT >= 29) {
                    vibrator.vibrate(VibrationEffect.createPredefined(0));
                } else {
                    vibrator.vibrate(60L);
                }
                ChipSelectionBinding binding = fragment.binding;
                if (binding != null) {
                    ChipGroup chipGroup = binding.chipGroup;
                    List<Integer> list = chipGroup.getCheckedChipIds();
                    Intrinsics.checkNotNullExpressionValue(list, "binding.languages.checkedChipIds");
                    // If several chips are checked, only the first id in the returned list is
                    // used.
                    Integer num = CollectionsKt.firstOrNull(list);
                    // With no checked chip, num is null and no tag is read.
                    Chip chip = num != null ? (Chip) chipGroup.findViewById(num.intValue()) : null;
                    Object tag = chip != null ? chip.getTag() : null;
                    // A chip whose tag is not a String counts as no selection, so nothing is
                    // submitted.
                    String language = tag instanceof String ? (String) tag : null;
                    if (language != null) {
                        // A null initialData still submits, with a null user; the third argument
                        // is always null here.
                        fragment.submitLanguage(initialData != null ? initialData.getUser() : null, language, null);
                    }
                } else {
                    // The Kotlin intrinsic throws UninitializedPropertyAccessException itself, so
                    // the throw null below is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                break;
            case 2:

                PhotoFragment fragment2 = (PhotoFragment) target;
                ColorAdapter colorAdapter = (ColorAdapter) data;
                Intrinsics.checkNotNullParameter(fragment2, "fragment2");
                Intrinsics.checkNotNullParameter(colorAdapter, "$colorsAdapterText");

                // Makes the text-colour recycler visible, then attaches colorAdapter; both steps
                // look the view up through findCachedViewById with the same id.
                RecyclerView recyclerView = (RecyclerView) fragment2.findCachedViewById(R.id.story_text_colors_recycler);
                recyclerView.setVisibility(View.VISIBLE);
                RecyclerView recyclerView2 = (RecyclerView) fragment2.findCachedViewById(R.id.story_text_colors_recycler);
                recyclerView2.setAdapter(colorAdapter);
                break;
            default:

                // Reached for 0, 3 or any code other than 1 and 2.
                VenueDetailActivity activity = (VenueDetailActivity) target;
                BusinessModel businessModel = (BusinessModel) data;
                Intrinsics.checkNotNullParameter(activity, "activity");
                String facebook = businessModel.getFacebook();
                Uri parse = Uri.parse(facebook);
                try {
                    // getApplicationInfo throws NameNotFoundException when com.facebook.katana is
                    // not installed; the empty catch keeps the parsed link as the URI.
                    ApplicationInfo applicationInfo = activity.getPackageManager().getApplicationInfo("com.facebook.katana", 0);
                    Intrinsics.checkNotNullExpressionValue(applicationInfo, "packageManager.getApplic\u2026\"com.facebook.katana\", 0)");
                    if (applicationInfo.enabled) {
                        parse = Uri.parse("fb://facewebmodal/f?href=" + facebook);
                    }
                } catch (PackageManager.NameNotFoundException unused) {
                }
                // If no activity handles the chosen URI, startActivity throws
                // ActivityNotFoundException, which is not caught here.
                activity.startActivity(new Intent("android.intent.action.VIEW", parse));
        }
    }
}
