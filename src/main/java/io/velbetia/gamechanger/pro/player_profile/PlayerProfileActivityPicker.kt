/*
 * Supplies ProPlayerProfileActivity as an untyped Class value through a single shared object.
 */
package io.velbetia.gamechanger.pro.player_profile

import io.velbetia.gamechanger.versions.gamechanger.player_profile.ProPlayerProfileActivity

object PlayerProfileActivityPicker {
    val playerProfileActivityClass: Class<*> = ProPlayerProfileActivity::class.java
}
