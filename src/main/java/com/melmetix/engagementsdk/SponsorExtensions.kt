/*
 * Caches one sponsor client per MelmeTixKotlin hashCode. The first call builds it from the
 * configuration, scopes, network client, current profile and the instance's chat() client, so
 * chat() is also called then.
 */
package com.melmetix.engagementsdk

import com.melmetix.common.MelmeTixKotlin
import com.melmetix.common.profile
import com.melmetix.engagementsdk.sponsorship.ISponsor

private val sdkInstanceWithSponsorClient = mutableMapOf<Int, ISponsor>()

fun MelmeTixKotlin.sponsor(): ISponsor {
    return sdkInstanceWithSponsorClient.getOrPut(this@sponsor.hashCode()) {
        ISponsor.getInstance(
            sdkConfigurationOnce,
            sdkScope,
            uiScope,
            networkClient,
            profile().currentProfileOnce,
            chat()
        )
    }
}
