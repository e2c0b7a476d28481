package com.torsano.cliprefactoring.domain.usecase.clip

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ResultReceiver
import androidx.core.os.BundleCompat
import com.torsano.LoadingError
import com.torsano.LoadingStatusListener
import com.torsano.MediaLoadingEvent
import com.torsano.cliprefactoring.data.datasource.clip.ClipMemoryDataSource
import com.torsano.cliprefactoring.data.repository.ClipRepositoryImpl
import com.torsano.cliprefactoring.domain.model.clip.ClipKey
import com.torsano.cliprefactoring.presentation.clip.ClipActivityLauncher
import com.torsano.domain.entities.OpenedReason
import com.torsano.domain.entities.StorytellerError
import com.torsano.remote.common.result.OperationResult

/**
 * Checks that a clip collection has clips before a player is opened on it, and opens it.
 */
internal class ValidateClipCollectionUseCase(private val repository: ClipRepositoryImpl) {
    suspend fun hasItems(collectionId: String): Boolean {
        // The collection's Default feed is loaded afresh, with the default page size.
        val key = ClipKey(collection = collectionId, type = ClipKey.Type.Default)
        return when (val result = repository.loadClipFeed(true, key, 0, null, false)) {
            is OperationResult.Success -> result.value.clips.isNotEmpty()
            is OperationResult.Failure -> {
                // When the load fails, any feed already cached under the same key decides the
                // result. With no cached feed the result is false.
                val cache = repository.cacheDataSource as ClipMemoryDataSource
                val cached = cache.getFeed(key)
                cached != null && cached.clips.isNotEmpty()
            }
        }
    }

    /**
     * Opens the clips player on a collection. A non-blank collection id is checked first unless a
     * single clip is opened: a collection without clips is reported as ContentNotFoundError and
     * nothing is opened. The player's loading events reach [loadingListener].
     */
    suspend fun openCollection(
        activity: Activity,
        collectionId: String?,
        initialCategory: String?,
        clipId: String?,
        isSingleClip: Boolean,
        isAnimated: Boolean,
        isPtrEnabled: Boolean,
        openedReason: OpenedReason,
        analyticsContext: Map<String, String>?,
        loadingListener: LoadingStatusListener,
    ) {
        if (!isSingleClip && !collectionId.isNullOrBlank() && !hasItems(collectionId)) {
            loadingListener.onEvent(LoadingError(StorytellerError.ContentNotFoundError))
            return
        }
        if (!canLaunchFrom(activity, loadingListener)) return
        ClipActivityLauncher().launch(
            context = activity,
            collectionId = collectionId.orEmpty(),
            clipId = clipId.orEmpty(),
            openedReason = openedReason,
            analyticsContext = analyticsContext,
            resultReceiver = LoadingEventReceiver(loadingListener),
            embeddedCategoryId = initialCategory,
            animated = isAnimated,
            isPtrEnabled = isPtrEnabled,
            isSingleClip = isSingleClip,
        )
    }

    /**
     * Opens the clips player on the clip with external id [externalId] in [collectionId], after
     * the same check of the collection as [openCollection].
     */
    suspend fun openCollectionByExternalId(
        activity: Activity,
        collectionId: String,
        externalId: String?,
        loadingListener: LoadingStatusListener,
    ) {
        if (!hasItems(collectionId)) {
            loadingListener.onEvent(LoadingError(StorytellerError.ContentNotFoundError))
            return
        }
        if (!canLaunchFrom(activity, loadingListener)) return
        ClipActivityLauncher().launch(
            context = activity,
            collectionId = collectionId,
            clipId = externalId.orEmpty(),
            openedReason = OpenedReason.DEEPLINK,
            analyticsContext = null,
            resultReceiver = LoadingEventReceiver(loadingListener),
            useExternalId = true,
        )
    }

    /**
     * The check may suspend, so the activity is looked at afterwards: a finishing or destroyed
     * one cannot start the player, and the listener gets a GenericError.
     */
    private fun canLaunchFrom(activity: Activity, loadingListener: LoadingStatusListener): Boolean {
        if (activity.isFinishing || activity.isDestroyed) {
            loadingListener.onEvent(
                LoadingError(StorytellerError.GenericError(IllegalStateException("Activity is destroyed or finishing")))
            )
            return false
        }
        return true
    }

    /**
     * Receives the events the clips player sends back (code 1002, key
     * media_loading_event_listener) on the main thread and hands them to [listener].
     */
    private class LoadingEventReceiver(
        private val listener: LoadingStatusListener,
    ) : ResultReceiver(Handler(Looper.getMainLooper())) {
        override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
            if (resultCode != 1002 || resultData == null) return
            BundleCompat.getParcelable(resultData, "media_loading_event_listener", MediaLoadingEvent::class.java)
                ?.let(listener::onEvent)
        }
    }
}
