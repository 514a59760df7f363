/*
 * Gives ads.api.LoadedAd the name its importers in adformats use.
 */
package adformats

typealias LoadedAd = ads.api.LoadedAd
