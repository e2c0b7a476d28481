/*
 * Describes a calendar event and its nullable ticket list; serializing an event with tickets
 * requires Ticket to be Serializable.
 */
package io.velbetia.gamechanger.ticketing.fortress.models

import java.io.Serializable

data class Event(
    val calendarEventId: String?,
    val eventDisplayDateTime: String?,
    val eventName: String?,
    val eventUTC: String?,
    val tickets: List<Ticket>?
) : Serializable
