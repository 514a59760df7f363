/*
 * Random source backed by the calling thread's ThreadLocalRandom, so each thread draws from its
 * own generator.
 */
package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import rng.BaseRandom

class ThreadLocalRandomImpl : BaseRandom {
    constructor() : super(0)

    constructor(flag: Int) : super(0)

    override fun getRandom(): Random {
        return ThreadLocalRandom.current()
    }

    /**
     * The upper bound is exclusive and min must be below max, so (1, 4) yields 1, 2 or 3.
     */
    override fun nextIntInRange(min: Int, max: Int): Int {
        return ThreadLocalRandom.current().nextInt(min, max)
    }

    /**
     * until must be positive, and the result lies from 0 up to but not including until.
     */
    override fun nextLongBelow(until: Long): Long {
        return ThreadLocalRandom.current().nextLong(until)
    }

    override fun nextLongInRange(min: Long, max: Long): Long {
        return ThreadLocalRandom.current().nextLong(min, max)
    }
}
