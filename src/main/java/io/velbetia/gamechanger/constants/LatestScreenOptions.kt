/*
 * Stores an Int option, while the companion names three String options: AGGREGATED, REGULAR and
 * CUSTOM.
 */
package io.velbetia.gamechanger.constants

class LatestScreenOptions(option: Int) {

    val option: Int

    companion object {
        const val AGGREGATED = "AGGREGATED"
        const val REGULAR = "REGULAR"
        const val CUSTOM = "CUSTOM"
    }

    init {
        this.option = option
    }
}
