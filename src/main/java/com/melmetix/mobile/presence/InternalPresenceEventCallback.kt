/*
 * Wraps a caller's presence callback together with its prefixed channels, their -pnpres presence
 * names, an active flag exposed as isActive, and the latest event for each user.
 */
package com.melmetix.mobile.presence

import com.melmetix.mobile.presence.models.PresenceEvent
import com.melmetix.mobile.presence.models.PresenceEventCallback

class InternalPresenceEventCallback(
    val channels: Set<String>,
    private val callback: (PresenceEvent) -> Unit
) : PresenceEventCallback {
    val presenceChannels = channels.map { "$it-pnpres" }
    var active = true
    override val isActive: Boolean
        get() = active
    val cache = mutableMapOf<String, PresenceEvent>()
    fun onCallback(event: PresenceEvent) {
        // A later event from the same user overwrites the earlier one.
        cache[event.userId] = event
        callback(event)
    }
}
