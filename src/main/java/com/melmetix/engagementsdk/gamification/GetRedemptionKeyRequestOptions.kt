package com.melmetix.engagementsdk.gamification

import com.google.gson.annotations.SerializedName

/**
 * Options for getting redemption key
 * @param status RedemptionKeyStatus
 */

data class GetRedemptionKeyRequestOptions(
    val status: RedemptionKeyStatus,
    @SerializedName("is_assigned")
    val isAssigned: Boolean? = true
)
