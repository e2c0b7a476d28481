/*
 * Serializable class with no fields, so every instance carries no data.
 */
package io.velbetia.gamechanger.screen_builder.data.models

import java.io.Serializable

class Style: Serializable
