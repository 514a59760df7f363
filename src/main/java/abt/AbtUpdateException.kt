package abt

/** Thrown when the experiments that came with activated values can't be applied. */
class AbtUpdateException(message: String) : Exception(message)
