/*
 * Holds a button's text and url, both nullable and Java-serializable.
 */
package io.velbetia.gamechanger.screen_builder.data.models.content_widgets

data class ButtonWidget(val buttonText: String?, val url: String?): java.io.Serializable
