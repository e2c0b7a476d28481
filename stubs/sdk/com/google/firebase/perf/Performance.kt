/*
 * Stand-in for Firebase Performance Monitoring (not served by the registry): only what the app calls.
 * A trace measures its time on the device and writes it to the log; nothing is sent anywhere.
 */
package com.google.firebase.perf

import com.google.firebase.Firebase
import com.google.firebase.perf.metrics.Trace

class FirebasePerformance private constructor() {
    fun newTrace(name: String) = Trace(name)

    companion object {
        private val instance = FirebasePerformance()

        @JvmStatic
        fun getInstance() = instance
    }
}

val Firebase.performance: FirebasePerformance
    get() = FirebasePerformance.getInstance()
