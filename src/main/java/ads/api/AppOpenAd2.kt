package ads.api

import ads.events.AdEventCallback
import app.browser.AdStatusListener
import com.google.firebase.messaging.u15c4_2

/**
 * A full-screen ad of the MAX/ThinkUp wrappers, which name LoadedAd's members setListener (the
 * event callback), setRevenueListener and getAdInfo.
 */
interface AppOpenAd2 : LoadedAd {
    fun setListener(listener: AdEventCallback)
    fun setRevenueListener(listener: AdStatusListener)
    fun getAdInfo(): u15c4_2?

    override fun setCallback(listener: AdEventCallback) = setListener(listener)
    override fun setListener(listener: AdStatusListener) = setRevenueListener(listener)
    override fun getInfo(): u15c4_2? = getAdInfo()
}

typealias NativeAd2 = AppOpenAd2
