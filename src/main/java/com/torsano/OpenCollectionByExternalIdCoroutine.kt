/*
 * Opens a clip collection from a deep link, but only after the collection is confirmed to hold
 * valid clips. Each failure is reported as a LoadingError through the given listener rather than
 * thrown: an empty collection becomes ContentNotFoundError, and an unusable activity becomes
 * GenericError. On success, ClipActivity is launched with the listener wrapped together with a
 * main-looper Handler.
 */
package com.torsano

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.torsano.cliprefactoring.presentation.clip.ClipActivity
import com.torsano.data.platform.Logger
import com.torsano.domain.entities.OpenedReason
import com.torsano.domain.entities.StorytellerError

internal suspend fun openCollectionByExternalId(
    collectionId: String,
    loadingStatusListener: LoadingStatusListener,
    activity: Activity,
    fullDeeplink: String?
) {
    // The suspending check runs before any UI work, so an empty collection never opens a screen.
    val isValid = Storyteller.clipCollectionValidateUseCase.hasItems(collectionId)
    if (!isValid) {
        Logger.log(
            Storyteller.loggingService,
            "Storyteller.openCollectionByExternalId: collection is empty or has no valid clips, collectionId: $collectionId"
        )
        loadingStatusListener.onEvent(LoadingError(StorytellerError.ContentNotFoundError))
        // Return here so that ClipActivity is not launched after the error has been reported.
        return
    }

    // Starting an activity from one that is finishing or destroyed is skipped and reported
    // instead.
    if (!activity.isFinishing && !activity.isDestroyed) {
        val mainThreadHandler = Handler(Looper.getMainLooper())
        // A null deep link is passed as an empty string, and clipId is null because a collection,
        // not a single clip, is opened.
        ClipActivity.launch(
            activity = activity,
            clipGroupId = collectionId,
            sourceDeepLink = fullDeeplink ?: "",
            openedReason = OpenedReason.DEEPLINK,
            clipId = null,
            loadingStatusListener = SecondaryClipComparator(loadingStatusListener, mainThreadHandler),
            isCollection = true
        )
    } else {
        Logger.log(
            Storyteller.loggingService,
            "Storyteller.openCollectionByExternalId: activity is destroyed or finishing, cannot start ClipActivity"
        )
        loadingStatusListener.onEvent(LoadingError(StorytellerError.GenericError(IllegalStateException("Activity is destroyed or finishing"))))
    }
}
