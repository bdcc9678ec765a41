/*
 * Forwards a click to the holder's listener with a shifted index, null-checking the holder on each
 * click rather than at construction.
 */
package app.ui.dialogs;

import android.view.View;

import runtime.Intrinsics;

public final class IndexClickListener implements View.OnClickListener {

    public final AddStoryViewHolder adapter;
    public final int position;


    public IndexClickListener(AddStoryViewHolder adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }


    @Override
    public final void onClick(View view) {

        AddStoryViewHolder holder = this.adapter;
        Intrinsics.checkNotNullParameter(holder, "holder");

        // The listener receives the held position plus one, so position 0 is reported as 1.
        int nextPosition = this.position + 1;

        // The listener field is read at click time, so whichever listener the holder has when
        // clicked is notified.
        holder.listener.onItemClicked(nextPosition);
    }
}
