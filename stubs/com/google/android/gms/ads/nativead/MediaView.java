// Stand-in for the AdMob SDK's MediaView: the media area of a native ad, a plain "Ad" placeholder.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.widget.FrameLayout;
import com.google.android.gms.ads.MediaContent;
import stubs.ads.Placeholder;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
        Placeholder.fill(this);
    }

    public void setMediaContent(MediaContent content) {
    }
}
