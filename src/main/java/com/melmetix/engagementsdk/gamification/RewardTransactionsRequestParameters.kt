package com.melmetix.engagementsdk.gamification

import org.threeten.bp.ZonedDateTime

/**
 * Various filters for fetching reward transactions.
 */
data class RewardTransactionsRequestParameters(
    /**
     * Filter results by a set of widget IDs.
     */
    val widgetIds: Set<String> = emptySet(),
    /**
     * Filter results by a set of widget kinds.
     */
    val widgetKindFilter: Set<String> = emptySet(),
    /**
     * Filter results by a set of profile IDs.
     */
    val profileIds: List<String> = emptyList(),
    /**
     * Filter results by a set of reward item IDs.
     */
    val rewardItemIds: List<String> = emptyList(),
    /**
     * Filter results by a set of reward action keys.
     */
    val rewardActionKeys: List<String> = emptyList(),
    /**
     * Filter results to transactions created since this datetime.
     */
    val createdSince: ZonedDateTime? = null,
    /**
     * Filter results to transactions created until this datetime.
     */
    val createdUntil: ZonedDateTime? = null
)
