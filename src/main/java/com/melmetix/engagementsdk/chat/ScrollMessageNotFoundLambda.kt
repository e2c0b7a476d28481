package com.melmetix.engagementsdk.chat

/**
 * Scroll log lambda — message not found case.
 */
internal object ScrollMessageNotFoundLambda : () -> String {
    /**
     * Constant text, with nothing captured per call.
     */
    override fun invoke(): String = "Message not found"
}
