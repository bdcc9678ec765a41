/*
 * Stand-in for the card-stack view library com.yuyakaido.android.cardstackview (not served here):
 * whether cards may be swiped by code, by the finger, by both or not at all.
 */
package com.yuyakaido.android.cardstackview;

public enum SwipeableMethod {
    AutomaticAndManual,
    Automatic,
    Manual,
    None;

    boolean canSwipeAutomatically() {
        return this == AutomaticAndManual || this == Automatic;
    }
}
