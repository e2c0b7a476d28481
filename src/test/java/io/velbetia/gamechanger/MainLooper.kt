package io.velbetia.gamechanger

import android.os.Looper
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.robolectric.Shadows.shadowOf

/**
 * Lets the main looper deliver what the app posts to it (OkHttpAdapter hands responses to the main
 * thread) until done holds; fails after timeoutMillis.
 */
fun runMainLooperUntil(timeoutMillis: Long = 10_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMillis
    while (!done()) {
        check(System.currentTimeMillis() < end) { "no answer within $timeoutMillis ms" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}

/** Runs a suspending call from the test (the main thread) until it returns, see runMainLooperUntil. */
fun <T> awaitOnMainLooper(timeoutMillis: Long = 10_000, block: suspend () -> T): T {
    @Suppress("OPT_IN_USAGE")
    val result = GlobalScope.async(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) { block() }
    runMainLooperUntil(timeoutMillis) { result.isCompleted }
    @Suppress("OPT_IN_USAGE")
    return result.getCompleted()
}
