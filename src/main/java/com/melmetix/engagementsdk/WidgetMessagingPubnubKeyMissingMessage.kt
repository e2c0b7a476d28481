/*
 * Private lambda giving the text for a null pubnub key in the SDK config.
 */
package com.melmetix.engagementsdk

private val widgetMessagingPubnubKeyMissingMessage: () -> String = { "SDK Config pubnubkey is null" }
