/*
 * Holds a Gson-mapped request to move an amount of one reward item to another profile;
 * receiverProfileId serializes under the key recipient_profile_id.
 */
package com.melmetix.engagementsdk.gamification

import com.google.gson.annotations.SerializedName

data class TransferRewardItemRequest(
        @SerializedName("recipient_profile_id")
        val receiverProfileId: String,
        @SerializedName("reward_item_amount")
        val rewardItemAmount: Int,
        @SerializedName("reward_item_id")
        val rewardItemId: String
)
