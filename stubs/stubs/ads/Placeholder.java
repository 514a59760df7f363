// Shared helper of the ad SDK stand-ins (not an SDK class): posts their answers on the main
// looper and makes the plain placeholder views they show in place of a real ad.
package stubs.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class Placeholder {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Placeholder() {}

    public static void post(Runnable r) {
        MAIN.post(r);
    }

    /** A plain solid view with the word "Ad". */
    public static TextView view(Context context) {
        TextView v = new TextView(context);
        v.setText("Ad");
        v.setGravity(Gravity.CENTER);
        v.setTextColor(Color.WHITE);
        v.setBackgroundColor(Color.DKGRAY);
        return v;
    }

    /** A view group that shows the placeholder, for banner and native ad views. */
    public static void fill(ViewGroup group) {
        group.addView(view(group.getContext()), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Covers the activity with a full-screen placeholder: shown runs once it is up, closed once
     * its close control has removed it.
     */
    public static void showFullScreen(Activity activity, Runnable shown, Runnable closed) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        FrameLayout cover = new FrameLayout(activity);
        cover.setClickable(true);
        fill(cover);
        TextView close = new TextView(activity);
        close.setText("\u2715");
        close.setTextColor(Color.WHITE);
        close.setTextSize(24);
        close.setPadding(32, 32, 32, 32);
        close.setOnClickListener(v -> {
            decor.removeView(cover);
            closed.run();
        });
        cover.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        decor.addView(cover, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        post(shown);
    }

    /** A native ad whose assets are plain placeholder text and no icon. */
    public static final class Native extends com.google.android.gms.ads.nativead.NativeAd {
        @Override public String getHeadline() { return "Ad"; }
        @Override public String getBody() { return "Ad"; }
        @Override public String getCallToAction() { return "Open"; }
        @Override public Image getIcon() { return null; }
        @Override public com.google.android.gms.ads.MediaContent getMediaContent() { return null; }
    }
}
