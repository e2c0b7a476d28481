/*
 * PresenceEvent subtype adding no fields; equals only other TimeoutEvent instances.
 */
package com.melmetix.mobile.presence.models

class TimeoutEvent(userId: String, channel: String, attributes: Map<String, String>) : PresenceEvent(userId, channel, attributes)
