package com.melmetix.widget

import com.melmetix.engagementsdk.publicapis.MelmeTixEmptyResponse
import com.melmetix.network.NetworkResult

class DeleteWidgetResultLog(private val networkResult: NetworkResult) : () -> String {
    override fun invoke(): String {
        // The type shown is always MelmeTixEmptyResponse, whatever networkResult holds.
        return "Type: ${MelmeTixEmptyResponse::class} , network Result: $networkResult "
    }
}
