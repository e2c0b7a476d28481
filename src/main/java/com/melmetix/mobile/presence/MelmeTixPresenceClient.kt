package com.melmetix.mobile.presence

import com.melmetix.common.model.SdkConfiguration
import com.melmetix.engagementsdk.MelmeTixProfile
import com.melmetix.engagementsdk.publicapis.MelmeTixCallback
import com.melmetix.mobile.presence.models.PresenceEvent
import com.melmetix.mobile.presence.models.PresenceEventCallback
import com.melmetix.utils.Once
import kotlinx.coroutines.CoroutineScope

/**
 * MelmeTixPresenceClient is a class that allows you to retrieve presence information for a user in relation to
 * their joined channels. Presence is simply the real-time status of users connected to a channel. The status can be
 * represented as any set of data indicating a user's online status. For example: whether they are listening to a
 * unique podcast, or if they have been online for the past five minutes.
 */
interface MelmeTixPresenceClient {

    /**
     * getAttributes allows you to retrieve attributes for other users in relation the specific channels you subscribe
     * to. Attributes are a set of key-value pairs that can be temporarily associated with a user.
     *
     * @param userId userId to retrieve attributes for.
     * @param channels channels to retrieve attributes from.
     * @param completion called with the result or an error.
     */
    @Deprecated(
        message = "Use getAttributes",
        replaceWith = ReplaceWith("getAttributes(String,Set<String>,com.melmetix.common.MelmeTixCallback<Map<String, Map<String, String>>>")
    )
    /**
     * Callback-object form of getAttributes. The lambda overload below takes the same userId and
     * channels.
     */
    fun getAttributes(
        userId: String,
        channels: Set<String>,
        completion: MelmeTixCallback<Map<String, Map<String, String>>>
    )

    /**
     * Both result and error are nullable, so a caller has to check each one and not assume either
     * is set.
     */
    fun getAttributes(
        userId: String,
        channels: Set<String>,
        completion: (result: Map<String, Map<String, String>>?, error: String?) -> Unit
    )

    /**
     * hereNow allows you to retrieve a list of users currently joined to a specific channel.
     *
     * @param channels channels to retrieve users from.
     * @param completion called with the result or an error.
     */
    @Deprecated(
        message = "Use hereNow",
        replaceWith = ReplaceWith("hereNow(Set<String>,com.melmetix.common.MelmeTixCallback<Map<String, List<String>>>")
    )
    fun hereNow(
        channels: Set<String>,
        completion: MelmeTixCallback<Map<String, List<String>>>
    )

    /**
     * Lambda form of hereNow. As with getAttributes, result and error are both nullable and must
     * each be checked.
     */
    fun hereNow(
        channels: Set<String>,
        completion: (result: Map<String, List<String>>?, error: String?) -> Unit
    )

    /**
     * joinChannels joins presence related to Channels provided.
     */
    fun joinChannels(
        channels: Set<String>
    )

    /**
     * leaveChannels leaves presence related to Channels provided.
     */
    fun leaveChannels(
        channels: Set<String>
    )

    /**
     * Set attributes for specific channels associated to the current user.
     * @param channels Where to set the attributes
     * @param attributes set of key-value pairs to assign to a channels
     */
    fun setAttributes(
        channels: Set<String>,
        attributes: Map<String, String>,
        completion: ((result: Map<String, String>?, error: String?) -> Unit)? = null
    )

    /**
     * subscribe start subscribing to any presence related events for the channels and notify changes back via callback supplied.
     */
    fun subscribeForPresence(
        channels: Set<String>,
        callback: (event: PresenceEvent) -> Unit
    ): PresenceEventCallback

    /**
     * unsubscribeForPresence removes the presence subscription behind the callback provided.
     */
    fun unsubscribeForPresence(
        callback: PresenceEventCallback
    )

    /**
     * Unlike unsubscribeForPresence, this takes no PresenceEventCallback handle, so it is not
     * limited to one subscription.
     */
    fun unsubscribeAllPresence()

    /**
     * whereNow allows you to retrieve a list of Channels the user is currently subscribed to.
     *
     * @param userId user to retrieve channels for.
     * @param completion called with the result or an error.
     */
    @Deprecated(
        message = "Use whereNow",
        replaceWith = ReplaceWith("whereNow(String,com.melmetix.common.MelmeTixCallback<List<String>>")
    )
    fun whereNow(
        userId: String,
        completion: MelmeTixCallback<List<String>>
    )

    /**
     * Lambda form of whereNow. Result and error are both nullable, so each needs a check.
     */
    fun whereNow(userId: String, completion: (result: List<String>?, error: String?) -> Unit)

    /**
     * destroy releases this client.
     */
    fun destroy()

    /**
     * getInstance builds a new client on every call. Reuse per SDK instance happens in
     * presenceClient(), not here.
     */
    companion object {

        /**
         * getInstance is for internal use.
         *
         * @param sdkConfigurationOnce: SDK configuration of Application Id
         *
         * @param currentProfileOnce: MelmeTix use profile
         *
         * @param sdkScope: Coroutine scope for the SDK.
         *
         * @param completion: To inform if instance is ready or not
         *
         * @return instance of MelmeTixPresenceClient.
         */
        fun getInstance(
            sdkConfigurationOnce: Once<SdkConfiguration>,
            currentProfileOnce: Once<MelmeTixProfile>,
            sdkScope: CoroutineScope,
            completion: (success: Boolean) -> Unit
        ): MelmeTixPresenceClient {
            // The client is returned at once. Readiness is reported later through completion, so
            // the instance may be used before setup finishes.
            return PubnubPresenceClient(
                configurationOnce = sdkConfigurationOnce,
                currentProfileOnce = currentProfileOnce,
                sdkScope = sdkScope,
                completion = completion
            )
        }
    }
}
