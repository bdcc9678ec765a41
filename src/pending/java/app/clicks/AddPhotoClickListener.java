/*
 * Opens the gallery screen on the tapped photo of the sign-up photo grid. It passes the profile
 * images, with the avatar first when one is set, as PhotoModel items, together with the index to
 * start at.
 */
package app.clicks;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.databinding.ItemAddPhotoBinding;

import sk.bradedor.btrfly.domain.models.PhotoModel;
import sk.bradedor.btrfly.domain.models.signup.MediaCreateDomain;
import sk.bradedor.btrfly.ui.auth.fragments.signup.SetMorePhotosFragment;
import sk.bradedor.btrfly.ui.userdetail.gallery.GalleryActivity;
import wn.Intrinsics;

public final class AddPhotoClickListener implements View.OnClickListener {
    public final SetMorePhotosFragment fragment;
    public final int position;
    public final ItemAddPhotoBinding itemBinding;

    public AddPhotoClickListener(ItemAddPhotoBinding itemBinding, SetMorePhotosFragment fragment, int position) {
        this.itemBinding = itemBinding;
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int i = SetMorePhotosFragment.REQUEST_CODE;
        ItemAddPhotoBinding binding = this.itemBinding;
        Intrinsics.checkNotNullParameter(binding, "$itemAddPhotoBinding");

        SetMorePhotosFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "fragment");

        // Only a slot that already shows a drawable opens the gallery; an empty slot ignores the
        // click.
        if (binding.photoView.getDrawable() != null) {
            ArrayList copy;
            List listValue = (List) fragment.getViewModel().profileImagesView.d();
            if (listValue != null) {
                copy = kn.s_2.B0((Collection) listValue);
            } else {
                copy = null;
            }

            // The avatar from avatarView is inserted at index 0, shifting every other entry up by
            // one.
            if (copy != null && fragment.getViewModel().avatarView.d() != null)
                copy.add(0, fragment.getViewModel().avatarView.d());

            ArrayList<PhotoModel> photos;
            if (copy != null) {
                photos = new ArrayList<>(kn.n_2.I(copy));
                for (MediaCreateDomain model : (ArrayList<MediaCreateDomain>) copy) {
                    // Each PhotoModel carries only the URL, id and URI of its source item, each
                    // null when the item is null; the other arguments are fixed.
                    photos.add(new PhotoModel(null, model != null ? model.getUrl() : null,
                            null, false, model != null ? model.getId() : null, false, model != null ? model.getUri() : null, null, 168, null));
                }
            } else {
                photos = null;
            }
            Intent intent = new Intent(fragment.requireContext(), GalleryActivity.class);
            intent.putParcelableArrayListExtra("user_images", photos != null ? new ArrayList<>(photos) : null);
            Object avatar = fragment.getViewModel().avatarView.d();
            int position = this.position;
            // Because the avatar takes index 0 when present, the start index moves up by one:
            // tapping position 2 with an avatar opens the gallery at 3.
            intent.putExtra("start_position", avatar != null ? position + 1 : position);
            // The intent goes through the fragment's galleryLauncher, so its result returns to
            // that launcher's callback.
            fragment.galleryLauncher.launch(intent);
        }
    }
}
