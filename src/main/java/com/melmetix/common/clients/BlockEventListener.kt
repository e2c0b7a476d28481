package com.melmetix.common.clients

import com.melmetix.common.model.BlockedInfo

/**
 * Unblocking passes two ids: the block record's id and the blocked profile's id.
 */
interface BlockEventListener {
    /**
     * Invoked when a profile is blocked.
     * @param blockedInfo Information about the blocked profile.
     */
    fun onBlockProfile(blockedInfo: BlockedInfo)

    /**
     * Invoked when a profile is unblocked.
     * @param blockInfoId Id of blocked profile Info necessary to unblock.
     * @param blockProfileId Id of blocked profile whom to unblock.
     */
    fun onUnBlockProfile(blockInfoId: String, blockProfileId: String)
}
