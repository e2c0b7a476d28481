/*
 * Holds an optional, serializable content query; Type maps its raw queryType string to a known
 * kind.
 */
package io.velbetia.gamechanger.screen_builder.data.models.content_widgets

import java.io.Serializable

data class Query(
  val category: String?,
  val pageSize: Int?,
  val offset: Int?,
  val queryType: String?,
  val searchString: String?,
  val featured: Boolean?
) : Serializable {

  enum class Type(val type: String) {
    SEARCH("search"),
    YOUTUBE("youtube");

    companion object {
      /**
       * Exact, case-sensitive match; null or unknown values give null.
       */
      fun fromString(value: String?) = entries.find { it.type == value }
    }
  }
}
