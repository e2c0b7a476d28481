package com.melmetix.engagementsdk

import com.melmetix.common.MelmeTixKotlin
import com.melmetix.common.profile
import com.melmetix.engagementsdk.gamification.Badges

/**
 * One Badges client per MelmeTixKotlin instance, keyed by hashCode; the first badges() call
 * creates it and later calls reuse it.
 */
private val sdkInstanceWithBadgeClient: MutableMap<Int, Badges> = mutableMapOf()

fun MelmeTixKotlin.badges(): Badges {
    val hashCode = hashCode()
    return if (sdkInstanceWithBadgeClient.containsKey(hashCode)) {
        sdkInstanceWithBadgeClient[hashCode]!!
    } else {
        Badges.getInstance(
            sdkConfigurationOnce, profile().currentProfileOnce, uiScope,
            sdkScope, networkClient
        ).apply { sdkInstanceWithBadgeClient[hashCode] = this }
    }

}
