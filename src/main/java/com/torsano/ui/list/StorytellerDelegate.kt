package com.torsano.ui.list

import android.graphics.Bitmap
import android.webkit.WebView
import androidx.compose.runtime.Composable
import com.torsano.domain.ads.entities.StorytellerAdRequestInfo
import com.torsano.domain.entities.StorytellerCategory
import com.torsano.domain.entities.StorytellerUserActivity
import com.torsano.domain.entities.ads.StorytellerAd
import com.torsano.ui.compose.embedded.StorytellerFollowableCategoryCustomScreen

/**
 * Every member is abstract, so an implementation must provide all of them. Only getAd has a
 * default, an empty onComplete, so a caller that omits it discards the returned ad; onError must
 * always be supplied. bottomSheetScreen and customScreenForCategory return composables rather than
 * showing anything themselves; a null from customScreenForCategory means no custom screen.
 */
interface StorytellerDelegate {

    /**
     * Returns the composable content of a bottom sheet. [urlProvider] supplies the URL
     * to show and [onDismiss] is invoked to close the sheet.
     */
    fun bottomSheetScreen(urlProvider: () -> String, onDismiss: () -> Unit): (@Composable () -> Unit)

    /**
     * The `getAd` method is used by the class implementing this delegate to
     * retrieve information about whether Storyteller should display any ads.
     *
     * For optimal results, please provide the specific ad dimensions
     * from your viewing context in the function's signature.
     */
    fun getAd(
        adRequestInfo: StorytellerAdRequestInfo,
        onComplete: (StorytellerAd) -> Unit = {},
        onError: () -> Unit
    )

    /**
     * The `customScreenForCategory` method supplies the composable that renders
     * a custom screen for a followable category.
     *
     *  Return a composable taking a `StorytellerFollowableCategoryCustomScreen`
     *  if you want to show a custom thank you or
     *  welcome screen when a category is followed or un followed
     *
     *  Return null if you don't want to show any screen
     */
    fun customScreenForCategory(): (@Composable (StorytellerFollowableCategoryCustomScreen) -> Unit)?

    /**
     * Called when the user is navigated from the player to a location within the app.
     */
    fun userNavigatedToApp(url: String)

    /**
     * Storyteller informs client apps when the user engages in certain supported
     * actions in order to track what users are doing in the app
     */
    fun onUserActivityOccurred(
        type: StorytellerUserActivity.EventType,
        data: StorytellerUserActivity,
    )

    /**
     * When a user decides to follow or un follow a content category, the
     * categoryFollowActionTaken event will be fired with the new following state.
     */
    fun categoryFollowActionTaken(category: StorytellerCategory, isFollowing: Boolean)

    /**
     * Called when a Storyteller web view is set up, so that clients can apply
     * their own web view configuration.
     *
     * @param view the web view being configured
     * @param url the url to be shown in the web view
     * @param favicon the page icon, if any
     */
    fun configureWebView(view: WebView, url: String?, favicon: Bitmap?)
}
