/*
 * Holds a scrolling page's views, set once through an eighteen-argument constructor. The field
 * names fall into groups. All, hot and recently each have a FrameLayout and a RecyclerView, such
 * as layoutAll and rvAll. Subscribe has layoutSubscribe, ivSub and tvSubscribe, ope has layoutOpe
 * and ivOpe, and the top has layoutTop, ivAvatar, tvName and tvTgUrl. The sticky parts are
 * stickyLayout and stickView.
 */
package app.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import githu.ab12.scroller.HTSuperScrollerLayout;

/**
 * Holds the views of a scrolling page. The root and stickyLayout are both HTSuperScrollerLayout,
 * held as two separate references.
 */
public final class ScrollerPageBinding {
    public final HTSuperScrollerLayout root;

    public final ImageView ivAvatar;

    public final ImageView ivOpe;

    public final ImageView ivSub;

    public final FrameLayout layoutAll;

    public final FrameLayout layoutHot;

    public final FrameLayout layoutOpe;

    public final FrameLayout layoutRecently;

    public final FrameLayout layoutSubscribe;

    public final LinearLayout layoutTop;

    public final RecyclerView rvAll;

    public final RecyclerView rvHot;

    public final RecyclerView rvRecently;

    /**
     * Same type as root, so code looking for the scroller must not assume root is the only
     * HTSuperScrollerLayout here.
     */
    public final HTSuperScrollerLayout stickyLayout;

    /**
     * stickView is a LinearLayout, distinct from stickyLayout despite the similar name. The two
     * differ in type, so mixing them up fails to compile.
     */
    public final LinearLayout stickView;

    public final TextView tvName;

    public final TextView tvSubscribe;

    public final TextView tvTgUrl;

    /**
     * Same-typed arguments come in runs: three ImageViews, five FrameLayouts, three RecyclerViews
     * and three TextViews, so only their order maps them to fields. The two HTSuperScrollerLayout
     * arguments, first and fourteenth, can likewise be swapped without a compile error.
     */
    public ScrollerPageBinding(HTSuperScrollerLayout root,
            ImageView ivAvatar, ImageView ivOpe,
            ImageView ivSub, FrameLayout layoutAll,
            FrameLayout layoutHot, FrameLayout layoutOpe,
            FrameLayout layoutRecently, FrameLayout layoutSubscribe,
            LinearLayout layoutTop, RecyclerView rvAll,
            RecyclerView rvHot, RecyclerView rvRecently,
            HTSuperScrollerLayout stickyLayout, LinearLayout stickView,
            TextView tvName, TextView tvSubscribe,
            TextView tvTgUrl) {
        this.root = root;
        this.ivAvatar = ivAvatar;
        this.ivOpe = ivOpe;
        this.ivSub = ivSub;
        this.layoutAll = layoutAll;
        this.layoutHot = layoutHot;
        this.layoutOpe = layoutOpe;
        this.layoutRecently = layoutRecently;
        this.layoutSubscribe = layoutSubscribe;
        this.layoutTop = layoutTop;
        this.rvAll = rvAll;
        this.rvHot = rvHot;
        this.rvRecently = rvRecently;
        this.stickyLayout = stickyLayout;
        this.stickView = stickView;
        this.tvName = tvName;
        this.tvSubscribe = tvSubscribe;
        this.tvTgUrl = tvTgUrl;
    }
}
