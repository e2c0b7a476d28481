package com.melmetix.engagementsdk.chat

import android.net.Uri

// Log message for the media URI returned by the activity result callback
internal class RegisterResultUriLambda(private val uri: Uri) : () -> String {
    /**
     * Same text as PickMediaUriLambda, so logs alone cannot tell the sources apart.
     */
    override fun invoke(): String = "pickMedia : $uri"
}
