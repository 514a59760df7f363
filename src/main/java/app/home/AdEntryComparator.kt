package app.home

import ads.model.AdUnit

/** Orders a placement's ad units by their load level, lowest first. */
class AdEntryComparator : Comparator<AdUnit> {
    override fun compare(a: AdUnit, b: AdUnit): Int = a.level.compareTo(b.level)
}
