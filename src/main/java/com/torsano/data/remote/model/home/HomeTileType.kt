package com.torsano.data.remote.model.home

import kotlinx.serialization.Serializable

@Serializable(with = TileTypeSerializer::class)
internal enum class HomeTileType(val serializedName: String) {
  /**
   * Type headers to indicate what kind of tile will be drawn
   */
  RECTANGULAR("rectangular"),
  ROUND("round");

  companion object {
    /**
     * Matches ignoring case, so "ROUND" also parses; any unknown name throws
     * NoSuchElementException from first.
     */
    fun deserialize(serialisedName: String) = HomeTileType.values().first { type ->
      type.serializedName.equals(serialisedName, ignoreCase = true)
    }
  }
}
