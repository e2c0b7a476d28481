package com.torsano.data.interactions.daemons

import com.torsano.domain.entities.StorytellerUserActivity
import com.torsano.domain.entities.TrackingActivity
import com.torsano.domain.usecases.analytics.UserActivityTracker
import com.torsano.remote.api.AuthorizedApiService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Delivers the SDK's user activity: each activity goes at once to the app's delegate, and is
 * queued for the activity endpoint, which gets the queue in one bulk request once [BATCH_SIZE]
 * activities are waiting or [FLUSH_DELAY_MS] after the first one was queued. Tracking pixels are
 * fired one by one.
 */
internal class InteractionsDaemonController(
    private val apiService: AuthorizedApiService,
    private val scope: CoroutineScope,
    private val userActivityTracker: UserActivityTracker = UserActivityTracker(),
) {
    private val pending = mutableListOf<StorytellerUserActivity>()
    private var flushJob: Job? = null
    private val pixelClient by lazy { OkHttpClient() }

    fun trackActivity(activity: StorytellerUserActivity) {
        activity.eventType?.let { userActivityTracker.record(it, activity) }
        val sendNow = synchronized(pending) {
            pending.add(activity)
            pending.size >= BATCH_SIZE
        }
        if (sendNow) {
            flush()
        } else if (flushJob?.isActive != true) {
            flushJob = scope.launch {
                delay(FLUSH_DELAY_MS)
                flush()
            }
        }
    }

    fun trackPixel(activity: TrackingActivity) {
        if (activity.trackingPixelUrl.isBlank()) return
        scope.launch {
            runCatching {
                pixelClient.newCall(Request.Builder().url(activity.trackingPixelUrl).get().build())
                    .execute().close()
            }
        }
    }

    /** Sends what is queued in one bulk request; a failed request drops that batch. */
    fun flush() {
        val batch = synchronized(pending) {
            pending.toList().also { pending.clear() }
        }
        if (batch.isEmpty()) return
        scope.launch {
            runCatching { apiService.recordActivityBulk(batch).execute() }
        }
    }

    private companion object {
        const val BATCH_SIZE = 20
        const val FLUSH_DELAY_MS = 5_000L
    }
}
