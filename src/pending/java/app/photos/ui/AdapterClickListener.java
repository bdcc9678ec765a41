/*
 * Click handler bound to one position. It selects the photo at that position in the adapter,
 * passing true, and ignores the view that was clicked.
 */
package app.photos.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class AdapterClickListener implements View.OnClickListener {
    public final PhotoAdapter adapter;
    public final int position;

    public AdapterClickListener(PhotoAdapter photoAdapter, int i) {
        this.adapter = photoAdapter;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PhotoAdapter adapter = this.adapter;
        // Kotlin's null check on the captured adapter; it throws if the value is null.
        Intrinsics.checkNotNullParameter(adapter, "$adapter");
        adapter.selectPhoto(this.position, true);
    }
}
