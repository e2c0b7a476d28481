/*
 * Holds the keys, identity, optional origin and presence timing used to build a messaging client.
 */
package com.melmetix.realtime

data class RealTimeMessagingClientConfig(
    val subscriberKey: String,
    val authKey: String,
    val uuid: String,
    val publishKey: String? = null,
    val origin: String? = null,
    val pubnubHeartbeatInterval: Int,
    val pubnubPresenceTimeout: Int

)
