package com.torsano.ui.compose.components.cards

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import com.torsano.LoadingStatusListener
import com.torsano.Storyteller
import com.torsano.data.platform.LogcatLogger
import com.torsano.domain.bottomsheet.entities.BottomSheetModel
import com.torsano.domain.settings.entities.ActionType
import com.torsano.ui.bottomsheet.BottomSheetHeight
import com.torsano.ui.pager.OpenByStoryteller
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Runs the action of a story page, a clip or a card: links, app and store targets, sharing,
 * sheets, and the opening of stories, categories, clips and collections. What the screen itself
 * must do (show a sheet, share, close the story player before opening other content, follow the
 * loading of content it opened) comes out as [sideEffects].
 */
internal class ActionManager(
    private val loggingService: LogcatLogger,
) {
    private val mutableSideEffects = MutableSharedFlow<ActionSideEffect>(extraBufferCapacity = SIDE_EFFECT_BUFFER)
    val sideEffects: SharedFlow<ActionSideEffect> = mutableSideEffects.asSharedFlow()

    /**
     * Loading events of content this manager opened; none are passed on after [close].
     */
    private var isClosed = false
    private val loadingListener = LoadingStatusListener { event ->
        if (!isClosed) {
            mutableSideEffects.tryEmit(ActionSideEffect.MediaLoadingEvent(event))
        }
    }

    /**
     * True when the action was carried out or handed on (a link opened, a sheet, share or player
     * open requested); false when it has nothing to run or no app can take it.
     */
    suspend fun handleAction(activity: Activity, action: ActionWrapper): Boolean {
        val target = action.action
        return when (target.type) {
            ActionType.WEB, ActionType.EXTERNAL_APP -> openUri(activity, target.url)
            ActionType.IN_APP -> {
                val url = target.url ?: return false
                Storyteller.storytellerDelegate?.userNavigatedToApp(url)
                true
            }
            ActionType.STORE -> {
                val bundleId = target.playStoreBundleId ?: return false
                openUri(activity, "market://details?id=$bundleId") ||
                    openUri(activity, "https://play.google.com/store/apps/details?id=$bundleId")
            }
            ActionType.SHARE -> {
                mutableSideEffects.emit(ActionSideEffect.Share)
                true
            }
            ActionType.SHEET -> openSheet(activity, action)
            ActionType.STORY, ActionType.STORY_CATEGORY, ActionType.CLIP, ActionType.CLIP_COLLECTION ->
                openContent(activity, action)
            ActionType.NONE -> false
        }
    }

    /**
     * A story or clip screen shows the sheet itself when the action carries its page; otherwise
     * (and from cards) the SDK's instant sheet is opened over the activity.
     */
    private suspend fun openSheet(activity: Activity, action: ActionWrapper): Boolean {
        val target = action.action
        val url = target.url
        if (action !is ActionWrapper.Card && url != null) {
            val model = BottomSheetModel(url, target.sheetId, target.sheetTitle, target.sheetHeight ?: BottomSheetHeight.FULL)
            mutableSideEffects.emit(ActionSideEffect.ShowBottomSheet(OpenByStoryteller(model), target.isPrimaryAction))
            return true
        }
        val sheetId = target.sheetId ?: return false
        val appCompatActivity = activity as? AppCompatActivity ?: return false
        Storyteller.openSheetInternal(
            appCompatActivity,
            sheetId,
            { error -> loggingService.warn("Sheet action failed", error, TAG) },
            action.openedReason,
            action.analyticsContext,
        )
        return true
    }

    /**
     * From a story the player is closed first and opens the content when it is gone; from clips
     * and cards the content is opened at once and its loading reported as side effects.
     */
    private suspend fun openContent(activity: Activity, action: ActionWrapper): Boolean {
        val target = action.action
        if (action is ActionWrapper.Story) {
            mutableSideEffects.emit(
                ActionSideEffect.OpenFromStoryAndCloseCurrent(
                    PendingStoryAction(
                        storyId = target.storyId,
                        category = target.storyCategoryId,
                        clipId = target.clipId,
                        clipCollectionId = target.clipCollectionId,
                        openedReason = action.openedReason,
                        analyticsContext = action.analyticsContext,
                        actionType = target.type,
                    ),
                ),
            )
            return true
        }
        when (target.type) {
            ActionType.STORY -> Storyteller.openStoryInternal(
                activity,
                target.storyId ?: return false,
                action.openedReason,
                loadingListener,
                action.analyticsContext,
            )
            ActionType.STORY_CATEGORY -> Storyteller.openCategoryInternal(
                activity,
                target.storyCategoryId ?: return false,
                openedReason = action.openedReason,
                analyticsContext = action.analyticsContext,
                loadingListener = loadingListener,
            )
            ActionType.CLIP -> Storyteller.openCollection(
                activity,
                collectionId = target.clipCollectionId,
                clipId = target.clipId ?: return false,
                isSingleClip = true,
                openedReason = action.openedReason,
                analyticsContext = action.analyticsContext,
                loadingListener = loadingListener,
            )
            else -> Storyteller.openCollection(
                activity,
                collectionId = target.clipCollectionId ?: return false,
                openedReason = action.openedReason,
                analyticsContext = action.analyticsContext,
                loadingListener = loadingListener,
            )
        }
        return true
    }

    private fun openUri(activity: Activity, url: String?): Boolean {
        if (url.isNullOrBlank()) {
            return false
        }
        return try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            true
        } catch (e: ActivityNotFoundException) {
            loggingService.warn("No app can open $url", e, TAG)
            false
        }
    }

    /**
     * Called when the owning screen's view model is cleared.
     */
    fun close() {
        isClosed = true
    }

    private companion object {
        const val TAG = "Storyteller"
        const val SIDE_EFFECT_BUFFER = 16
    }
}
