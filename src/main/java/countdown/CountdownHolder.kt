/*
 * Makes ads.events.CountdownHolder reachable under the countdown package.
 */
package countdown

typealias CountdownHolder = ads.events.CountdownHolder
