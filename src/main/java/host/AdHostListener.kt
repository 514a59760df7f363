package host

/** Told when LiteAdActivity closes its ad. */
interface AdHostListener {
    fun onClose()
}
