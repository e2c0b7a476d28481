/*
 * Serializable holder for a nullable self link string.
 */
package io.velbetia.gamechanger.screen_builder.data.models

import java.io.Serializable

data class Links(val self: String?): Serializable
