/*
 * PresenceEvent subtype with no added fields; never equal to other subtypes.
 */
package com.melmetix.mobile.presence.models

class LeaveEvent(userId: String, channel: String, attributes: Map<String, String>) : PresenceEvent(userId, channel, attributes)
