/*
 * Sends each media loading event to the ResultReceiver that the launcher put in the activity's
 * intent, with result code 1002 and the bundle key media_loading_event_listener.
 */
package com.torsano.cliprefactoring.presentation.clip

import android.os.ResultReceiver
import androidx.core.content.IntentCompat
import androidx.core.os.bundleOf
import com.torsano.MediaLoadingEvent

internal class MediaLoadingListener(
    private val activity: ClipActivity
) : (MediaLoadingEvent) -> Unit {
    override fun invoke(event: MediaLoadingEvent) {
        // The receiver is read from the intent again on every event; when the intent has no
        // receiver, the event is dropped.
        val resultReceiver =
            IntentCompat.getParcelableExtra(
                activity.intent,
                "ARG_RESULT_RECEIVER",
                ResultReceiver::class.java,
            )

        resultReceiver?.send(
            1002,
            bundleOf("media_loading_event_listener" to event),
        )
    }
}
