/*
 * Holds a section's optional title and widget content list, mapped by Gson.
 */
package io.velbetia.gamechanger.screen_builder.data.models.content_widgets

import com.google.gson.annotations.SerializedName
import io.velbetia.gamechanger.screen_builder.data.models.WidgetContent
import java.io.Serializable

data class SectionData(
  @SerializedName("title") private val _title: String?,
  val content: List<WidgetContent>?
) : Serializable {

  /**
   * An empty title reads as null, the same as a missing one.
   */
  val title: String? get() = _title.takeUnless { _title == "" }
}
