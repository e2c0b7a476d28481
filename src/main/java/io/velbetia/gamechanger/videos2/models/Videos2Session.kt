/*
 * Pairs a nullable token with a nullable session and implements Serializable, so instances can go
 * through Java serialization.
 */
package io.velbetia.gamechanger.videos2.models

import java.io.Serializable

data class Videos2Session(
    val token: String?,
    val session: String?
) : Serializable
