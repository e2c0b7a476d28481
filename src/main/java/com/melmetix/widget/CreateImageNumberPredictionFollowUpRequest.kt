package com.melmetix.widget

import com.google.gson.annotations.SerializedName

/**
 * Gson-mapped payload that names an image number prediction, with optional sponsor IDs.
 */
internal data class CreateImageNumberPredictionFollowUpRequest(
    @SerializedName("image_number_prediction_id") val imageNumberPredictionId: String,
    @SerializedName("sponsor_ids") val sponsorIds: List<String>?
)
