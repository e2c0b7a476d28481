package io.velbetia.gamechanger

import android.os.Looper
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import host.AppHost
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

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

/**
 * The club-API and content-API stand-ins, a phone that has been through the onboarding, and a frame every
 * 16 ms of the looper's clock, as the display gives them: endless animations (loading indicators) ask for
 * each next frame, which Robolectric otherwise hands over at once, for ever.
 */
fun startStandInsWithDisplayFrames() {
    AppHost.clubApi()
    AppHost.contentApi()
    AppHost.onboarded()
    ShadowChoreographer.setPaused(true)
    ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
}
