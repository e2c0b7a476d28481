/*
 * Serializable set of page attributes: flags, widget list, path, ordering, parent reference, post
 * details, timestamp and style. Every field is nullable.
 */
package io.velbetia.gamechanger.screen_builder.data.models

import java.io.Serializable

data class ScreenBuilderAttributes(
    val advertising: Boolean?,
    val childFriendlyMode: Boolean?,
    val widgetContent: List<WidgetContent>?,
    val fullPath: String?,
    val pageOrder: Int?,
    val parentID: String?,
    val postSlug: String?,
    val postStatus: String?,
    val postTitle: String?,
    val savedTimestamp: String?,
    val style: Style?): Serializable
