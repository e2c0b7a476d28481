/*
 * Wraps a millisecond count since the epoch, ordered by that count, with arithmetic that returns
 * new instances; subtracting two instances yields a duration held in the same type.
 */
package com.melmetix.utils

class CoreEpochTime(val timeSinceEpochInMs: Long) : Comparable<CoreEpochTime> {

    override fun compareTo(other: CoreEpochTime): Int =
        timeSinceEpochInMs.compareTo(other.timeSinceEpochInMs)

    /**
     * Example: an instance of 5000 minus one of 2000 gives an instance holding 3000.
     */
    operator fun minus(et: CoreEpochTime): CoreEpochTime =
        CoreEpochTime(timeSinceEpochInMs - et.timeSinceEpochInMs)

    operator fun minus(timeStampMs: Long): CoreEpochTime =
        CoreEpochTime(timeSinceEpochInMs - timeStampMs)

    operator fun plus(et: CoreEpochTime): CoreEpochTime =
        CoreEpochTime(timeSinceEpochInMs + et.timeSinceEpochInMs)

    operator fun plus(timeStampMs: Long): CoreEpochTime =
        CoreEpochTime(timeSinceEpochInMs + timeStampMs)
}
