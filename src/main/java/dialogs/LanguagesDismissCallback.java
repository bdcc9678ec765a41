/*
 * Applies the languages dialog's checked chips to MyProfileFragment's view model when the dialog
 * closes. invoke reads the checked tags from the dialog's custom view, hands them to the caller
 * through ref, and rebuilds the language list in the tags' order, reusing each existing model with
 * the same tag.
 */
package dialogs;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;
import java.util.List;

import app.image.UiExtensionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;
import sk.bradedor.btrfly.domain.models.LanguageModel;
import sk.bradedor.btrfly.ui.dashboard.myprofile.MyProfileFragment;
import sk.simpleoffice.btrfly.app.R;

/**
 * Dismiss callback of the languages dialog: stores the tags of the chips still checked in ref and
 * keeps only those languages in the profile's language list. A language that stays keeps its
 * level and priority; a tag the profile did not have yet is added at level 0.
 */
public final class LanguagesDismissCallback implements Function1<MaterialDialog, Unit> {
    /**
     * Kotlin Ref.ObjectRef shared with the code that built the dialog; after dismissal its element
     * is the String[] of checked tags.
     */
    public final Ref.ObjectRef ref;
    public final MaterialDialog dialog;
    public final MyProfileFragment fragment;

    public LanguagesDismissCallback(Ref.ObjectRef ref, MaterialDialog dialog, MyProfileFragment fragment) {
        this.ref = ref;
        this.dialog = dialog;
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(MaterialDialog materialDialog) {
        ChipGroup group = (ChipGroup) DialogCustomViewExtKt.getCustomView(this.dialog).findViewById(R.id.languages);
        String[] tags = UiExtensionsKt.getCheckedChipTags(group);
        this.ref.element = tags;
        // When this is null, no language is reused, so every tag becomes a new model.
        List<LanguageModel> current = this.fragment.getViewModel().languages.getValue();
        List<LanguageModel> selected = new ArrayList<>();
        for (String tag : tags) {
            LanguageModel kept = null;
            if (current != null) {
                for (LanguageModel model : current) {
                    // The first match wins; for example, current [en at level 3, de at level 1]
                    // with checked [de, fr] gives [de at level 1, fr built by fromTag].
                    if (model.getTag().equals(tag)) {
                        kept = model;
                        break;
                    }
                }
            }
            selected.add(kept != null ? kept : LanguageModel.Companion.fromTag(tag, 0, null));
        }
        this.fragment.getViewModel().languages.setValue(selected);
        return Unit.INSTANCE;
    }
}
