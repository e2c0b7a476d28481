/*
 * Connects the Storyteller SDK's delegate callbacks to the app. Each user-activity event is
 * flattened into a string map and passed to AnalyticsManager under the event type's name. A URL
 * the SDK hands back to the app becomes an Intent that brings MainActivity forward with that URL
 * as an extra. The web view, ad, bottom-sheet and category callbacks have empty bodies. The only
 * state is the host FragmentActivity from the constructor, which is used to start that activity.
 */
package io.velbetia.gamechanger.storyteller

import android.content.Intent
import android.graphics.Bitmap
import android.util.Log
import android.webkit.WebView
import androidx.compose.runtime.Composable
import androidx.fragment.app.FragmentActivity
import com.torsano.domain.ads.entities.StorytellerAdRequestInfo
import com.torsano.domain.entities.StorytellerCategory
import com.torsano.domain.entities.StorytellerUserActivity
import com.torsano.domain.entities.ads.StorytellerAd
import com.torsano.ui.compose.embedded.StorytellerFollowableCategoryCustomScreen
import com.torsano.ui.list.StorytellerDelegate
import io.velbetia.gamechanger.MainActivity
import io.velbetia.gamechanger.helpers.AnalyticsManager

class StorytellerGlobalDelegate(
    private val fragmentActivity: FragmentActivity
) : StorytellerDelegate {

    private val PLAYER_PROFILE_DEEPLINK_PREFIX = "app://player-profile/"
    /**
     * The log tag is the runtime class's simple name.
     */
    private val TAG = this::class.simpleName

    override fun configureWebView(view: WebView, url: String?, favicon: Bitmap?) {}

    override fun getAd(
        adRequestInfo: StorytellerAdRequestInfo,
        onComplete: (StorytellerAd) -> Unit,
        onError: () -> Unit
    ) { }

    override fun bottomSheetScreen(urlProvider: () -> String, onDismiss: () -> Unit): @Composable () -> Unit = { }

    override fun customScreenForCategory(): @Composable (StorytellerFollowableCategoryCustomScreen) -> Unit = { }
    override fun categoryFollowActionTaken(category: StorytellerCategory, isFollowing: Boolean) { }

    // Flattens the activity into string values, leaving out fields that are null.
    private fun StorytellerUserActivity.toMap(): Map<String, String> = mapOf(
        "storyId" to storyId,
        "storyTitle" to storyTitle,
        "storyDisplayTitle" to storyDisplayTitle,
        "storyReadStatus" to storyReadStatus,
        "clipId" to clipId,
        "clipTitle" to clipTitle,
        "clipActionType" to clipActionType,
        "clipActionUrl" to clipActionUrl,
        "clipActionText" to clipActionText,
        "actionClass" to actionClass,
        "tappedClipActionText" to tappedClipActionText,
        "tappedClipActionUrl" to tappedClipActionUrl,
        "tappedClipActionType" to tappedClipActionType,
        "clipFeedType" to clipFeedType,
        "pageId" to pageId,
        "pageType" to pageType,
        "pageTitle" to pageTitle,
        "pageActionType" to pageActionType,
        "pageActionText" to pageActionText,
        "pageActionUrl" to pageActionUrl,
        "itemTitle" to itemTitle,
        "actionText" to actionText,
        "containerTitle" to containerTitle,
        "searchFrom" to searchFrom,
        "searchTerm" to searchTerm,
        "searchSort" to searchSort,
        "searchFilter" to searchFilter,
        "initialInput" to initialInput,
        "storyPlaybackMode" to storyPlaybackMode,
        "openedReason" to openedReason,
        "dismissedReason" to dismissedReason,
        "adId" to adId,
        "advertiserName" to advertiserName,
        "adType" to adType,
        "adFormat" to adFormat,
        "adResponseIdentifier" to adResponseIdentifier,
        "adPlacement" to adPlacement,
        "pollAnswerId" to pollAnswerId,
        "triviaQuizAnswerId" to triviaQuizAnswerId,
        "triviaQuizId" to triviaQuizId,
        "triviaQuizQuestionId" to triviaQuizQuestionId,
        "triviaQuizTitle" to triviaQuizTitle,
        "shareMethod" to shareMethod,
        "collection" to collection,
        "categoryId" to categoryId,
        "categoryName" to categoryName,
        "categoryType" to categoryType,
        "location" to location,
        "sheetId" to sheetId,
        "sheetTitle" to sheetTitle,
        "cardActionType" to cardActionType,
        "cardActionUrl" to cardActionUrl,
        "cardAspectRatio" to cardAspectRatio,
        "cardBackgroundType" to cardBackgroundType,
        "cardCollectionId" to cardCollectionId,
        "cardId" to cardId,
        "cardSubtitle" to cardSubtitle,
        "cardTitle" to cardTitle,
    ).mapNotNull { (key, value) -> value?.let { key to it } }.toMap() + mapOf(
        "clipHasAction" to clipHasAction,
        "isLive" to isLive,
        "captionsEnabled" to captionsEnabled,
        "pageHasAction" to pageHasAction,
        "isInitialBuffering" to isInitialBuffering,
        "clipHasSecondaryActions" to clipHasSecondaryActions,
        "isSuggestion" to isSuggestion,
    ).mapNotNull { (key, value) -> value?.let { key to it.toString() } }.toMap() + mapOf(
        "pageIndex" to pageIndex,
        "actionIndex" to actionIndex,
        "clipIndex" to clipIndex,
        "storyPageCount" to storyPageCount,
        "storyIndex" to storyIndex,
        "pagesViewedCount" to pagesViewedCount,
        "collectionClipCount" to collectionClipCount,
        "clipsViewed" to clipsViewed,
        "sheetSize" to sheetSize,
        "cardIndex" to cardIndex,
        "triviaQuizScore" to triviaQuizScore,
        "loopsViewed" to loopsViewed,
    ).mapNotNull { (key, value) -> value?.let { key to it.toString() } }.toMap() + mapOf(
        "contentLength" to contentLength,
        "timeSinceBufferingBegan" to timeSinceBufferingBegan,
        "durationViewed" to durationViewed,
    ).mapNotNull { (key, value) -> value?.let { key to it.toString() } }.toMap()

    /**
     * Called by the SDK for each user activity and forwarded unchanged to analytics, with the enum
     * constant's name as the event name.
     */
    override fun onUserActivityOccurred(
        type: StorytellerUserActivity.EventType,
        data: StorytellerUserActivity,
    ) {
        Log.d(TAG, "onUserActivityOccurred: ")
        // toMap keeps the string fields as they are and turns the Boolean, count and duration
        // fields into strings with toString. It drops every null field, then joins the four groups
        // with plus; the keys are all distinct, so no group overwrites another. For example,
        // storyId "s1", isLive true and a null clipIndex give {storyId=s1, isLive=true}.
        AnalyticsManager.sendEvent(
            type.name,
            data.toMap()
        )
    }

    /**
     * The SDK calls this when content asks to move into the host app; the URL is passed on without
     * checking.
     */
    override fun userNavigatedToApp(url: String) {
        Log.i(TAG, "user navigated to app. URL: '$url'")

        val intent = Intent(fragmentActivity, MainActivity::class.java).apply {
            // With CLEAR_TOP and SINGLE_TOP together, an existing MainActivity in the task gets
            // this intent via onNewIntent, and the activities above it are closed. Without the
            // flags, another MainActivity would be stacked.
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // The receiving side must read the link back under this exact extra key.
            putExtra("NAV_DEEP_LINK_URL", url)
        }
        // The intent starts from an activity context, so it needs no NEW_TASK flag.
        fragmentActivity.startActivity(intent)
    }
}
