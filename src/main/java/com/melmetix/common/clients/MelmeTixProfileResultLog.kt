package com.melmetix.common.clients

import com.melmetix.engagementsdk.MelmeTixProfile
import com.melmetix.network.NetworkResult

/**
 * Message lambda naming the MelmeTixProfile type alongside the network result text.
 */
class MelmeTixProfileResultLog(private val networkResult: NetworkResult) : () -> Any? {
    override fun invoke(): Any? {
        return "Type: ${MelmeTixProfile::class} , network Result: $networkResult "
    }
}
