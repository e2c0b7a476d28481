package io.velbetia.gamechanger.models.search

import com.google.gson.annotations.SerializedName

/**
 * A news search answer: its hits.
 */
data class NewsSearch(
    @SerializedName("hits")
    val hits: Hits
) {
    data class Hits(
        @SerializedName("hit")
        val hit: List<Hit>
    )
}
