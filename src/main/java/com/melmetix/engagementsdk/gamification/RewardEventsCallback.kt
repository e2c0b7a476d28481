/*
 * Routes a transfer push to RewardEventsListener and logs any error message at Error level through
 * the held scope.
 */
package com.melmetix.engagementsdk.gamification

import com.melmetix.utils.LogLevel
import com.melmetix.utils.log
import kotlinx.coroutines.CoroutineScope

internal class RewardEventsCallback(private val listener: RewardEventsListener, private val scope: CoroutineScope) :
    (TransferRewardItem?, String?) -> Unit {
    /**
     * Both arguments are checked independently, so one call can deliver an item and log an error.
     */
    override fun invoke(item: TransferRewardItem?, errorMessage: String?) {
        item?.let {
            listener.onReceiveNewRewardItemTransfer(item)
        }
        errorMessage?.let {
            scope.log(LogLevel.Error) { errorMessage }
        }
    }
}
