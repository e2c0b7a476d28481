/*
 * Maps commentary event labels to a display name and a drawable icon, and turns incoming text back
 * into an entry. fromString strips the digits and trailing whitespace from the text. It then takes
 * the first entry, in declaration order, whose display name matches ignoring case.
 */
package io.velbetia.gamechanger.constants

import android.util.Log
import io.velbetia.gamechanger.R

/**
 * icon holds a drawable resource id, and several entries share one, as GOAL, OWN_GOAL,
 * PENALTY_GOAL and CUSTOM_GOAL do.
 */
enum class CommentaryType(val displayName: String, val icon: Int) {

    ATTEMPT_BLOCKED("attempt blocked", R.drawable.block),
    ATTEMPT_SAVED("attempt saved", R.drawable.save),
    CORNER("corner", R.drawable.corner),
    VAR("contentious referee decisions", R.drawable.ic_var),
    END("end", R.drawable.stopwatch),
    FREE_KICK_LOST("free kick lost", R.drawable.foul),
    FREE_KICK_WON("free kick won", R.drawable.foul),
    GOAL("goal", R.drawable.goal),
    LINEUP("lineup", R.drawable.ic_players),
    MISS("miss", R.drawable.miss),
    OFFSIDE("offside", R.drawable.offside),
    OWN_GOAL("own goal", R.drawable.goal),
    PENALTY_GOAL("penalty goal", R.drawable.goal),
    PENALTY_LOST("penalty lost", R.drawable.pen_awarded),
    PENALTY_MISS("penalty miss", R.drawable.miss),
    PENALTY_SAVED("penalty saved", R.drawable.save),
    PENALTY_WON("penalty won", R.drawable.pen_awarded),
    PLAYER_RETIRED("player retired", R.drawable.injury),
    POST("post", R.drawable.woodwork),
    POSTPONED("postponed", R.drawable.match_postponed),
    RED_CARD("red card", R.drawable.red_card),
    SECOND_YELLOW_CARD("second yellow card", R.drawable.two_yellows),
    YELLOW_CARD("yellow card", R.drawable.yellow_card),
    START("start", R.drawable.stopwatch),
    START_DELAY("start delay", R.drawable.start_delay),
    END_DELAY("end delay", R.drawable.end_of_delay),
    SUBSTITUTION("substitution", R.drawable.substitution),
    /**
     * The CUSTOM_ entries use capitalised labels. Goal, Corner, Offside, Yellow card and Red card
     * each equal an earlier label ignoring case, so fromString returns the earlier entry and never
     * these five CUSTOM_ ones.
     */
    CUSTOM_SUBSTITUTION("Substitute", R.drawable.substitution),
    CUSTOM_GOAL("Goal", R.drawable.goal),
    CUSTOM_SHOT("Shot", R.drawable.shot),
    CUSTOM_SHOT_SAVED("Saved", R.drawable.save),
    CUSTOM_SHOT_MISSED("Missed", R.drawable.miss),
    CUSTOM_HIT_POST("Hits the post", R.drawable.woodwork),
    CUSTOM_HIT_CROSSBAR("Hits the crossbar", R.drawable.woodwork),
    CUSTOM_FREE_KICK_WON("Free kick", R.drawable.foul),
    CUSTOM_CORNER("Corner", R.drawable.corner),
    CUSTOM_OFFSIDE("Offside", R.drawable.offside),
    CUSTOM_PENALTY_WON("Penalty", R.drawable.pen_awarded),
    CUSTOM_FOUL("Foul", R.drawable.foul),
    CUSTOM_YELLOW_CARD("Yellow card", R.drawable.yellow_card),
    CUSTOM_SECOND_YELLOW("Second yellow", R.drawable.two_yellows),
    CUSTOM_RED_CARD("Red card", R.drawable.red_card),
    CUSTOM_HALF_TIME("Half time", R.drawable.stopwatch),
    CUSTOM_FULL_TIME("Full time", R.drawable.stopwatch),
    CUSTOM_VAR_CHECK("Var check", R.drawable.ic_var),
    CUSTOM_VAR_DECISION("Var decision", R.drawable.ic_var);

    companion object {
        /**
         * Returns null for null text or text that matches no display name. For example, "Goal 2 "
         * becomes "Goal " and then "Goal", which gives GOAL. Leading spaces are kept, so " goal"
         * gives null.
         */
        fun fromString(text: String?): CommentaryType? {
            if (text == null) {
                return null
            }

            // Drop digits and trailing whitespace before matching display names
            val lowercaseTrimmedText: String = text.replace(Regex("\\d"), "").replace(Regex("\\s+$"), "")
            val commentaryType: CommentaryType? = entries.find { it.displayName.equals(lowercaseTrimmedText, ignoreCase = true) }
            commentaryType?.let {
                // Logs only when a match was found.
                Log.d("COMMENTRY_TYPE", it.displayName)
            }
            return commentaryType
        }
    }
}
