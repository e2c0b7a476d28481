/*
 * Collects a Boolean flow to decide whether a chat room connection goes ahead. A true value hands
 * both callbacks and a new ConnectToChatRoomCallback for this room and scope to
 * session.safeCallBack. A false value reports a low-severity "not Idle" error to whichever of the
 * two callbacks is non-null.
 */
package com.melmetix.engagementsdk.chat

import com.melmetix.common.ErrorDetails
import com.melmetix.common.ErrorSeverity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class ConnectToChatRoomFlowCollector(
    private val session: ChatSession,
    private val callback: ((data: Unit?, error: String?) -> Unit)?,
    private val callbackWithSeverity: ((data: Unit?, error: ErrorDetails?) -> Unit)?,
    private val chatRoomId: String,
    private val launchScope: CoroutineScope
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value)
            session.safeCallBack(
                callback,
                callbackWithSeverity,
                ConnectToChatRoomCallback(session, chatRoomId, launchScope)
            )
        else {
            // Failure callbacks run in session.uiScope, not in the collecting coroutine, and emit
            // returns without waiting for them to finish.
            session.uiScope.launch {
                callback?.invoke(null, "Chat Session is not Idle")
                callbackWithSeverity?.invoke(
                    null,
                    ErrorDetails(
                        "Chat Session is not Idle",
                        ErrorSeverity.LOW
                    )
                )
            }
        }
    }
}
