/*
 * Wraps a Videos2Content under attributes, the inner level of the content response.
 */
package io.velbetia.gamechanger.videos2.models

data class Videos2ContentData(val attributes: Videos2Content)
