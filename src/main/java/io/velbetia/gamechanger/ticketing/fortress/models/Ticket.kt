/*
 * Holds one ticket's barcode, seat position, ticketed status and turnstiles, all as nullable
 * strings, and can be serialized whole.
 */
package io.velbetia.gamechanger.ticketing.fortress.models

import java.io.Serializable

data class Ticket(val barcode: String?,
                  val row: String?,
                  val seat: String?,
                  val section: String?,
                  val ticketedStatus: String?,
                  val turnstiles: String?) : Serializable
