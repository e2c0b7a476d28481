package com.torsano.domain.usecases.attributes

import com.torsano.device.userattibutes.UserAttributeStore

/**
 * Attributes of the app's user, kept on the device and sent with the SDK's content requests.
 */
class StorytellerUserAttributes internal constructor(
    private val userAttributeStore: UserAttributeStore,
) {
    /**
     * The user's language; null removes it.
     */
    var locale: String?
        get() = userAttributeStore.getAllAttributes()["locale"]
        set(value) {
            userAttributeStore.setAttribute("locale", value)
        }

    /**
     * All attributes set on the device, sent with the SDK's content and search requests.
     */
    val customAttributes: Map<String, String>
        get() = userAttributeStore.getAllAttributes()

    /**
     * Sets an attribute of the app's own; a null value removes it.
     */
    fun setCustomAttribute(key: String, value: String?) {
        userAttributeStore.setAttribute(key, value)
    }
}
