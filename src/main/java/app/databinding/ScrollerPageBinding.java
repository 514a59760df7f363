package app.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import githu.ab12.scroller.HTSuperScrollerLayout;

/**
 * Holds the views of a scrolling page. The root and innerScroller are both HTSuperScrollerLayout,
 * held as two separate references.
 */
public final class ScrollerPageBinding {
    public final HTSuperScrollerLayout rootView;

    public final ImageView firstIcon;

    public final ImageView secondIcon;

    public final ImageView thirdIcon;

    public final FrameLayout firstContainer;

    public final FrameLayout secondContainer;

    public final FrameLayout thirdContainer;

    public final FrameLayout fourthContainer;

    public final FrameLayout fifthContainer;

    public final LinearLayout firstList;

    public final RecyclerView firstRecycler;

    public final RecyclerView secondRecycler;

    public final RecyclerView thirdRecycler;

    /**
     * Same type as rootView, so code looking for the scroller must not assume rootView is the only
     * HTSuperScrollerLayout here.
     */
    public final HTSuperScrollerLayout innerScroller;

    public final LinearLayout footerLayout;

    public final TextView firstText;

    public final TextView secondText;

    public final TextView thirdText;

    /**
     * Eighteen arguments are assigned in declaration order without checks. Neighbouring arguments
     * share types, so swapping two of the same type still compiles.
     */
    public ScrollerPageBinding(HTSuperScrollerLayout rootView,
            ImageView firstIcon, ImageView secondIcon,
            ImageView thirdIcon, FrameLayout firstContainer,
            FrameLayout secondContainer, FrameLayout thirdContainer,
            FrameLayout fourthContainer, FrameLayout fifthContainer,
            LinearLayout firstList, RecyclerView firstRecycler,
            RecyclerView secondRecycler, RecyclerView thirdRecycler,
            HTSuperScrollerLayout innerScroller, LinearLayout footerLayout,
            TextView firstText, TextView secondText,
            TextView thirdText) {
        this.rootView = rootView;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.firstContainer = firstContainer;
        this.secondContainer = secondContainer;
        this.thirdContainer = thirdContainer;
        this.fourthContainer = fourthContainer;
        this.fifthContainer = fifthContainer;
        this.firstList = firstList;
        this.firstRecycler = firstRecycler;
        this.secondRecycler = secondRecycler;
        this.thirdRecycler = thirdRecycler;
        this.innerScroller = innerScroller;
        this.footerLayout = footerLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }
}
