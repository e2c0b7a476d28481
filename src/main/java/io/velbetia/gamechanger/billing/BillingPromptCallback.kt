package io.velbetia.gamechanger.billing

/**
 * Told the outcome of a subscribe prompt.
 */
interface BillingPromptCallback {
    fun onSubscribeComplete()
    fun onSubscribeFailed()
}
