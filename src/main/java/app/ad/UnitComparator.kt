package app.ad

import ads.model.AdUnit

/** Orders a placement's units by their level, lowest first; kind only tells the callers apart. */
class UnitComparator(val kind: Int) : Comparator<AdUnit> {
    override fun compare(a: AdUnit, b: AdUnit): Int = a.level.compareTo(b.level)
}
