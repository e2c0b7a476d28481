/*
 * Root of the Serializable event model, wrapping the list of EventData.
 */
package io.velbetia.gamechanger.videos2.stream_amg.models.events

import java.io.Serializable

data class BrivoLixLiveEvents(
    val eventData: List<EventData>
) : Serializable
