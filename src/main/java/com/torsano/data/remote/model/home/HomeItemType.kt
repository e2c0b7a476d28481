/*
 * Pairs each home item kind with its wire name and resolves names back, ignoring case, e.g.
 * "CardCollection" gives CARD_COLLECTION.
 */
package com.torsano.data.remote.model.home

import kotlinx.serialization.Serializable

@Serializable(with = HomeItemTypeSerializer::class)
enum class HomeItemType(val serializedName: String) {
    CARD_COLLECTION("cardCollection"),
    VERTICAL_VIDEO_LIST("verticalVideoList");

    companion object {

        /**
         * Throws NoSuchElementException when no entry matches.
         */
        fun deserialize(serialisedName: String): HomeItemType = entries
            .first { it.serializedName.equals(serialisedName, ignoreCase = true) }
    }
}
