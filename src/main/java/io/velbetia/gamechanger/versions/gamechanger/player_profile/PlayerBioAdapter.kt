package io.velbetia.gamechanger.versions.gamechanger.player_profile

/**
 * Private, so it is visible only in this file.
 */
private const val TAG = "PlayerBioAdapter"
