/*
 * Lambda giving the log text announcing that widget messaging started.
 */
package com.melmetix.engagementsdk

internal val widgetMessagingInitializedMessage: () -> String = { "initialized Widget Messaging" }
