/*
 * Stand-in for the card-stack view library com.yuyakaido.android.cardstackview (not served here):
 * a RecyclerView meant to be driven by a CardStackLayoutManager. Only the members the app calls.
 */
package com.yuyakaido.android.cardstackview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class CardStackView extends RecyclerView {

    public CardStackView(Context context) {
        this(context, null);
    }

    public CardStackView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardStackView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Swipes the top card away with the layout manager's swipe setting. */
    public void swipe() {
        if (getLayoutManager() instanceof CardStackLayoutManager) {
            CardStackLayoutManager manager = (CardStackLayoutManager) getLayoutManager();
            smoothScrollToPosition(manager.getTopPosition() + 1);
        }
    }
}
