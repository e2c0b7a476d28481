/*
 * Sets the correct number on one image number prediction option, optionally with a reward; the two
 * ids carry no JSON name override.
 */
package com.melmetix.widget

import com.google.gson.annotations.SerializedName

data class UpdateImageNumberPredictionOptionRequest(
    val imageNumberPredictionId: String,
    val optionId: String,
    @SerializedName("correct_number")
    val correctNumber: Int,
    @SerializedName("reward_item_id")
    val rewardItemId: String?,
    @SerializedName("reward_item_amount")
    val rewardItemAmount: Double?
)
