/*
 * Pairs a country code with its broadcaster details; neither can be null.
 */
package io.velbetia.gamechanger.models.match_centre

import java.io.Serializable

data class Broadcast(val countryCode: String, val broadcasters: BroadcastInfo): Serializable
