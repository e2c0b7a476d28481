/*
 * Serializable holder for a nullable total count of items.
 */
package io.velbetia.gamechanger.screen_builder.data.models

import java.io.Serializable

data class Meta(val totalCount: Int?): Serializable
