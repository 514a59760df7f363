/*
 * Gives adevents.AdEventListener the name adlistener's importers use.
 */
package adlistener

typealias AdEventListener = adevents.AdEventListener
