/*
 * Opens the crop dialog for the photo at a fixed slot of the sign-up photo grid, starting from
 * that photo's original uncropped image.
 */
package app.clicks;

import android.net.Uri;
import android.view.View;

import java.util.List;

import app.image.UiExtensionsKt;
import sk.bradedor.btrfly.domain.models.signup.MediaCreateDomain;
import sk.bradedor.btrfly.ui.auth.fragments.signup.SetMorePhotosFragment;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class EditPhotoClickListener implements View.OnClickListener {
    /**
     * Index into the view model's profile image list; the same value is handed to showCropDialog.
     */
    public final int position;
    public final SetMorePhotosFragment fragment;

    public EditPhotoClickListener(SetMorePhotosFragment fragment, int position) {
        this.position = position;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SetMorePhotosFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        List listValue = (List) fragment.getViewModel().getProfileImagesView().getValue();
        // A null list, a position past its end (getOrNull returns null) or a photo without an
        // uncropped URI all end the click without doing anything.
        if (listValue != null) {
            MediaCreateDomain mediaCreateDomain = (MediaCreateDomain) CollectionsKt.getOrNull(listValue, this.position);
            if (mediaCreateDomain != null) {
                Uri originalUncroppedImageUri = mediaCreateDomain.getOriginalUncroppedImageUri();
                if (originalUncroppedImageUri != null) {
                    UiExtensionsKt.showCropDialog(fragment, fragment.getMediaPickerViewModel(), originalUncroppedImageUri, this.position);
                }
            }
        }
    }
}
