/*
 * Same text as pubnubKeyNullMessage, kept under this separate name.
 */
package com.melmetix.engagementsdk.reaction

internal val missingPubnubKeyMessage = "SDk config pubnubKey is null"
