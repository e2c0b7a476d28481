/*
 * Holds three distinct integer constants, one for each named app.
 */
package io.velbetia.gamechanger.constants

object AppVersions {
    const val GAMECHANGER = 1
    const val EVERTON = 2
    const val LFC_TV_GO = 4
}
