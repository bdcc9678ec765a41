/*
 * Stand-in for uCrop (com.yalantis.ucrop, published only on JitPack, not served here): the overlay
 * over the crop view; it keeps its dimmed colour and draws nothing. Only the members the app calls.
 */
package com.yalantis.ucrop.view;

import android.content.Context;
import android.view.View;

public class OverlayView extends View {

    public OverlayView(Context context) {
        super(context);
    }

    private int dimmedColor;

    public void setDimmedColor(int color) {
        dimmedColor = color;
    }
}
