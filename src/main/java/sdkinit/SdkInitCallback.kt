package sdkinit

/** Told when an ad network's SDK init has returned. */
typealias SdkInitCallback = (Boolean) -> Unit
