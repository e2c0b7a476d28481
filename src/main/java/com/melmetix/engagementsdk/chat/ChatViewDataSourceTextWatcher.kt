package com.melmetix.engagementsdk.chat

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageButton

/**
 * Text watcher for the chat input text that toggles the send, picker and emoji buttons.
 * @property buttonChat submit button of chat room.
 */
internal class ChatViewDataSourceTextWatcher(
    private val buttonChat: ImageButton,
    private val chatView: ChatView,
) : TextWatcher {
    /**
     * Holds the text as it was just before the latest edit; set on every change.
     */
    var previousText: CharSequence = ""

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        previousText = s.toString()
    }

    override fun afterTextChanged(s: Editable) {
        // do not trim text, whitespace-only input also enables the send button.
        if (s.isNotEmpty()) {
            buttonChat.isEnabled = true
            buttonChat.visibility = View.VISIBLE
            // The send button and the image picker swap places: once text exists the picker is
            // hidden.
            if (chatView.supportImagePicker) {
                chatView.binding.chatInput.buttonPicker.visibility = View.GONE
            }
        } else {
            buttonChat.isEnabled = false
            buttonChat.visibility = View.GONE
            if (chatView.supportImagePicker) {
                chatView.binding.chatInput.buttonPicker.visibility = View.VISIBLE
            }
            // The emoji button is only ever made visible here, never hidden by this watcher.
            chatView.binding.chatInput.buttonEmoji.visibility = View.VISIBLE
        }
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }
}
