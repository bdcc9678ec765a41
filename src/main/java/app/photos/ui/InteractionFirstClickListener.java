/*
 * Click handler bound to one position. It calls PhotoInteraction.onRemovePhoto with that position
 * and ignores the view that was clicked.
 */
package app.photos.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class InteractionFirstClickListener implements View.OnClickListener {
    public final PhotoInteraction interaction;
    public final int position;

    public InteractionFirstClickListener(int i, PhotoInteraction photoInteraction) {
        this.interaction = photoInteraction;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PhotoInteraction interaction = this.interaction;
        // Kotlin's null check on the captured interaction; it throws if the value is null.
        Intrinsics.checkNotNullParameter(interaction, "$interaction");
        interaction.onRemovePhoto(this.position);
    }
}
