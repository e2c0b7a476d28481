/*
 * Holds String identifiers for three sports: football, cricket and rugby league.
 */
package io.velbetia.gamechanger.constants

object Sport {
    const val FOOTBALL = "FOOTBALL"
    const val CRICKET = "CRICKET"
    const val RUGBY_LEAGUE = "RUGBY_LEAGUE"
}
