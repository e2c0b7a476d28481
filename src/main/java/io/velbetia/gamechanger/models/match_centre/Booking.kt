/*
 * Holds one card booking from a match feed as nullable strings. Every field defaults to null, so a
 * booking can be built from partial data. Java serialization is supported.
 */
package io.velbetia.gamechanger.models.match_centre

import java.io.Serializable

data class Booking(
    val sec: String? = null, val timeStamp: String? = null, val eventID: String? = null,
    val reason: String? = null, val uID: String? = null,
    val period: String? = null, val min: String? = null,
    val eventNumber: String? = null, val cardType: String? = null,
    val time: String? = null, val card: String? = null, val playerID: String? = null,
    val bookingFirstName: String? = null, val bookingSurname: String? = null,
    val bookingKnownName: String? = null
) : Serializable {
    companion object {
        /**
         * A fixed serialVersionUID keeps saved bookings readable while the class stays compatible.
         */
        private const val serialVersionUID = -4612311146170564503L
    }
}
