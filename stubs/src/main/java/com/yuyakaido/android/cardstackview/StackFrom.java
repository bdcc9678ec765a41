/*
 * Stand-in for the card-stack view library com.yuyakaido.android.cardstackview (not served here):
 * the side the cards behind the top one are offset towards.
 */
package com.yuyakaido.android.cardstackview;

public enum StackFrom {
    None,
    Top,
    TopAndLeft,
    TopAndRight,
    Bottom,
    BottomAndLeft,
    BottomAndRight,
    Left,
    Right
}
