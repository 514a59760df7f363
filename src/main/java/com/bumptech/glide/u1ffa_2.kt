/*
 * Holds one SessionEventsState per AccessTokenAppIdPair and lets callers look states up, create
 * them on demand, merge persisted events into them, sum their event counts and list their keys.
 * Every method is synchronized on the instance, so calls never interleave on the map. Merging goes
 * through the create-on-demand lookup, so a key from persisted events gets a state only when
 * attribution identifiers can be read from the application context.
 */
package com.bumptech.glide

import com.facebook.appevents.AccessTokenAppIdPair
import com.facebook.appevents.PersistedEvents
import com.facebook.appevents.SessionEventsState
import com.facebook.appevents.AppEvent
import com.facebook.FacebookSdk
import safety.EventValidator
import adevents.AdEventListener

class u1ffa_2(i: Int) {
    @JvmField
    val stateMap: HashMap<AccessTokenAppIdPair, SessionEventsState> = when (i) {
        1 -> HashMap()
        else -> HashMap()
    }

    @Synchronized
    fun а(accessTokenAppIdPair: AccessTokenAppIdPair): SessionEventsState? {
        return stateMap[accessTokenAppIdPair]
    }

    /**
     * Returns the stored state or builds a new one. If no state exists and the attribution
     * identifiers come back null, it returns null and stores nothing, so a later call tries again.
     */
    @Synchronized
    fun ᯇ(
            accessTokenAppIdPair: AccessTokenAppIdPair
    ): SessionEventsState? {
        var sessionEventsState = stateMap[accessTokenAppIdPair]
        if (sessionEventsState == null) {
            val context = FacebookSdk.getApplicationContext()
            val attributionIdentifiers = com.facebook.internal.u1ffa_2.а(context)
            if (attributionIdentifiers != null) {
                sessionEventsState = SessionEventsState(
                        attributionIdentifiers,
                        AdEventListener.getAnonymousAppDeviceGUID(context)
                )
            }
        }
        if (sessionEventsState == null) {
            return null
        }
        stateMap[accessTokenAppIdPair] = sessionEventsState
        return sessionEventsState
    }

    @Synchronized
    fun ᵍ(): Int {
        var totalCount = 0
        // An empty map yields 0.
        for (sessionEventsState in stateMap.values) {
            totalCount += sessionEventsState.accumulatedEventCount
        }
        return totalCount
    }

    @Synchronized
    fun Ἦ(persistedEvents: PersistedEvents) {
        // Stays null when the events object is flagged, and the merge below is then skipped
        var entries: Set<Map.Entry<AccessTokenAppIdPair, List<AppEvent>>>? = null
        if (!EventValidator.isDisabled(persistedEvents)) {
            try {
                entries = persistedEvents.events.entries
            } catch (e: Throwable) {
                EventValidator.handleThrowable(persistedEvents, e)
            }
        }
        for (entry in entries ?: return) {
            // Pairs for which no state can be created are skipped, and their events are dropped
            // rather than kept for later.
            val sessionEventsState = ᯇ(entry.key) ?: continue
            val events = entry.value
            for (event in events) {
                sessionEventsState.addEvent(event)
            }
        }
    }

    @Synchronized
    fun ᾳ(): MutableSet<AccessTokenAppIdPair> {
        return stateMap.keys
    }
}
