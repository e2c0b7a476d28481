/*
 * Log text for unneeded events; same text as userReactionEventNotRequiredMessage.
 */
package com.melmetix.engagementsdk.reaction

internal val reactionSpaceEventNotRequiredMessage = "Event not required here"
