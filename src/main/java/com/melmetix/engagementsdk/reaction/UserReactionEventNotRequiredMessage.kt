/*
 * Error log text for real-time events other than USER_REACTION_CREATED.
 */
package com.melmetix.engagementsdk.reaction

internal val userReactionEventNotRequiredMessage = "Event not required here"
