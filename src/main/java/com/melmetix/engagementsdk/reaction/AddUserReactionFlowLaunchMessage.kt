/*
 * Debug log text written when startReactionFlows launches the reaction coroutines.
 */
package com.melmetix.engagementsdk.reaction

internal val addUserReactionFlowLaunchMessage = "add user reaction flow launch"
