package com.melmetix.engagementsdk.gamification

import com.melmetix.engagementsdk.core.data.models.RewardAttribute

/**
 * Params for querying the application for reward items
 * @param attributes List of attributes to filter by
 */
data class ApplicationRewardItemsRequestParams(
    val attributes: List<RewardAttribute>? = null
)
