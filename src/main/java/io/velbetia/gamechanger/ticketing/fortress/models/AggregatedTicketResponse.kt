/*
 * Carries aggregated tickets or error details; every field is nullable, so callers must null-check
 * them.
 */
package io.velbetia.gamechanger.ticketing.fortress.models

data class AggregatedTicketResponse(
    val aggregateTickets: List<AggregatedTicketInfo>?,
    val errorCode: String?,
    val errorDesc: String?,
    val errorNumber: Int?,
    val uniqID: Int?
)
