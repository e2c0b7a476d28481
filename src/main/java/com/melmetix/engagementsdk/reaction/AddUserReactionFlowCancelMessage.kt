/*
 * Log text written at Debug level when the user reaction flow is cancelled.
 */
package com.melmetix.engagementsdk.reaction

internal val addUserReactionFlowCancelMessage = "add user reaction flow cancel"
