// Stand-in for the Google Mobile Ads SDK class MediaView, which is not served here.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.MediaContent;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The stand-in content has nothing to draw, so the view keeps its own background. */
    public void setMediaContent(MediaContent mediaContent) {
    }
}
