/*
 * Handles each emitted room pair by fetching sticker packs and, when the pair's Boolean is true,
 * reactions through session callbacks. Results go to the view model and their images are preloaded
 * in its UI scope; the chat list is redrawn only after sticker preloading, and only once the chat
 * has loaded.
 */
package com.melmetix.engagementsdk.chat

import com.melmetix.common.utils.safeCallBack
import com.melmetix.engagementsdk.chat.chatreaction.Reaction
import com.melmetix.engagementsdk.chat.data.remote.ChatRoom
import com.melmetix.engagementsdk.chat.stickerKeyboard.StickerPack
import com.melmetix.utils.LogLevel
import com.melmetix.utils.log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects chat room updates, loads the sticker packs and, if the room supports them, the reactions
 * and preloads their images.
 */
internal class ChatViewRoomCollector(
    private val session: MelmeTixChatSession,
    private val model: ChatViewModel,
    private val chatView: ChatView,
) : FlowCollector<Pair<ChatRoom, Boolean>?> {
    /**
     * A null emission does nothing, while each non-null one fetches stickers again, so repeated
     * emissions repeat every fetch.
     */
    override suspend fun emit(
        room: Pair<ChatRoom, Boolean>?,
    ) {
        room?.let {
            session.getStickerPacks { stickerPacks: List<StickerPack>?, _: String? ->
                stickerPacks?.let {
                    model.stickerPackListFlow.value = it
                    // Preloads run one after another in a single coroutine: each pack image, then
                    // that pack's stickers, before the optional redraw.
                    model.uiScope.launch {
                        stickerPacks.forEach { pack ->
                            (session as ChatSession).preLoadImage(pack.file)
                            pack.stickers.forEach { sticker ->
                                session.preLoadImage(sticker.file)
                            }
                        }
                        // Before the chat has loaded the adapter is left alone, so rows refresh
                        // only after all sticker images are preloaded.
                        if (model.chatLoaded) {
                            model.chatAdapter.notifyDataSetChanged()
                        }
                    }
                }
            }
            // Load reactions if supported chatroom
            if (it.second) {
                // The reaction list is stored as a new copy, and each reaction image is preloaded
                // through its own safeCallBack call.
                session.getReactions { reactions: List<Reaction>?, error: String? ->
                    reactions?.let {
                        chatView.viewModel!!.run {
                            chatReactions = ArrayList(reactions)
                            reactions.forEach { reaction ->
                                model.uiScope.safeCallBack {
                                    (session as ChatSession).preLoadImage(reaction.file)
                                }
                            }
                        }
                    }

                    // The error is checked apart from the list, so a response carrying both stores
                    // the reactions and also logs.
                    error?.let {
                        log(CoroutineScope::class.java, LogLevel.Error) { it }
                    }
                }
            }
        }
    }
}
