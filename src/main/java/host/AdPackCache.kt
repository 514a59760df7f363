package host

import ads.admob.AdPack

/** Hands an AdPack to LiteAdActivity under the key passed as its "pack_key" extra. */
object AdPackCache {
    @JvmField val packs = HashMap<String, AdPack>()
}
