/*
 * Sealed base for presence events carrying user id, channel and attributes, with value equality
 * over all three.
 */
package com.melmetix.mobile.presence.models

sealed class PresenceEvent(val userId: String, val channel: String, val attributes: Map<String, String>) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Class check keeps a JoinEvent unequal to a LeaveEvent with identical fields.
        if (javaClass != other?.javaClass) return false

        other as PresenceEvent

        if (userId != other.userId) return false
        if (channel != other.channel) return false
        if (attributes != other.attributes) return false

        return true
    }

    override fun hashCode(): Int {
        var result = userId.hashCode()
        result = 31 * result + channel.hashCode()
        result = 31 * result + attributes.hashCode()
        return result
    }
}
