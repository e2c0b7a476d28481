/*
 * Like the list response but carrying one Player and no count.
 */
package io.velbetia.gamechanger.models

class SinglePlayerResponse(
        val success:Boolean,

        val message:String,

        val imageHandlerURL: String,

        val body: Player

)
