package com.melmetix.engagementsdk.chat

import android.net.Uri

// Log message for the media URI picked from ChatView
internal class PickMediaUriLambda(private val uri: Uri) : () -> String {
    /**
     * Builds the text only when invoked, formatting the URI at that moment.
     */
    override fun invoke(): String = "pickMedia : $uri"
}
