/*
 * Layout kinds keyed by the wire names that LayoutTypeSerializer reads and writes.
 */
package com.torsano.data.remote.model.home

import kotlinx.serialization.Serializable

@Serializable(with = LayoutTypeSerializer::class)
internal enum class LayoutType(val serializedName: String) {
    ROW("row"),
    GRID("grid"),
    SINGLETON("singleton");

    companion object {
        /**
         * Matching ignores case, so "GRID" gives GRID, and no match throws NoSuchElementException.
         */
        fun deserialize(serialisedName: String) = LayoutType.values().first { type ->
            type.serializedName.equals(serialisedName, ignoreCase = true)
        }
    }
}
