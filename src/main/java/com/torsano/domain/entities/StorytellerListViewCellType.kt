package com.torsano.domain.entities

/**
 * The above types represent the display styles of ListView cells
 */
enum class StorytellerListViewCellType(val value: Int) {
    ROUND(0),

    SQUARE(1);

    /**
     * invoke(0) gives ROUND; any other value, such as 2 or -1, gives SQUARE rather than throwing.
     */
    companion object {
        /** Looks up the type by its value, falling back to SQUARE. */
        operator fun invoke(findValue: Int): StorytellerListViewCellType = values().firstOrNull { it.value == findValue } ?: SQUARE
    }
}
