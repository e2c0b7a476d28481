/*
 * Handles a tap on a chat message: for the user's own message with deletion enabled, it hides the
 * floating UI and deletes through the adapter's dialog interceptor or directly by id; other taps
 * only log an error.
 */
package com.melmetix.engagementsdk.chat

import android.view.View
import com.melmetix.utils.LogLevel
import com.melmetix.utils.log
import kotlinx.coroutines.launch

internal class ShowFloatingUiClick(
    val isOwnMessage: Boolean,
    val adapter: ChatRecyclerAdapter,
    val holder: ChatRecyclerAdapter.ViewHolder
) : (View) -> Unit {
    override fun invoke(view: View) {
        if (isOwnMessage && adapter.enableDeleteMessage) {
            holder.hideFloatingUI()
            if (adapter.deleteDialogInterceptor != null) {
                adapter.deleteDialogInterceptor!!.dialogEvent.value = false
                // With an interceptor, deleteOwnMessageAsync runs in the adapter's UI scope while
                // the interceptor shows its dialog for the message.
                adapter.uiScope.launch {
                    deleteOwnMessageAsync(adapter, holder)
                }
                // holder.message must be non-null here, or this throws.
                adapter.deleteDialogInterceptor!!.dialogToShow(holder.message!!)
            } else holder.message?.id?.let { id -> adapter.deleteOwnMessage.invoke(id) }
                ?: log(ChatRecyclerAdapter.ViewHolder::class.java, LogLevel.Error) {
                    // Reached when the message or its id is null, so no deletion is requested.
                    messageIdMissingLogMessage()
                }
        } else log(ChatRecyclerAdapter.ViewHolder::class.java, LogLevel.Error) {
            notOwnMessageLogMessage()
        }
    }
}
