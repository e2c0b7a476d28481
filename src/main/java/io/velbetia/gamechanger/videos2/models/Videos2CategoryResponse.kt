/*
 * Holds the list of Videos2Category values found under a response's data field.
 */
package io.velbetia.gamechanger.videos2.models

data class Videos2CategoryResponse(val data: List<Videos2Category>)
