/*
 * Riddle record built by Gson from JSON and listed inside RiddleResponse.
 */
package io.velbetia.gamechanger.models.adverts.riddle

import com.google.gson.annotations.SerializedName

data class Riddle(
    @SerializedName("UUID")
    val uuid: String,
    val title: String,
    val type: String,
    val user: Int,
    val team: String?,
    val tags: List<String>,
    val image: String,
    val features: Feature,
    val plan: Plan,
    val created: Created,
    val notes: String?,
    val modified: Modified,
    val published: Created,
    val unpublished: Created,
    val duplicated: Duplicated?
)
