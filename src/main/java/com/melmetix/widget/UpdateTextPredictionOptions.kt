/*
 * Holds the same fields as UpdateImagePredictionOptions but is a distinct type, so the two aren't
 * interchangeable.
 */
package com.melmetix.widget

data class UpdateTextPredictionOptions(
    val predictionId: String,
    val optionId: String,
    val rewardItemId: String?,
    val isCorrect: Boolean?,
    val rewardItemAmount: Double?
)
