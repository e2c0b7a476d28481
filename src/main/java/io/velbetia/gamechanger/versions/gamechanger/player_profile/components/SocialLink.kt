/*
 * Holds one social button's drawable id, accessibility label and target URL.
 */
package io.velbetia.gamechanger.versions.gamechanger.player_profile.components

data class SocialLink(val iconRes: Int, val contentDescription: String, val url: String)
