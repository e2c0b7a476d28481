/*
 * Maps string events from the view model's eventFlow onto the ChatView: spinner, keyboards, empty
 * view, scrolling to the newest message and a send-failure dialog. Loading and dialog work is
 * launched on uiScope so collection continues, while new-message handling runs directly in the
 * collecting coroutine. Any other value, null included, is ignored.
 */
package com.melmetix.engagementsdk.chat

import androidx.appcompat.app.AlertDialog
import com.melmetix.engagementsdk.R
import com.melmetix.utils.LogLevel
import com.melmetix.utils.log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal suspend fun ChatViewModel.collectChatEvents(view: ChatView) {
    eventFlow.collect {
        log(CoroutineScope::class.java, LogLevel.Debug) { "Chat event flow : $it" }
        when (it) {
            "loading-started" -> {
                uiScope.launch {
                    view.hideKeyboard()
                    view.hideStickerKeyboard()
                    view.initEmptyView()
                    // The pause runs in the launched coroutine, so it does not hold up later
                    // events.
                    delay(400L)
                    view.showLoadingSpinner()
                }
            }

            "new-message" -> {
                view.autoScroll = true
                view.checkEmptyChat()
                // Snap to the live end only if the last item is visible, no refresh is running and
                // no reaction popup is open.
                if (view.viewModel?.isLastItemVisible() == true && !view.binding.swipeToRefresh.isRefreshing && !chatAdapter.isReactionPopUpShowing()) {
                    view.snapToLive()
                } else if (chatAdapter.isReactionPopUpShowing() && view.viewModel?.isLastItemVisible() == true && chatAdapter.itemCount > 0 &&
                    !(view.binding.chatdisplay.canScrollVertically(-1) || view.binding.chatdisplay.canScrollVertically(
                        1
                    ))
                ) {
                    // With a popup open and a list too short to scroll, the new row is notified
                    // and scrolled to without snapping.
                    chatAdapter.notifyItemInserted(chatAdapter.currentList.size)
                    view.binding.chatdisplay.smoothScrollToPosition(chatAdapter.itemCount)
                } else if (chatAdapter.isReactionPopUpShowing()) {
                    // Otherwise an open popup only shows the snap-to-live control; without a
                    // popup, nothing happens.
                    view.showSnapToLive()
                }
            }

            "message_cannot_send" -> {
                uiScope.launch {
                    val alertDialog = AlertDialog.Builder(view.context)
                    alertDialog.setMessage(alertDialog.context.getString(R.string.send_message_failed_access_denied))

                    alertDialog.setPositiveButton(alertDialog.context.getString(R.string.melmetix_chat_report_message_confirm)) { _, _ -> }
                    alertDialog.create()
                    alertDialog.show()
                }
            }

            "loading-complete" -> {
                uiScope.launch {
                    delay(500L)
                    view.hideLoadingSpinner()
                    view.checkEmptyChat()
                    log(CoroutineScope::class.java, LogLevel.Debug) { "loading complete: ${view.binding.swipeToRefresh.isRefreshing}" }
                    // A load started by pull-to-refresh keeps its position, and any other load
                    // jumps to the live end.
                    if (!view.binding.swipeToRefresh.isRefreshing) {
                        view.snapToLive()
                    }
                    view.binding.swipeToRefresh.isRefreshing = false
                    eventFlow.tryEmit(null)
                }
            }

            else -> {
                // do nothing
            }
        }
    }
}
