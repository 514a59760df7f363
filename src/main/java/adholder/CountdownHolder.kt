/*
 * Gives ads.events.CountdownHolder the name adholder's importers use.
 */
package adholder

typealias CountdownHolder = ads.events.CountdownHolder
