package com.melmetix.engagementsdk.chat

// Log message when the activity result callback returns no media
internal object RegisterResultNoMediaLambda : () -> String {
    /**
     * Same text as NoMediaSelectedLambda, so the two read identically in logs.
     */
    override fun invoke(): String = "No media Selected"
}
