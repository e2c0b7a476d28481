/*
 * Suspend action that opens a clip collection screen. It can first check that the collection has
 * items, then checks that the activity is still alive. It then starts ClipActivityLauncher with a
 * listener built from the callback and a main-looper Handler. Each failed check reports a
 * LoadingError to the callback and returns without launching.
 */
package com.torsano

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.torsano.cliprefactoring.presentation.clip.ClipActivityLauncher
import com.torsano.domain.entities.OpenedReason
import com.torsano.domain.entities.StorytellerError
import kotlinx.coroutines.CoroutineScope

internal class OpenCollectionCoroutine(
    private val skipValidation: Boolean,
    private val collectionId: String?,
    private val callback: LoadingStatusListener,
    private val activity: Activity,
    private val tag: String?,
    private val openedReason: OpenedReason,
    private val extras: Map<*, *>,
    private val source: String?,
    private val showProgress: Boolean,
    private val fullscreen: Boolean,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Validation runs only when it is not skipped and the id has non-whitespace text; a null
        // or blank id goes straight to the activity check.
        if (!skipValidation && !collectionId.isNullOrBlank()) {
            val useCase = Storyteller.clipCollectionValidateUseCase
            val hasItems = useCase.hasItems(collectionId)
            if (!hasItems)  {
                 val loggingService = Storyteller.loggingService
                 val message = "Storyteller.openCollection: collection is empty or has no valid clips, collectionId: $collectionId"
                 loggingService.error(message)
                 // An empty collection reports ContentNotFoundError, which is distinct from the
                 // GenericError used for a dead activity.
                 callback.onEvent(LoadingError(StorytellerError.ContentNotFoundError))
                 return
             }
        }
        val isFinishing = activity.isFinishing
        // A finishing or destroyed activity cannot host the new screen, so the failure goes to the
        // callback instead of a launch.
        if (isFinishing || activity.isDestroyed) {
            val loggingService = Storyteller.loggingService
            val exception = IllegalStateException("Activity is destroyed or finishing")
            val message = "Storyteller.openCollection: activity is destroyed or finishing, cannot start ClipActivity"
            loggingService.error(message)
            callback.onEvent(LoadingError(StorytellerError.GenericError(exception)))
            return
        }
        val handler = Handler(Looper.getMainLooper())
        val listener = ClipActionsKt(callback, handler)
        // A null id or tag reaches the launcher as an empty string.
        val collectionIdOrEmpty = collectionId ?: ""
        val tagOrEmpty = tag ?: ""
        ClipActivityLauncher.start(
            activity, collectionIdOrEmpty, tagOrEmpty, openedReason, extras,
            listener = listener, source = source, showProgress = showProgress,
            fullscreen = fullscreen, skipValidation = skipValidation,
        )
    }
}
