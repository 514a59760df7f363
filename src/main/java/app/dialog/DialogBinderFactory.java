/*
 * Builds one of three dialog view bindings on demand, choosing the layout by the integer kind
 * given at construction. invoke() inflates the chosen layout with no parent, then looks up each
 * child view the binding needs in a fixed order. It returns the binding once all are found, and
 * otherwise throws with the resource name of the first view that is missing. As a Function0 it can
 * be passed wherever a lazy supplier is expected, and each call inflates a fresh view tree.
 */
package app.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import app.databinding.DetailPanelBinding;
import app.databinding.IconTitleBinding;
import app.databinding.PagerIndicatorBinding;
import viewutil.ViewLookup;

import com.quadevik.player.app.widget.CustomPointIndicator;
import com.quadevik.player.app.widget.LexendTextView;
import com.lite.tera.iplayerbox.R;

import kotlin.jvm.functions.Function0;

/**
 * The same class serves three layouts, so callers pick the layout through the kind value rather
 * than through separate types.
 */
public final class DialogBinderFactory implements Function0 {
    /**
     * Only used to get a LayoutInflater, so any Activity whose theme suits the dialogs will do.
     */
    public final Activity activity;
    /**
     * 0 selects the dialog_subs_pop layout and 1 selects dialog_guid_app; any other value,
     * negative ones included, falls through to dialog_bro_guide.
     */
    public final int kind;

    public DialogBinderFactory(Activity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Each branch either returns a new binding object or throws, so invoke() never returns
        // null.
        switch (this.kind) {
            case 0:
                // Inflating with a null parent and attachToRoot false gives a detached tree whose
                // root the binding casts to FrameLayout; the layout's root must be a FrameLayout
                // or the cast fails.
                View inflate = LayoutInflater.from(this.activity).inflate(R.layout.dialog_subs_pop, (ViewGroup) null, false);
                // i is set to each ID just before that view is looked up, so when a lookup returns
                // null, i still holds the ID of the view that was missing.
                int i = R.id.iv_close;
                ImageView imageView = (ImageView) ViewLookup.findChildViewById(R.id.iv_close, inflate);
                if (imageView != null) {
                    i = R.id.layout_sub_lifetime;
                    FrameLayout frameLayout = (FrameLayout) ViewLookup.findChildViewById(R.id.layout_sub_lifetime, inflate);
                    if (frameLayout != null) {
                        i = R.id.layout_sub_week;
                        FrameLayout frameLayout2 = (FrameLayout) ViewLookup.findChildViewById(R.id.layout_sub_week, inflate);
                        if (frameLayout2 != null) {
                            i = R.id.tt_line;
                            View findViewByIdRecursive = ViewLookup.findChildViewById(R.id.tt_line, inflate);
                            if (findViewByIdRecursive != null) {
                                i = R.id.tv_continue;
                                TextView textView = (TextView) ViewLookup.findChildViewById(R.id.tv_continue, inflate);
                                if (textView != null) {
                                    i = R.id.tv_life_before;
                                    LexendTextView lexendTextView = (LexendTextView) ViewLookup.findChildViewById(R.id.tv_life_before, inflate);
                                    if (lexendTextView != null) {
                                        i = R.id.tv_lifetime;
                                        LexendTextView lexendTextView2 = (LexendTextView) ViewLookup.findChildViewById(R.id.tv_lifetime, inflate);
                                        if (lexendTextView2 != null) {
                                            i = R.id.tv_pp;
                                            TextView textView2 = (TextView) ViewLookup.findChildViewById(R.id.tv_pp, inflate);
                                            if (textView2 != null) {
                                                i = R.id.tv_tos;
                                                TextView textView3 = (TextView) ViewLookup.findChildViewById(R.id.tv_tos, inflate);
                                                if (textView3 != null) {
                                                    i = R.id.tv_week;
                                                    LexendTextView lexendTextView3 = (LexendTextView) ViewLookup.findChildViewById(R.id.tv_week, inflate);
                                                    if (lexendTextView3 != null) {
                                                        i = R.id.tv_week_before;
                                                        LexendTextView lexendTextView4 = (LexendTextView) ViewLookup.findChildViewById(R.id.tv_week_before, inflate);
                                                        if (lexendTextView4 != null) {
                                                            // Reached only when all eleven children are
                                                            // non-null; they are passed in the order the
                                                            // DetailPanelBinding constructor expects, after the
                                                            // root.
                                                            return new DetailPanelBinding((FrameLayout) inflate, imageView, frameLayout, frameLayout2, findViewByIdRecursive, textView, lexendTextView, lexendTextView2, textView2, textView3, lexendTextView3, lexendTextView4);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // For example, if tv_pp is absent, the chain stops there with i equal to
                // R.id.tv_pp, and the exception message names that resource.
                String resourceName = inflate.getResources().getResourceName(i);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            case 1:
                // Same pattern as case 0, applied to the dialog_guid_app layout and
                // IconTitleBinding.
                View inflate2 = LayoutInflater.from(this.activity).inflate(R.layout.dialog_guid_app, (ViewGroup) null, false);
                int i2 = R.id.iv_close;
                ImageView imageView2 = (ImageView) ViewLookup.findChildViewById(R.id.iv_close, inflate2);
                if (imageView2 != null) {
                    i2 = R.id.layout_content;
                    FrameLayout frameLayout3 = (FrameLayout) ViewLookup.findChildViewById(R.id.layout_content, inflate2);
                    if (frameLayout3 != null) {
                        i2 = R.id.ltv_version;
                        // ltv_version must exist in the layout for the binding to be built, but
                        // the view is only checked for null and is not stored in the binding.
                        if (((TextView) ViewLookup.findChildViewById(R.id.ltv_version, inflate2)) != null) {
                            i2 = R.id.tv_upgrade;
                            TextView textView4 = (TextView) ViewLookup.findChildViewById(R.id.tv_upgrade, inflate2);
                            if (textView4 != null) {
                                i2 = R.id.view_top;
                                View findViewByIdRecursive2 = ViewLookup.findChildViewById(R.id.view_top, inflate2);
                                if (findViewByIdRecursive2 != null) {
                                    return new IconTitleBinding((FrameLayout) inflate2, imageView2, frameLayout3, textView4, findViewByIdRecursive2);
                                }
                            }
                        }
                    }
                }
                String resourceName2 = inflate2.getResources().getResourceName(i2);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName2));
            default:
                // Default branch covers every kind other than 0 and 1 and builds a
                // PagerIndicatorBinding from dialog_bro_guide.
                View inflate3 = LayoutInflater.from(this.activity).inflate(R.layout.dialog_bro_guide, (ViewGroup) null, false);
                int i3 = R.id.common_btn;
                TextView textView5 = (TextView) ViewLookup.findChildViewById(R.id.common_btn, inflate3);
                if (textView5 != null) {
                    i3 = R.id.iv_close;
                    ImageView imageView3 = (ImageView) ViewLookup.findChildViewById(R.id.iv_close, inflate3);
                    if (imageView3 != null) {
                        i3 = R.id.view_indicator;
                        CustomPointIndicator customPointIndicator = (CustomPointIndicator) ViewLookup.findChildViewById(R.id.view_indicator, inflate3);
                        if (customPointIndicator != null) {
                            i3 = R.id.view_pager;
                            ViewPager2 viewPager2 = (ViewPager2) ViewLookup.findChildViewById(R.id.view_pager, inflate3);
                            if (viewPager2 != null) {
                                // The pager and indicator are handed over separately; linking them
                                // is left to whoever uses the binding.
                                return new PagerIndicatorBinding((FrameLayout) inflate3, textView5, imageView3, customPointIndicator, viewPager2);
                            }
                        }
                    }
                }
                // Mirrors the other branches: i3 names the first view not found.
                String resourceName3 = inflate3.getResources().getResourceName(i3);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName3));
        }
    }
}
