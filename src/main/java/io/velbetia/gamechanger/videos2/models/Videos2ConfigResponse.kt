/*
 * Outer config response level: Videos2Config is reached through data, then attributes.
 */
package io.velbetia.gamechanger.videos2.models

data class Videos2ConfigResponse(val data: Videos2ConfigData)
