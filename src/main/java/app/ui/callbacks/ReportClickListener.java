/*
 * Handles a click for one of two screens chosen by kind. Kind 0 gives a haptic tick and reopens
 * the bio generator with the user, language and answers carried in data. Any other value starts an
 * email to support about a venue. data is cast to BioGeneratorInitialData or BusinessModel to
 * match the branch.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;

import sk.bradedor.btrfly.domain.models.BusinessModel;
import sk.bradedor.btrfly.domain.models.bio_generator.BioGeneratorInitialData;
import sk.bradedor.btrfly.ui.biogenerator.fragments.BioGeneratorLanguageFragment;
import sk.bradedor.btrfly.ui.venuedetail.VenueDetailActivity;

/**
 * Click listener shared by two screens; kind tells which screen set it.
 */
public final class ReportClickListener implements View.OnClickListener {
    public final int kind;
    public final Object host;
    /**
     * The payload is cast per branch, and only the bio generator branch tolerates it being null.
     */
    public final Parcelable data;

    public ReportClickListener(Object host, Parcelable data, int kind) {
        this.kind = kind;
        this.host = host;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                // ── BioGeneratorLanguageFragment ──
                BioGeneratorLanguageFragment fragment = (BioGeneratorLanguageFragment) host;
                BioGeneratorInitialData params = (BioGeneratorInitialData) data;
                int requestCode = BioGeneratorLanguageFragment.REQUEST_CODE;
                Vibrator vibrator = (Vibrator) fragment.vibrator.getValue();
                if (Build.VERSION.SDK_INT >= 29) {
                    vibrator.vibrate(VibrationEffect.createPredefined(0));
                } else {
                    vibrator.vibrate(60);
                }
                // The stored answers are passed on here, whereas WebClickListener's kind 0 passes
                // null for them.
                fragment.openBioGenerator(
                        params != null ? params.getUser() : null,
                        params != null ? params.getLanguage() : null,
                        params != null ? params.getAnswers() : null
                );
                break;
            }
            default: {
                // ── VenueDetailActivity ──
                VenueDetailActivity activity = (VenueDetailActivity) host;
                BusinessModel item = (BusinessModel) data;
                String name = item.getName();
                String id = item.getId();
                // The subject is "name (id)" percent-encoded: name "Cafe" and id "42" give
                // "Cafe%20(42)", since Uri.encode leaves parentheses unchanged.
                String encodedSubject = Uri.encode(name + " (" + id + ")");
                // SENDTO with a mailto URI limits the handlers to mail apps.
                Intent intent = new Intent("android.intent.action.SENDTO");
                intent.setData(Uri.parse("mailto:support@venues.example?subject=" + encodedSubject));
                activity.startActivity(intent);
                break;
            }
        }
    }
}
