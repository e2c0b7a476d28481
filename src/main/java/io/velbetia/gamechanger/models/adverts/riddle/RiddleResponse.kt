/*
 * Gson target whose riddles are read from the JSON key data.
 */
package io.velbetia.gamechanger.models.adverts.riddle

import com.google.gson.annotations.SerializedName

data class RiddleResponse(
    @SerializedName("data")
    val data: List<Riddle>
)
