/*
 * Gives nativead.AdLoader2 the name adloader's importers use.
 */
package adloader

typealias AdLoader2 = nativead.AdLoader2
