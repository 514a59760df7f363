/*
 * Gives ads.model.AdUnit, a placement's ad unit, the package name adunit.
 */
package adunit

typealias AdUnit = ads.model.AdUnit
