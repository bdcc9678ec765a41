/*
 * Handles the confirm tap on the photo story screen, acting only when the fragment arguments hold
 * both a file name and a story type. It first checks the hashtag chips selected in the fragment's
 * tags group. Zero tags or more than three each open a modal dialog with one OK button, whose show
 * and dismiss callbacks get the fragment. With one to three tags, it resolves a business id from
 * the fragment's view model and hands the media on. A video goes straight to finishWithMedia,
 * while any other media type starts an upload coroutine, and nothing happens when the stored uri
 * is null.
 */
package app.sylevik;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.google.android.material.chip.ChipGroup;

import java.util.List;

import kotlin.collections.CollectionsKt;
import androidx.lifecycle.LifecycleOwnerKt;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.ModalDialog;
import com.afollestad.materialdialogs.callbacks.DialogCallbackExtKt;
import app.image.UiExtensionsKt;
import sk.bradedor.btrfly.domain.models.BusinessModel;
import sk.bradedor.btrfly.domain.models.EMediaType;
import sk.bradedor.btrfly.ui.sylevik.fragments.PhotoFragment;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import sk.simpleoffice.btrfly.app.R;

public final class PhotoUploadListener implements View.OnClickListener {
    /**
     * Fragment arguments, used here only to check that "file_name" and "story_type" are present.
     */
    public final Bundle args;
    public final PhotoFragment fragment;
    public final Uri uri;
    public final EMediaType mediaType;
    public final View targetView;

    public PhotoUploadListener(Bundle bundle, PhotoFragment photoFragment, Uri uri, EMediaType eMediaType, View view) {
        this.args = bundle;
        this.fragment = photoFragment;
        this.uri = uri;
        this.mediaType = eMediaType;
        this.targetView = view;
    }

    @Override
    public final void onClick(View view) {
        Bundle bundle = this.args;
        PhotoFragment photoFragment = this.fragment;
        View targetView = this.targetView;
        // If either key is missing, the tap is ignored with no feedback.
        if (bundle.getParcelable("file_name") != null && bundle.getString("story_type") != null) {
            ChipGroup chipGroup = (ChipGroup) photoFragment.findCachedViewById(R.id.tagsGroup);
            String[] checkedChipTags = UiExtensionsKt.getCheckedChipTags(chipGroup);
            // Valid counts are 1 to 3: for example, 2 checked chips pass both dialogs and go on to
            // publishing, while 4 show the too-many message.
            if (checkedChipTags.length == 0) {
                Context requireContext = photoFragment.requireContext();
                MaterialDialog dialog = new MaterialDialog(requireContext, ModalDialog.INSTANCE);
                dialog.message(R.string.story_missing_hashtag, null, null);
                dialog.positiveButton(R.string.ok_button, null, EmptyAction.INSTANCE);
                DialogCallbackExtKt.onShow(dialog, new DialogButtonTinter(photoFragment));
                DialogCallbackExtKt.onDismiss(dialog, new ImmersiveModeAction(photoFragment));
                dialog.show();
            } else if (checkedChipTags.length > 3) {
                Context requireContext = photoFragment.requireContext();
                MaterialDialog dialog = new MaterialDialog(requireContext, ModalDialog.INSTANCE);
                dialog.message(R.string.story_too_much_hashtag, null, null);
                dialog.positiveButton(R.string.ok_button, null, IgnoreResultAction.INSTANCE);
                DialogCallbackExtKt.onShow(dialog, new ButtonTintAction(photoFragment));
                DialogCallbackExtKt.onDismiss(dialog, new HideSystemUiAction(photoFragment));
                dialog.show();
            } else {
                // In business mode the story goes out under the first business, else under the default id.
                String businessId;
                if (Boolean.TRUE.equals(photoFragment.getViewModel().getInVenueEnabled().getValue())) {
                    List<BusinessModel> list = photoFragment.getViewModel().getBusinessesLiveData().getValue();
                    BusinessModel business;
                    // Falls back to getBusinessUuid when the list is null or empty, or its first
                    // business has a null id.
                    if (list == null || (business = CollectionsKt.firstOrNull(list)) == null || (businessId = business.getId()) == null) {
                        businessId = photoFragment.getBusinessUuid();
                    }
                } else {
                    // Outside business mode, no business id is passed on.
                    businessId = null;
                }
                Uri uri = this.uri;
                if (uri != null) {
                    // Any media type other than VIDEO goes to UploadPhotoJob, which also gets
                    // targetView; it runs in the fragment's lifecycle scope, so it is cancelled
                    // when that lifecycle is destroyed.
                    if (this.mediaType == EMediaType.VIDEO) {
                        photoFragment.finishWithMedia(uri, checkedChipTags, businessId, EMediaType.VIDEO);
                    } else {
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(photoFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PhotoFragment.UploadPhotoJob(targetView, uri, photoFragment, checkedChipTags, businessId));
                    }
                }
            }
        }
    }
}
