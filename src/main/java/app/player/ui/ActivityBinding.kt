/*
 * Holds two untyped slots whose meaning depends on the kind code. As a MAX interstitial listener,
 * it reads an InterstitialAdWrapper from first and the ad unit from second, and forwards each MAX
 * event to the wrapper's listener. As a config cache, it Base64-decodes received key/value strings
 * and stores parsed ad configs in the map in second. As a key registry, it fills first's map, and
 * bindViews builds the view-holder form. Methods cast the slots to the types their role expects,
 * and only onAdLoaded checks kind first.
 */
package app.player.ui

import android.content.Context
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.quadevik.player.ad.AdConfig
import com.lite.tera.iplayerbox.R
import viewutil.ViewLookup
import app.ads.InterstitialAdWrapper
import app.ad.AdManager2
import ads.model.AdError2
import ads.model.AdUnit
import ads.events.AdEventCallback
import stringpair.StringPairReceiver
import kotlin.text.Charsets
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

class ActivityBinding : MaxAdListener, StringPairReceiver {
    // Selects which role this holder plays and how first/second are read.
    @JvmField
    val kind: Int
    @JvmField
    var first: Any? = null
    @JvmField
    var second: Any? = null
    // Kind 2: the MAX interstitial of an InterstitialAdWrapper (first) has loaded its unit (second).
    override fun onAdLoaded(ad: MaxAd) { if (kind == 2) (first as InterstitialAdWrapper).listener?.onLoaded(second as ads.model.AdUnit) }
    /**
     * On display, the listener receives onImpression followed by onTracked, in that order, through
     * clearState.
     */
    override fun onAdDisplayed(ad: MaxAd) {
        val wrapper = first as InterstitialAdWrapper
        wrapper.listener?.clearState()
    }
    constructor(kind: Int, value1: Any?, value2: Any?) {
        this.kind = kind
        this.first = value1
        this.second = value2
    }
    /**
     * Kinds 13, 8 and 9 get prefilled slots: 13 two counters, 8 a list plus the config map that
     * cacheDecodedConfig writes, 9 the map and list that registerKey uses. Every other kind leaves
     * both slots null.
     */
    constructor(kind: Int) {
        this.kind = kind

        when (kind) {
            13 -> {
                first = AtomicInteger()
                second = AtomicInteger()
            }
            8 -> {
                first = java.util.concurrent.CopyOnWriteArrayList<Any?>()
                second = ConcurrentHashMap<Any, Any>()
            }
            9 -> {
                first = HashMap<Any, Any>()
                second = ArrayList<Any>()
            }
            10 -> { }
            else -> {
            }
        }
    }
    override fun onAdHidden(ad: MaxAd) {
        val wrapper = first as InterstitialAdWrapper
        wrapper.listener?.onClose()
    }
    /**
     * Show failures end the message with " max", while load failures below start with "max ".
     */
    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        val s = error.message + " max"
        val value = (first as InterstitialAdWrapper)
        value.listener?.onError(AdError2(s, error.code))
    }
    /**
     * Load failures also pass the unit from second, so the listener learns which unit failed.
     */
    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        val s = "max " + error.message
        val apiAdUnit = (first as InterstitialAdWrapper);
        apiAdUnit.listener?.onLoadError(
            AdError2(s, error.code),
            second as AdUnit,
        )
    }

    override fun receive(key: String, value: String) = cacheDecodedConfig(key, value)

    /**
     * Empty input is skipped, and any decode or parse exception is printed and dropped. A null
     * parse result leaves the earlier entry untouched, so a placement keeps its last good config.
     */
    fun cacheDecodedConfig(placement: String, encoded: String) {
        if (encoded.isEmpty()) return
        try {
            val decoded = Base64.decode(encoded, Base64.DEFAULT)
            val json = String(decoded, Charsets.UTF_8)
            val config = AdManager2.parseAdConfig(json)
            if (config != null) {
                (second as ConcurrentHashMap<String, AdConfig?>)[placement] = config
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * The name goes into the map with the latest formula. ArrayList.remove drops only the first
     * matching entry from second, so duplicates beyond one stay listed.
     */
    fun registerKey(formula: Any, varName: String) {
        (first as HashMap<String, Any>)[varName] = formula
        (second as ArrayList<String>).remove(varName)
    }
    override fun onAdClicked(ad: MaxAd) {
        val wrapper = first as InterstitialAdWrapper
        wrapper.listener?.onClicked()
    }


    companion object {
        @JvmStatic
        fun bindViews(rootView: View): ActivityBinding {
            // Throws with the resource name when pb_value is absent. The root must itself be a
            // LinearLayout or the cast throws, and the result is kind 5.
            val id = R.id.pb_value
            val pbvalue: ProgressBar? =
                ViewLookup.findChildViewById(id, rootView) as ProgressBar?
            if (pbvalue == null) {
                throw NullPointerException(
                    "Missing required view with ID: "
                            + rootView.getResources().getResourceName(id)
                );
            }
            return ActivityBinding(5, rootView as LinearLayout, pbvalue)
        }
    }
}

// The MAX callbacks' names for the wrapper listener's events.
private fun AdEventCallback.clearState() { onImpression(); onTracked() }
private fun AdEventCallback.onClicked() = onClick()
/**
 * Load errors go to onError with the unit, while show errors go to onShowError, so the listener
 * can tell the two apart.
 */
private fun AdEventCallback.onLoadError(error: AdError2, unit: AdUnit) = onError(error, unit)
private fun AdEventCallback.onError(error: AdError2) = onShowError(error)
