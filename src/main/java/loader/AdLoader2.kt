/*
 * Exposes nativead.AdLoader2, the native waterfall loader, under the loader package.
 */
package loader

typealias AdLoader2 = nativead.AdLoader2
