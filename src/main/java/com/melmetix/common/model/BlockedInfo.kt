package com.melmetix.common.model

import com.google.gson.annotations.SerializedName

/**
 * One entry of the current profile's block list: the profile that it blocked.
 */
data class BlockedInfo(
    @SerializedName("blocked_profile_id") val blockedProfileID: String
)
