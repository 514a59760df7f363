/*
 * Builds one of three objects for the subscription screen activity, chosen by the action code
 * given at construction. Code 0 inflates the subscription layout, looks up each required child by
 * id and packs them into a MainScreenBinding, throwing with the resource name of the first missing
 * view. Code 1 reads the screen's open parameters from the launching intent. Any other code
 * returns the week, year and lifetime plan frames from the activity's existing binding. Callers
 * get Any back and must cast it to the type that matches the action they asked for, so action and
 * expected type have to stay paired.
 */
package subs.ui

import android.os.Parcelable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quadevik.player.app.act.subs.LpSubsManagerActivityLite
import com.quadevik.player.app.act.subs.SubsOpenParams
import com.quadevik.player.app.widget.LexendTextView
import com.quadevik.player.app.widget.ShadowLayout
import com.quadevik.player.app.widget.SubsClipFrameLayout
import com.lite.tera.iplayerbox.R
import app.databinding.MainScreenBinding
import viewutil.ViewLookup

/**
 * Each instance is tied to one activity and one fixed action, and invoking it again repeats the
 * work, so action 0 inflates a fresh view tree on every call.
 */
class SubsBindingFactory(
    val activity: LpSubsManagerActivityLite,
    val action: Int,
) : () -> Any {
    override fun invoke(): Any {
        // Only the fallback branch reads activity.binding; codes 0 and 1 never touch it, so code 0
        // can be used to create the binding that the fallback later reads.
        return when (action) {
            0 -> {
                // The view is inflated with no parent and attachToRoot false, so the tree is not
                // added to any container here and the caller decides where it goes.
                val view = activity.layoutInflater.inflate(R.layout.activity_subs_lite, null, false)
                // Id of the view being looked up, reported when it is missing
                var missingId = R.id.iv_back
                // A null from any lookup leaves this labeled block through return@bind, which
                // skips building the binding and falls through to the throw below. missingId is
                // updated just before each lookup so it always names the view that failed. For
                // example, a missing tv_tos leaves missingId at R.id.tv_tos.
                run bind@{
                    // The as T? casts accept null, but they throw ClassCastException if a view
                    // with that id exists under a different class. A change of widget type in the
                    // layout therefore fails here rather than at the throw below.
                    val ivBack = ViewLookup.findChildViewById(R.id.iv_back, view) as ImageView? ?: return@bind
                    missingId = R.id.iv_vip
                    val ivVip = ViewLookup.findChildViewById(R.id.iv_vip, view) as ImageView? ?: return@bind
                    missingId = R.id.layout_deadline
                    val layoutDeadline =
                        ViewLookup.findChildViewById(R.id.layout_deadline, view) as SubsClipFrameLayout? ?: return@bind
                    missingId = R.id.layout_no_ad
                    val layoutNoAd = ViewLookup.findChildViewById(R.id.layout_no_ad, view) as FrameLayout? ?: return@bind
                    missingId = R.id.layout_sub_lifetime
                    val layoutSubLifetime =
                        ViewLookup.findChildViewById(R.id.layout_sub_lifetime, view) as FrameLayout? ?: return@bind
                    missingId = R.id.layout_sub_week
                    val layoutSubWeek = ViewLookup.findChildViewById(R.id.layout_sub_week, view) as FrameLayout? ?: return@bind
                    missingId = R.id.layout_sub_year
                    val layoutSubYear = ViewLookup.findChildViewById(R.id.layout_sub_year, view) as FrameLayout? ?: return@bind
                    missingId = R.id.layout_video_acc
                    val layoutVideoAcc =
                        ViewLookup.findChildViewById(R.id.layout_video_acc, view) as FrameLayout? ?: return@bind
                    missingId = R.id.layout_vip
                    val layoutVip = ViewLookup.findChildViewById(R.id.layout_vip, view) as ConstraintLayout? ?: return@bind
                    missingId = R.id.mark_line
                    val markLine = ViewLookup.findChildViewById<View>(R.id.mark_line, view) ?: return@bind
                    missingId = R.id.ph_line
                    val phLine = ViewLookup.findChildViewById<View>(R.id.ph_line, view) ?: return@bind
                    missingId = R.id.scroll_view
                    val scrollView = ViewLookup.findChildViewById(R.id.scroll_view, view) as ScrollView? ?: return@bind
                    missingId = R.id.sd_bottom
                    val sdBottom = ViewLookup.findChildViewById(R.id.sd_bottom, view) as ShadowLayout? ?: return@bind
                    missingId = R.id.t_bg
                    val tBg = ViewLookup.findChildViewById<View>(R.id.t_bg, view) ?: return@bind
                    missingId = R.id.t_bg_tline
                    val tBgTline = ViewLookup.findChildViewById<View>(R.id.t_bg_tline, view) ?: return@bind
                    missingId = R.id.tt_line
                    val ttLine = ViewLookup.findChildViewById<View>(R.id.tt_line, view) ?: return@bind
                    missingId = R.id.tt_line1
                    val ttLine1 = ViewLookup.findChildViewById<View>(R.id.tt_line1, view) ?: return@bind
                    missingId = R.id.tv_auto_price
                    val tvAutoPrice = ViewLookup.findChildViewById(R.id.tv_auto_price, view) as TextView? ?: return@bind
                    missingId = R.id.tv_auto_price2
                    val tvAutoPrice2 = ViewLookup.findChildViewById(R.id.tv_auto_price2, view) as TextView? ?: return@bind
                    missingId = R.id.tv_benefit_label
                    // tv_benefit_label, tv_premium and tv_sub_btm_hint2 are only checked for
                    // presence; their results are neither kept nor passed to the binding.
                    ViewLookup.findChildViewById(R.id.tv_benefit_label, view) as LexendTextView? ?: return@bind
                    missingId = R.id.tv_continue
                    val tvContinue = ViewLookup.findChildViewById(R.id.tv_continue, view) as TextView? ?: return@bind
                    missingId = R.id.tv_deadline
                    val tvDeadline = ViewLookup.findChildViewById(R.id.tv_deadline, view) as TextView? ?: return@bind
                    missingId = R.id.tv_deadline2
                    val tvDeadline2 = ViewLookup.findChildViewById(R.id.tv_deadline2, view) as TextView? ?: return@bind
                    missingId = R.id.tv_lifetime
                    val tvLifetime = ViewLookup.findChildViewById(R.id.tv_lifetime, view) as LexendTextView? ?: return@bind
                    missingId = R.id.tv_pp
                    val tvPp = ViewLookup.findChildViewById(R.id.tv_pp, view) as TextView? ?: return@bind
                    missingId = R.id.tv_pp1
                    val tvPp1 = ViewLookup.findChildViewById(R.id.tv_pp1, view) as TextView? ?: return@bind
                    missingId = R.id.tv_premium
                    ViewLookup.findChildViewById(R.id.tv_premium, view) as TextView? ?: return@bind
                    missingId = R.id.tv_restore
                    val tvRestore = ViewLookup.findChildViewById(R.id.tv_restore, view) as TextView? ?: return@bind
                    missingId = R.id.tv_sub_btm_hint2
                    ViewLookup.findChildViewById(R.id.tv_sub_btm_hint2, view) as TextView? ?: return@bind
                    missingId = R.id.tv_sub_text
                    val tvSubText = ViewLookup.findChildViewById(R.id.tv_sub_text, view) as TextView? ?: return@bind
                    missingId = R.id.tv_tos
                    val tvTos = ViewLookup.findChildViewById(R.id.tv_tos, view) as TextView? ?: return@bind
                    missingId = R.id.tv_tos1
                    val tvTos1 = ViewLookup.findChildViewById(R.id.tv_tos1, view) as TextView? ?: return@bind
                    missingId = R.id.tv_week
                    val tvWeek = ViewLookup.findChildViewById(R.id.tv_week, view) as LexendTextView? ?: return@bind
                    missingId = R.id.tv_year
                    val tvYear = ViewLookup.findChildViewById(R.id.tv_year, view) as LexendTextView? ?: return@bind
                    missingId = R.id.tv_year_week
                    val tvYearWeek = ViewLookup.findChildViewById(R.id.tv_year_week, view) as TextView? ?: return@bind
                    missingId = R.id.v_d_base
                    val vDBase = ViewLookup.findChildViewById<View>(R.id.v_d_base, view) ?: return@bind
                    // Because run is inline, this return leaves invoke itself with the binding,
                    // and the root view must be a ConstraintLayout or the cast throws. The
                    // argument order must match MainScreenBinding's constructor exactly. Several
                    // neighbouring parameters, such as tvPp and tvPp1, share a type, so a swap
                    // would still compile.
                    return MainScreenBinding(
                        view as ConstraintLayout,
                        ivBack, ivVip, layoutDeadline, layoutNoAd, layoutSubLifetime,
                        layoutSubWeek, layoutSubYear, layoutVideoAcc, layoutVip,
                        markLine, phLine, scrollView, sdBottom, tBg,
                        tBgTline, ttLine, ttLine1, tvAutoPrice, tvAutoPrice2,
                        tvContinue, tvDeadline, tvDeadline2, tvLifetime, tvPp,
                        tvPp1, tvRestore, tvSubText, tvTos, tvTos1,
                        tvWeek, tvYear, tvYearWeek, vDBase,
                    )
                }
                // This is reached only when some lookup returned null. getResourceName turns the
                // int id into its package:type/entry form so the message names the view instead of
                // a bare number.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }

            1 -> {
                // This reads the extra stored under "open_params" fresh on each call. The !!
                // throws NullPointerException if the intent lacks it, and the cast throws
                // ClassCastException if it holds a different Parcelable type.
                val parcelableExtra = activity.intent.getParcelableExtra<Parcelable>("open_params")
                parcelableExtra!! as SubsOpenParams
            }

            else -> {
                activity.run {
                    // The order is week, year, lifetime, not alphabetical. The caller receives
                    // these positions, so editing the list changes which frame sits at each index.
                    arrayOf(binding.layoutSubWeek, binding.layoutSubYear, binding.layoutSubLifetime)
                }
            }
        }
    }
}
