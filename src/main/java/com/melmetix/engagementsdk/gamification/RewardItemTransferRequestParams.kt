/*
 * Wraps an optional reward item transfer type as request parameters, with equality and hashing
 * based on that type.
 */
package com.melmetix.engagementsdk.gamification

class RewardItemTransferRequestParams(
    internal val transferType: RewardItemTransferType?
) {
    override fun hashCode(): Int {
		// A null transfer type or a null key hashes to 0; otherwise the key's hash is used.
		return transferType?.key?.hashCode() ?: 0
    }

    override fun equals(other: Any?): Boolean {
        // Params are equal when their transfer types are equal.
        if (this === other) return true
        if (other !is RewardItemTransferRequestParams) return false
        return transferType == other.transferType
    }
}
