/*
 * PresenceEvent subtype adding no fields; equals only other UpdateEvent instances.
 */
package com.melmetix.mobile.presence.models

class UpdateEvent(userId: String, channel: String, attributes: Map<String, String>) : PresenceEvent(userId, channel, attributes)
