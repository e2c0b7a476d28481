/*
 * Pairs each lineup position with a display name and a short code, and looks positions up by
 * display name.
 */
package io.velbetia.gamechanger.pro.match_features.ui.match_centre.lineup

enum class PlayerPosition(val position: String, val short: String) {
    GOALKEEPER("Goalkeeper", "GK"),
    DEFENDER("Defender", "DEF"),
    MIDFIELDER("Midfielder", "MID"),
    STRIKER("Striker", "FWD"),
    SUBSTITUTE("Substitute", "SUB")
    ;

    companion object {
        /**
         * Matches exactly and case-sensitively on position; null or unknown text returns null.
         */
        public fun from(position: String?): PlayerPosition? {
            for (value in PlayerPosition.values()) {
                if (value.position == position) return value
            }
            return null
        }
    }
}
