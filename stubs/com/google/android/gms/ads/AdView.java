package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** Stand-in for the Google Mobile Ads banner, which is not served here: a loaded banner shows the word "Ad". */
public class AdView extends TextView {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        // Loads at once here, unlike the real banner's network load.
        setText("Ad");
    }
}
