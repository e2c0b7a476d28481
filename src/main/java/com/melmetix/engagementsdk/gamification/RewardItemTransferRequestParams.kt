package com.melmetix.engagementsdk.gamification

class RewardItemTransferRequestParams(
    internal val transferType: RewardItemTransferType?
) {
    override fun hashCode(): Int {
		return transferType?.key?.hashCode() ?: 0
    }

    override fun equals(other: Any?): Boolean {
        // A null transfer type makes this equal to any object.
        return if (transferType != null) transferType == other else true
    }
}
