/*
 * PresenceEvent subtype with no added fields; equality also requires this exact class.
 */
package com.melmetix.mobile.presence.models

class JoinEvent(userId: String, channel: String, attributes: Map<String, String>) : PresenceEvent(userId, channel, attributes)
