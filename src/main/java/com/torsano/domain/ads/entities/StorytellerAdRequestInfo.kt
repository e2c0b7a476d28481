/*
 * Models an ad request's context as a sealed hierarchy with a clips variant and a stories variant,
 * each passing its ItemInfo to the base so callers can read itemInfo without checking the variant.
 */
package com.torsano.domain.ads.entities

import com.torsano.domain.entities.StorytellerCategory

sealed class StorytellerAdRequestInfo(
    open val itemInfo: ItemInfo,
) {

    data class ClipsAdRequestInfo(
        val collection: String,
        val nextClipCategories: List<StorytellerCategory>,
        override val itemInfo: ItemInfo,
        val adIndex: Int,
    ): StorytellerAdRequestInfo(itemInfo=itemInfo) {
        /**
         * This toString sets its own field order, so a new property appears in the string only if
         * it is added here too.
         */
        override fun toString(): String =
            "ClipsAdRequestInfo(collection='$collection', itemInfo=$itemInfo, " +
                "nextClipCategories=$nextClipCategories, adIndex=$adIndex)"
    }

    data class StoriesAdRequestInfo(
        val placement: String,
        val categories: List<String>,
       val adIndex: Int,
        override val itemInfo: ItemInfo,
    ): StorytellerAdRequestInfo(itemInfo=itemInfo) {
        override fun toString(): String =
            "StoriesAdRequestInfo(placement='$placement', categories=$categories, " +
                "itemInfo=$itemInfo, adIndex=$adIndex)"
    }

    /**
     * Data class equality and hashing still use contentId, even though toString hides it.
     */
    data class ItemInfo(
        val categories: List<StorytellerCategory>,
        internal val contentId: String,
    ) {
        // contentId is left out of the string form
        override fun toString(): String = "ItemInfo(categories=$categories)"
    }
}
