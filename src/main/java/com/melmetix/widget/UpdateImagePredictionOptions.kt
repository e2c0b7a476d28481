/*
 * Immutable holder of prediction and option ids, plus nullable reward and correctness values.
 */
package com.melmetix.widget

data class UpdateImagePredictionOptions(
    val predictionId: String,
    val optionId: String,
    val rewardItemId: String?,
    val isCorrect: Boolean?,
    val rewardItemAmount: Double?
)
