/*
 * Holds match period codes as strings in a private object, so only code in this file can read
 * them.
 */
package io.velbetia.gamechanger.match_centre.components.commentary

/**
 * Match period codes.
 */
private object Periods {

    const val FIRST_HALF = "1"
    const val SECOND_HALF = "2"
    const val FIRST_HALF_EXTRA_TIME = "3"
    const val SECOND_HALF_EXTRA_TIME = "4"
    const val PENALTIES = "5"
    const val END_OF_MATCH = "14"
}
