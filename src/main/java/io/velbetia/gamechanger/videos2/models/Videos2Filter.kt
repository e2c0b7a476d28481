/*
 * Describes one filter read from JSON keys label, searchHandler and values, plus the item
 * currently chosen.
 */
package io.velbetia.gamechanger.videos2.models

import com.google.gson.annotations.SerializedName

data class Videos2Filter(
    @SerializedName("label")
    val label: String,

    @SerializedName("searchHandler")
    val searchHandler: String,

    @SerializedName("values")
    val filterItemList: List<FilterItem>?,

    var selectedItem: FilterItem? = null
) {
    /**
     * Leaves selectedItem null and accepts only a non-null item list.
     */
    constructor(label: String, searchHandler: String, filterItemList: List<FilterItem>) :
        this(label, searchHandler, filterItemList, null)
}
