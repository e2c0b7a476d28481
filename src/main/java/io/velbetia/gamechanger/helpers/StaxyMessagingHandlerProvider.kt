package io.velbetia.gamechanger.helpers

/**
 * Holds the [StaxyMessagingHandler] implementation in use.
 *
 * Defaults to [DefaultStaxyMessagingHandler].
 */
object StaxyMessagingHandlerProvider {
    /**
     * Global and mutable: reassigning it affects every later caller.
     */
    var handler: StaxyMessagingHandler = DefaultStaxyMessagingHandler
}
