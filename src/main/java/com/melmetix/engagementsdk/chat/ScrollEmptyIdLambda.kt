package com.melmetix.engagementsdk.chat

/**
 * Scroll log lambda — message ID empty case.
 */
internal object ScrollEmptyIdLambda : () -> String {
    /**
     * Stateless, so one shared instance serves every scroll check.
     */
    override fun invoke(): String = "Not allowed empty Message ID"
}
