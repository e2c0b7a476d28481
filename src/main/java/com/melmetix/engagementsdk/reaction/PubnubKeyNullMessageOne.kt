/*
 * Error text for a null pubnubKey; same text as missingPubnubKeyMessage.
 */
package com.melmetix.engagementsdk.reaction

internal val pubnubKeyNullMessage = "SDk config pubnubKey is null"
