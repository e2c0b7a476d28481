/* Stand-in for Firebase Performance Monitoring's trace (not served by the registry): only what the app calls. */
package com.google.firebase.perf.metrics

import android.os.SystemClock
import android.util.Log

class Trace internal constructor(private val name: String) {
    private var startedAt = 0L

    fun start() {
        startedAt = SystemClock.elapsedRealtime()
    }

    fun stop() {
        Log.d("Trace", "$name took ${SystemClock.elapsedRealtime() - startedAt} ms")
    }
}
