/*
 * Stores an Int state, while the companion holds String names of match periods. These run from
 * PreMatch through the halves, extra time and ShootOut to end states such as FullTime,
 * FullTimePens, Abandoned, Postponed and Cancelled.
 */
package io.velbetia.gamechanger.constants

class PeriodStates(state: Int) {

    val state : Int

    companion object {
        const val FIRST_HALF = "FirstHalf"
        const val HALF_TIME = "HalfTime"
        const val SECOND_HALF = "SecondHalf"
        const val FULL_TIME = "FullTime"
        const val PRE_MATCH = "PreMatch"
        const val ABANDONED = "Abandoned"
        const val FULL_TIME_90 = "FullTime90"
        const val EXTRA_HALF_TIME = "ExtraHalfTime"
        const val EXTRA_FIRST_HALF = "ExtraFirstHalf"
        const val EXTRA_SECOND_HALF = "ExtraSecondHalf"
        const val FULL_TIME_PENS = "FullTimePens"
        const val POSTPONED = "Postponed"
        const val CANCELLED = "Cancelled"
        const val SHOOT_OUT = "ShootOut"
    }

    init {
        this.state = state
    }
}
