/*
 * Click handler whose action depends on the position it is bound to. It calls onGalleryClick below
 * the threshold and onAddPhotoClick at or above it.
 */
package app.photos.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ThresholdClickListener implements View.OnClickListener {
    public final int position;
    public final PhotoInteraction interaction;

    public ThresholdClickListener(int i, PhotoInteraction photoInteraction) {
        this.position = i;
        this.interaction = photoInteraction;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PhotoInteraction interaction = this.interaction;
        Intrinsics.checkNotNullParameter(interaction, "$interaction");
        // For example, position 5 calls onGalleryClick, while positions 6 and 7 call
        // onAddPhotoClick.
        if (this.position < 6) {
            interaction.onGalleryClick();
        } else {
            interaction.onAddPhotoClick();
        }
    }
}
