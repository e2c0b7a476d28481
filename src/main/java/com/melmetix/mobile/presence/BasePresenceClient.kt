/*
 * Routes incoming presence events by type to the subscriptions registered for their channel, and
 * keeps the transport's channel subscriptions in step with those registrations. Public channel
 * names get a prefix before they reach subscribeChannel or unsubscribeChannel, and lose it again
 * before events reach callers. subscribeForPresence adds a holder to the shared synchronized list
 * and subscribes its presence channels. unsubscribeForPresence and destroy remove holders,
 * dropping only the channels that no other holder still needs. The transport hooks are empty here,
 * and a subclass supplies them by overriding.
 */
package com.melmetix.mobile.presence

import com.melmetix.common.toNewCallback
import com.melmetix.engagementsdk.publicapis.MelmeTixCallback
import com.melmetix.mobile.presence.models.JoinEvent
import com.melmetix.mobile.presence.models.LeaveEvent
import com.melmetix.mobile.presence.models.PresenceEvent
import com.melmetix.mobile.presence.models.PresenceEventCallback
import com.melmetix.mobile.presence.models.TimeoutEvent
import com.melmetix.mobile.presence.models.UpdateEvent
import com.melmetix.utils.LogLevel
import com.melmetix.utils.log
import java.util.Collections

open class BasePresenceClient : MelmeTixPresenceClient {
    /**
     * Shared by the event handlers and the subscribe calls; the handlers hold its lock while
     * iterating and copy the matches out, so callbacks run on a snapshot.
     */
    val activePresenceSubscriptions: MutableList<InternalPresenceEventCallback> =
        Collections.synchronizedList(mutableListOf())

    internal fun onEvent(
        event: String,
        userId: String?,
        channel: String?,
        attributes: Map<String, String>?,
    ) {
        // Any event name other than these four exact strings, including a case variant, falls to
        // unknownUpdate, which only logs.
        when (event) {
            "state-change" -> stateUpdate(
                userId,
                channel,
                attributes
            )

            "timeout" -> timeoutUpdate(userId, channel, attributes)
            "join" -> joinUpdate(userId, channel, attributes)
            "leave" -> leaveUpdate(userId, channel, attributes)
            else -> unknownUpdate(userId, channel, attributes)
        }
    }

    internal fun joinUpdate(
        userId: String?,
        channel: String?,
        attributes: Map<String, String>?,
    ) {
        // A null channel skips delivery and is logged at debug level. Matching compares the raw
        // channel against each holder's prefixed channel set, so with the default prefix an event
        // on demo_lobby reaches a holder created for lobby.
        channel?.let { c ->
            synchronized(activePresenceSubscriptions) {
                // filter builds a new list inside the lock, so callbacks run outside it and can
                // subscribe or unsubscribe without disturbing this iteration.
                activePresenceSubscriptions.filter { it.channels.contains(c) }
            }
                .forEach {
                    // A null userId skips every holder, since it is the same value for each one;
                    // otherwise the event carries the channel with its prefix removed and an empty
                    // map when attributes are missing.
                    it.onCallback(
                        JoinEvent(
                            userId ?: return@forEach,
                            c.rmPrefix(),
                            attributes ?: emptyMap()
                        )
                    )
                }
        } ?: log(BasePresenceClient::class.java, LogLevel.Debug) { "join Update channel is null" }
    }

    internal fun leaveUpdate(
        userId: String?,
        channel: String?,
        attributes: Map<String, String>?,
    ) {
        // Same matching and null rules as joinUpdate, delivering a LeaveEvent.
        channel?.let { c ->
            synchronized(activePresenceSubscriptions) {
                activePresenceSubscriptions.filter { it.channels.contains(c) }
            }
                .forEach {
                    it.onCallback(
                        LeaveEvent(
                            userId ?: return@forEach,
                            c.rmPrefix(),
                            attributes ?: emptyMap()
                        )
                    )
                }

        } ?: log(BasePresenceClient::class.java, LogLevel.Debug) { "leave Update channel is null" }
    }

    internal fun timeoutUpdate(
        userId: String?,
        channel: String?,
        attributes: Map<String, String>?,
    ) {
        // Same matching and null rules as joinUpdate, delivering a TimeoutEvent.
        channel?.let { c ->
            synchronized(activePresenceSubscriptions) {
                activePresenceSubscriptions.filter { it.channels.contains(c) }
            }
                .forEach {
                    it.onCallback(
                        TimeoutEvent(
                            userId ?: return@forEach,
                            c.rmPrefix(),
                            attributes ?: emptyMap()
                        )
                    )
                }

        } ?: log(BasePresenceClient::class.java, LogLevel.Debug) { "timeout Update channel is null" }
    }

    internal fun stateUpdate(
        userId: String?,
        channel: String?,
        attributes: Map<String, String>?,
    ) {
        // Handles state-change events; delivery follows joinUpdate, with an UpdateEvent as the
        // payload.
        channel?.let { c ->
            synchronized(activePresenceSubscriptions) {
                activePresenceSubscriptions.filter { it.channels.contains(c) }
            }
                .forEach {
                    it.onCallback(
                        UpdateEvent(
                            userId ?: return@forEach,
                            c.rmPrefix(),
                            attributes ?: emptyMap()
                        )
                    )
                }

        } ?: log(BasePresenceClient::class.java, LogLevel.Debug) { "status Update channel is null" }
    }

    internal fun unknownUpdate(
        userId: String?,
        channel: String?,
        attributes: Map<String, String>?,
    ) {
        // Only logs; no holder is notified.
        log(BasePresenceClient::class.java, LogLevel.Debug) { "unknown event from $userId, $channel, $attributes" }
    }

    override fun joinChannels(channels: Set<String>) {
        // Names are prefixed but get no -pnpres suffix, and no holder is registered for them.
        subscribeChannel(channels.toList().applyPrefix())
    }

    override fun leaveChannels(channels: Set<String>) {
        unsubscribeChannel(channels.toList().applyPrefix())
    }

    override fun subscribeForPresence(
        channels: Set<String>,
        callback: (PresenceEvent) -> Unit
    ): PresenceEventCallback {
        // With the default prefix, {lobby} becomes {demo_lobby}, and the holder then subscribes
        // demo_lobby-pnpres.
        val filterChannels = channels.applyPrefix().toSet()
        val callbackHolder = InternalPresenceEventCallback(filterChannels, callback)
        // The holder is added before subscribing, so an event that arrives as soon as the
        // subscription starts already finds it in the list.
        this.activePresenceSubscriptions.add(callbackHolder)
        subscribeChannel(callbackHolder.presenceChannels)
        // The holder itself is the handle that callers pass back to unsubscribeForPresence.
        return callbackHolder
    }

    override fun unsubscribeForPresence(callback: PresenceEventCallback) {
        // Handles of any other PresenceEventCallback type are ignored.
        if (callback is InternalPresenceEventCallback) {
            callback.active = false
            val channelToRemove = callback.presenceChannels.toSet()
            // This is the union of every other holder's presence channels. For example, if this
            // holder has x-pnpres and y-pnpres and another holder has y-pnpres, only x-pnpres is
            // unsubscribed.
            val otherSubscribedChannels =
                this.activePresenceSubscriptions.filter { it != callback }
                    .fold(setOf<String>()) { acc, next ->
                        acc + next.presenceChannels
                    }
            unsubscribeChannel(channelToRemove.subtract(otherSubscribedChannels).toList())
            // The filter above already excludes this holder, so removing it after the channel diff
            // does not change the result.
            this.activePresenceSubscriptions.remove(callback)
        }
    }

    override fun unsubscribeAllPresence() {
        // toList copies the list first because each unsubscribeForPresence call removes from the
        // list being walked.
        this.activePresenceSubscriptions.toList().forEach {
            unsubscribeForPresence(it)
        }
    }

    override fun whereNow(userId: String, completion: MelmeTixCallback<List<String>>) {
        // Converts the callback form and delegates to the lambda overload, which is empty in this
        // class, so completion is not called here.
        whereNow(userId, completion.toNewCallback())
    }

    override fun whereNow(userId: String, completion: (List<String>, String?) -> Unit) {
    }

    override fun hereNow(
        channels: Set<String>,
        completion: MelmeTixCallback<Map<String, List<String>>>
    ) {
        // Delegates to the lambda overload, which is empty in this class.
        hereNow(channels, completion.toNewCallback())
    }

    override fun hereNow(
        channels: Set<String>,
        completion: (Map<String, List<String>>, String?) -> Unit
    ) = Unit

    override fun getAttributes(
        userId: String,
        channels: Set<String>,
        completion: MelmeTixCallback<Map<String, Map<String, String>>>
    ) {
        // Delegates to the lambda overload, which is empty in this class.
        getAttributes(
            userId, channels, completion.toNewCallback()
        )
    }

    override fun getAttributes(
        userId: String,
        channels: Set<String>,
        completion: (Map<String, Map<String, String>>, String?) -> Unit
    ) = Unit

    /**
     * Empty here; the nullable completion is never invoked by this class.
     */
    override fun setAttributes(
        channels: Set<String>,
        attributes: Map<String, String>,
        completion: ((Map<String, String>, String?) -> Unit)?
    ) = Unit

    override fun destroy() {
        // Presence subscriptions are removed before the subclass drops all channels. Afterwards
        // the list is empty and every handle reports inactive. The client is dropped from the
        // per-SDK cache so it is not handed out again.
        sdkInstanceWithPresenceClient.values.remove(this)
        this.unsubscribeAllPresence()
        this.unsubscribeAllChannels()
    }

    /**
     * These transport hooks receive names that are already prefixed, and presence calls pass
     * -pnpres names. They are empty here.
     */
    protected open fun subscribeChannel(channels: List<String>) = Unit

    protected open fun unsubscribeChannel(channels: List<String>) = Unit

    protected open fun unsubscribeAllChannels() = Unit

    /**
     * A subclass can override this, and applyPrefix and rmPrefix both read it, so events match
     * holders only while it stays the same value.
     */
    protected open val prefix: String
        get() = "demo"

    fun Collection<String>.applyPrefix() = map { "${prefix}_$it" }

    protected fun String.rmPrefix(): String {
        // Strips the prefix and underscore only when present: demo_lobby gives lobby, and a name
        // without them is returned unchanged.
        return this.removePrefix("${prefix}_")
    }

}
