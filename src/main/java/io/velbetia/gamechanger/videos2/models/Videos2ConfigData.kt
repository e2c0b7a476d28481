/*
 * Wraps a Videos2Config under attributes, the inner level of the config response.
 */
package io.velbetia.gamechanger.videos2.models

data class Videos2ConfigData(val attributes: Videos2Config)
