// Stands in for the Google Mobile Ads SDK's banner AdView: an empty frame, nothing is fetched.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** No ad is fetched, so the listener is not called. */
    public void loadAd(AdRequest adRequest) {
    }

    /** Nothing is loaded, so there is nothing to report to it. */
    public void setAdListener(AdListener adListener) {
    }
}
