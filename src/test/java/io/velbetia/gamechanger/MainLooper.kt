package io.velbetia.gamechanger

import android.os.Looper
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.robolectric.Shadows.shadowOf

/**
 * Runs a suspending call from the test (the main thread), letting the main looper deliver what the
 * app posts to it (OkHttpAdapter hands responses to the main thread) until the call returns.
 */
fun <T> awaitOnMainLooper(timeoutMillis: Long = 10_000, block: suspend () -> T): T {
    @Suppress("OPT_IN_USAGE")
    val result = GlobalScope.async(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) { block() }
    val end = System.currentTimeMillis() + timeoutMillis
    while (!result.isCompleted) {
        check(System.currentTimeMillis() < end) { "no answer within $timeoutMillis ms" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    @Suppress("OPT_IN_USAGE")
    return result.getCompleted()
}
