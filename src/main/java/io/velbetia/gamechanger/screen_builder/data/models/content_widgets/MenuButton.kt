/*
 * Menu button data: text, subtext, url, icon key and image key, all nullable.
 */
package io.velbetia.gamechanger.screen_builder.data.models.content_widgets

data class MenuButton(val text: String?,
                      val subText: String?,
                      val url: String?,
                      val iconKey: String?,
                      val imageKey: String?)
