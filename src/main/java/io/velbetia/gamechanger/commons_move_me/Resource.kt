package io.velbetia.gamechanger.commons_move_me

import org.json.JSONObject

/**
 * Result of a data request: Success carries the data, Error a message and, where the server sent
 * one, its error object; Loading may carry data already at hand.
 */
sealed class Resource<T>(
    val data: T? = null,
    val message: String? = null,
    val errorData: JSONObject? = null
) {
    class Success<T>(data: T?) : Resource<T>(data)
    class Error<T>(message: String?, errorData: JSONObject? = null) : Resource<T>(null, message, errorData)
    class Loading<T>(data: T? = null) : Resource<T>(data)
}
