/*
 * Gives the nativead layout and banner types their names in ads.loader.
 */
package ads.loader

typealias AdLoadParams = nativead.AdLoadParams
typealias BannerAd = nativead.BannerAd
