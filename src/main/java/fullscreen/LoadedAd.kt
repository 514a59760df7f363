/*
 * Lets this package use the ads.api LoadedAd type directly.
 */
package fullscreen

typealias LoadedAd = ads.api.LoadedAd
