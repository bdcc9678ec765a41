/*
 * Stand-in for the card-stack view library com.yuyakaido.android.cardstackview (not served here):
 * callbacks of CardStackLayoutManager about the top card; each does nothing unless overridden.
 */
package com.yuyakaido.android.cardstackview;

import android.view.View;

public interface CardStackListener {
    default void onCardDragging(Direction direction, float ratio) {
    }

    default void onCardSwiped(Direction direction) {
    }

    default void onCardRewound() {
    }

    default void onCardCanceled() {
    }

    default void onCardAppeared(View view, int position) {
    }

    default void onCardDisappeared(View view, int position) {
    }


    CardStackListener DEFAULT = new CardStackListener() {
    };
}
