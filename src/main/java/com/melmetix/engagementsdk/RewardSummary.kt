/*
 * Gson model for a reward summary, with mutable nullable fields bound to snake_case JSON keys.
 */
package com.melmetix.engagementsdk

import com.google.gson.annotations.SerializedName

data class RewardSummary(
    @SerializedName("reward_action_key")
    var rewardActionKey: String? = null,
    @SerializedName("reward_item_name")
    var rewardItemName: String? = null,
    @SerializedName("reward_item_amount")
    var rewardItemAmount: Int? = null
)
