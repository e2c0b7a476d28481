/*
 * Wraps a ticket lookup reply with its error code, description and number, a MatchDayTicket list
 * and uniqID. Every field is nullable, so callers must check each.
 */
package io.velbetia.gamechanger.ticketing.fortress.models

import java.io.Serializable

data class TicketsPerProdResponse(val errorCode: String?,
                                  val errorDesc: String?,
                                  val errorNumber: Int?,
                                  val tickets: List<MatchDayTicket>?,
                                  val uniqID: Int?) : Serializable
