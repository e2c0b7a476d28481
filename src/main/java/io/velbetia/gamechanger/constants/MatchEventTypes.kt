/*
 * Stores an Int type, while the companion strings name match events. OWN_GOAL is the single word
 * Own, and cards split into Yellow, SecondYellow and StraightRed.
 */
package io.velbetia.gamechanger.constants

class MatchEventTypes(type: Int) {

    val type : Int

    companion object {
        const val GOAL = "Goal"
        const val PENALTY = "Penalty"
        const val OWN_GOAL = "Own"
        const val SUBSTITUTION = "Substitution"
        const val YELLOW = "Yellow"
        const val SECOND_YELLOW = "SecondYellow"
        const val STRAIGHT_RED = "StraightRed"
    }

    init {
        this.type = type
    }
}
