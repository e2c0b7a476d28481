/*
 * Item sizes paired with the wire names that ItemSizeSerializer reads and writes.
 */
package com.torsano.data.remote.model.home

import kotlinx.serialization.Serializable

@Serializable(with = ItemSizeSerializer::class)
internal enum class ItemSize(val serializedName: String) {
  MEDIUM("medium"), REGULAR("regular"), LARGE("large"), SMALL("small");

  companion object {
    /**
     * Matching ignores case, so "Large" gives LARGE, and an unknown name makes first throw
     * NoSuchElementException.
     */
    fun deserialize(serialisedName: String) = ItemSize.values().first { type ->
      type.serializedName.equals(serialisedName, ignoreCase = true)
    }
  }
}
