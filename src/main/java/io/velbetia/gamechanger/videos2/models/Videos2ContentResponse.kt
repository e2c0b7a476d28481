/*
 * Outer content response level: Videos2Content is reached through data, then attributes.
 */
package io.velbetia.gamechanger.videos2.models

data class Videos2ContentResponse(val data: Videos2ContentData)
