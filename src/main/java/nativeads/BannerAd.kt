/*
 * Exposes the native ad interface of nativead under the nativeads package.
 */
package nativeads

typealias BannerAd = nativead.BannerAd
