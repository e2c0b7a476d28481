/*
 * Supplies ProMatchCentreActivity's Class through one shared object property.
 */
package io.velbetia.gamechanger.pro.match_features.ui.match_centre

object MatchCentreActivityPicker {

    val matchCentreActivityClass: Class<*> = ProMatchCentreActivity::class.java
}
