/*
 * Holds an optional title and a list of content tabs.
 */
package io.velbetia.gamechanger.screen_builder.data.models.content_widgets

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TabsData(
  @SerializedName("title") val _title: String?,
  val tabs: List<ContentTab>
) : Serializable {

  /**
   * Maps "" to null, as SectionData does.
   */
  val title: String? get() = _title.takeUnless { _title == "" }
}
