/*
 * Carries one nullable pass hash string as a serializable value.
 */
package io.velbetia.gamechanger.ticketing.fortress.models

import java.io.Serializable

data class PassHashResponse(
        val passHash: String?
) : Serializable
