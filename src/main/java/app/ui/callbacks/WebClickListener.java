/*
 * Handles a click for one of four screens chosen by kind, casting host and extra to that screen's
 * types. Kind 0 writes null to the signed-in user's bio generator reference, saves the language
 * and restarts the generator. Kind 1 forwards a chosen GIF to the selection callback, and kind 2
 * shows the text colour list with the given adapter. Any other value opens a venue's web address
 * in a viewer app.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import app.chat.ChatRepository2;
import gifs.GifSelectionListener;
import app.sylevik.ColorAdapter;

import sk.bradedor.btrfly.domain.models.BusinessModel;
import sk.bradedor.btrfly.domain.models.GifImageInfoModel;
import sk.bradedor.btrfly.domain.models.bio_generator.BioGeneratorInitialData;
import sk.bradedor.btrfly.ui.biogenerator.fragments.BioGeneratorLanguageFragment;
import sk.bradedor.btrfly.ui.sylevik.fragments.PhotoFragment;
import sk.bradedor.btrfly.ui.venuedetail.VenueDetailActivity;
import sk.simpleoffice.btrfly.app.R;

/**
 * Click listener shared by four screens; kind tells which screen set it.
 */
public final class WebClickListener implements View.OnClickListener {
    public final int kind;
    public final Object host;
    /**
     * The payload's type depends on kind: BioGeneratorInitialData, GifImageInfoModel, ColorAdapter
     * or BusinessModel.
     */
    public final Object extra;

    public WebClickListener(int kind, Object host, Object extra) {
        this.kind = kind;
        this.host = host;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                // ── BioGeneratorLanguageFragment ──
                BioGeneratorLanguageFragment fragment = (BioGeneratorLanguageFragment) host;
                BioGeneratorInitialData params = (BioGeneratorInitialData) extra;
                int requestCode = BioGeneratorLanguageFragment.REQUEST_CODE;
                Vibrator vibrator = (Vibrator) fragment.vibrator.getValue();
                if (Build.VERSION.SDK_INT >= 29) {
                    vibrator.vibrate(VibrationEffect.createPredefined(0));
                } else {
                    vibrator.vibrate(60);
                }
                String language = params != null ? params.getLanguage() : null;
                FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
                // The Firebase writes run only with a signed-in user and a non-null uid; without
                // them the generator still opens below.
                if (currentUser != null) {
                    String uid = currentUser.getUid();
                    if (uid != null) {
                        // The null write comes before the language is stored, and the language is
                        // saved only when params carries one.
                        ChatRepository2.INSTANCE.bioGeneratorRef(uid).setValue(null);
                        if (language != null) {
                            ChatRepository2.INSTANCE.setBioLanguage(language);
                        }
                    }
                }
                // Answers are passed as null, unlike ReportClickListener's kind 0, which forwards
                // the saved ones.
                fragment.openBioGenerator(params != null ? params.getUser() : null, params != null ? params.getLanguage() : null, null);
                break;
            }
            case 1: {
                // ── GifSelectionListener ──
                GifSelectionListener listener = (GifSelectionListener) host;
                GifImageInfoModel imageInfoModel = (GifImageInfoModel) extra;
                listener.onGifSelected.invoke(imageInfoModel);
                break;
            }
            case 2: {
                // ── PhotoFragment ──
                PhotoFragment fragment = (PhotoFragment) host;
                // The list is made visible before this adapter is attached to
                // story_text_colors_recycler. Both lookups go through requireView, which throws if
                // the fragment has no view.
                ColorAdapter colorsAdapterBackground = (ColorAdapter) extra;
                ((RecyclerView) fragment.requireView().findViewById(R.id.story_text_colors_recycler)).setVisibility(View.VISIBLE);
                ((RecyclerView) fragment.requireView().findViewById(R.id.story_text_colors_recycler)).setAdapter(colorsAdapterBackground);
                break;
            }
            default: {
                // ── VenueDetailActivity ──
                VenueDetailActivity activity = (VenueDetailActivity) host;
                BusinessModel item = (BusinessModel) extra;
                // ACTION_VIEW on the parsed web address lets the system choose an app to show it.
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(item.getWeb())));
                break;
            }
        }
    }
}
