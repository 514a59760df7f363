/*
 * Lets code in app.adload use nativead.AdLoadParams, the native layout parameters.
 */
package app.adload

typealias AdLoadParams = nativead.AdLoadParams
