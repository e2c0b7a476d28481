/*
 * Single no-argument callback interface for reacting to a navigation reselection.
 */
package io.velbetia.gamechanger.versions.gamechanger.latest

interface NavigationReselectedListener {
    fun onNavigationReselected()
}
