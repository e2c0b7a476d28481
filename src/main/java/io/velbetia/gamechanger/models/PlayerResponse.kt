/*
 * Response envelope with a success flag, message, total count, image URL and players.
 */
package io.velbetia.gamechanger.models

data class PlayerResponse(
        val success:Boolean,

        val message:String,

        val totalDataCount:Int,

        val imageHandlerURL:String,

        val body : ArrayList<Player>
)
