package com.torsano.domain.entities

/**
 * The different ways a StorytellerListView can choose which colors to display
 * based on the theme of the person using the app.
 */
enum class StorytellerListViewStyle(val value: Int) {
    /** Auto selects either the light or dark style depending on the User's theme. */
    AUTO(0),

    /** Always use light style. */
    LIGHT(1),

    /** Always use dark style. */
    DARK(2);

    companion object {
        /**
         * Looks up by value, so invoke(2) gives DARK; an unknown value such as 5 falls back to
         * AUTO instead of throwing.
         */
        operator fun invoke(findValue: Int): StorytellerListViewStyle = values().firstOrNull {
                it.value == findValue
        } ?: AUTO
    }
}
