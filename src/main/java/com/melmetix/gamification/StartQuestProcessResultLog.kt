package com.melmetix.gamification

import com.melmetix.network.NetworkResult

/** Builds the debug message that logs a processed network result */
internal class StartQuestProcessResultLog(val processResult: NetworkResult) :
    () -> Any? {
    /**
     * Produces "Process Result: " followed by the result's toString.
     */
    override fun invoke(): String {
        return "Process Result: $processResult"
    }
}
