package com.moloco.sdk.internal

/** A purchase check's state: the billing client wrapper in ℑ and the flag sent with each receipt (ᔢ). */
class u1d4d_2(@JvmField val ℑ: Any?, @JvmField val ᔢ: Boolean)
