/*
 * Serializable holder for the key appended to the image handler URL.
 */
package io.velbetia.gamechanger.models

import java.io.Serializable

data class PlayerProfileDataNew(

    val squadImageKey: String

) : Serializable
