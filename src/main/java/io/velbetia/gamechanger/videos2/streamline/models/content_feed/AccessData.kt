/*
 * Holds an optional list of entitlement strings, which is empty when the argument is omitted.
 */
package io.velbetia.gamechanger.videos2.streamline.models.content_feed

data class AccessData(
    val entitlements: List<String>? = emptyList()
)
