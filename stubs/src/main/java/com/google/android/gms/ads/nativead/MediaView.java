// Stand-in for Google Mobile Ads (com.google.android.gms.ads.nativead): the ad service can't be had here, so the view stays empty.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.google.android.gms.ads.MediaContent;

public class MediaView extends FrameLayout {
    public MediaView(Context context) { super(context); }

    public MediaView(Context context, AttributeSet attrs) { super(context, attrs); }

    /**
     * The content is ignored here, while the real view shows it.
     */
    public void setMediaContent(MediaContent mediaContent) {}
}
