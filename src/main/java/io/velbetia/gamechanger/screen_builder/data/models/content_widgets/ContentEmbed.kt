/*
 * Carries a content type and html string, both nullable and Java-serializable.
 */
package io.velbetia.gamechanger.screen_builder.data.models.content_widgets

data class ContentEmbed(val contentType: String?, val html: String?): java.io.Serializable
