/*
 * Carries an error code, description and number, each nullable.
 */
package io.velbetia.gamechanger.ticketing.fortress.models

import java.io.Serializable

data class Result(
        val errorCode: String?,
        val errorDesc: String?,
        val errorNumber: Int?
) : Serializable
