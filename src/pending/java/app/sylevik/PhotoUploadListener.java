package app.sylevik;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.google.android.material.chip.ChipGroup;

import java.util.List;

import app.collections.CollectionUtils;
import app.core.LifecycleScopes;
import app.dialog.MessageDialog;
import app.dialogcallbacks.GenderSelectionBinder;
import app.image.UiExtensionsKt;
import sk.bradedor.btrfly.domain.models.BusinessModel;
import sk.bradedor.btrfly.domain.models.EMediaType;
import sk.bradedor.btrfly.ui.sylevik.fragments.PhotoFragment;
import sk.bradedor.btrfly.ui.sylevik.fragments.PhotoFragment$UploadPhotoJob;
import sk.simpleoffice.btrfly.app.R;

public final class PhotoUploadListener implements View.OnClickListener {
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
        // Nothing happens unless the args carry both a file name and a story type; the click is
        // then ignored without any message.
        if (bundle.getParcelable("file_name") != null && bundle.getString("story_type") != null) {
            ChipGroup chipGroup = (ChipGroup) photoFragment.findCachedViewById(R.id.tagsGroup);
            String[] checkedChipTags = UiExtensionsKt.getCheckedChipTags(chipGroup);
            // A story needs between one and three checked tags; zero or more than three shows a
            // dialog and uploads nothing.
            if (checkedChipTags.length == 0) {
                Context requireContext = photoFragment.requireContext();
                MessageDialog dialog = new MessageDialog(requireContext);
                MessageDialog.message(dialog, R.string.story_missing_hashtag, null, 2);
                MessageDialog.positiveButton(dialog, R.string.ok_button, null, EmptyAction.instance, 2);
                GenderSelectionBinder.onShow(dialog, new DialogButtonTinter(photoFragment));
                // Dismissing the dialog runs an action on the fragment, so the screen state is
                // restored however the dialog closes.
                GenderSelectionBinder.onDismiss(dialog, new ImmersiveModeAction(photoFragment));
                dialog.show();
            } else if (checkedChipTags.length > 3) {
                Context requireContext = photoFragment.requireContext();
                MessageDialog dialog = new MessageDialog(requireContext);
                MessageDialog.message(dialog, R.string.story_too_much_hashtag, null, 2);
                MessageDialog.positiveButton(dialog, R.string.ok_button, null, IgnoreResultAction.INSTANCE, 2);
                GenderSelectionBinder.onShow(dialog, new ButtonTintAction(photoFragment));
                GenderSelectionBinder.onDismiss(dialog, new HideSystemUiAction(photoFragment));
                dialog.show();
            } else {
                // In business mode the story goes out under the first business, else under the default id.
                String businessId;
                // businessMode is compared with Boolean.TRUE, so a null value counts as not
                // business mode.
                if (Boolean.TRUE.equals(photoFragment.getViewModel().businessMode.d())) {
                    List<BusinessModel> list = photoFragment.getViewModel().businesses.d();
                    BusinessModel business;
                    // An empty or null list, or a first business with no id, all fall back to
                    // defaultBusinessId, which may itself be null.
                    if (list == null || (business = CollectionUtils.firstOrNull(list)) == null || (businessId = business.getId()) == null) {
                        businessId = photoFragment.defaultBusinessId;
                    }
                } else {
                    businessId = null;
                }
                Uri uri = this.uri;
                // A null uri skips the upload without any dialog, even when the tags are valid.
                if (uri != null) {
                    // Video is uploaded directly; every other media type goes through
                    // PhotoUploadJob launched in the fragment's lifecycle scope, so it is tied to
                    // that scope.
                    if (this.mediaType == EMediaType.VIDEO) {
                        photoFragment.uploadStory(uri, checkedChipTags, businessId, EMediaType.VIDEO);
                    } else {
                        androidx.databinding.a_2.h(LifecycleScopes.scopeOf(photoFragment), null, new PhotoFragment$UploadPhotoJob(targetView, uri, photoFragment, checkedChipTags, businessId, null), 3);
                    }
                }
            }
        }
    }
}
