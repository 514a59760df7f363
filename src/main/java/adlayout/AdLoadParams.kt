/*
 * Gives nativead.AdLoadParams the name adlayout's importers use.
 */
package adlayout

typealias AdLoadParams = nativead.AdLoadParams
