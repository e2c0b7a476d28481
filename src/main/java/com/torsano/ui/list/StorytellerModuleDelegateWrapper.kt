/*
 * Wraps an optional host delegate and forwards each callback to it unchanged, so a null delegate
 * makes every call a no-op. The two screen callbacks return composable lambdas that fetch and run
 * the host's screen only when they are composed. User activity events are the one exception: they
 * first go to every module in Storyteller.modules and only then reach the host delegate.
 */
package com.torsano.ui.list

import android.graphics.Bitmap
import android.webkit.WebView
import androidx.compose.runtime.Composable
import com.torsano.Storyteller
import com.torsano.domain.ads.entities.StorytellerAdRequestInfo
import com.torsano.domain.entities.StorytellerCategory
import com.torsano.domain.entities.StorytellerUserActivity
import com.torsano.domain.entities.ads.StorytellerAd
import com.torsano.ui.compose.embedded.StorytellerFollowableCategoryCustomScreen

internal class StorytellerModuleDelegateWrapper(private val originalDelegate: StorytellerDelegate?) :
    StorytellerDelegate {
    override fun userNavigatedToApp(url: String) {
        originalDelegate?.userNavigatedToApp(url)
    }

    override fun configureWebView(view: WebView, url: String?, favicon: Bitmap?) {
        originalDelegate?.configureWebView(view, url, favicon)
    }

    override fun bottomSheetScreen(
        urlProvider: () -> String,
        onDismiss: () -> Unit,
    ): @Composable () -> Unit {
        // The wrapper's lambda is returned even without a host delegate; when composed it asks the
        // host for its screen and invokes it, or draws nothing if the host is null.
        return {
            originalDelegate?.bottomSheetScreen(urlProvider, onDismiss)?.invoke()
        }
    }

    override fun customScreenForCategory(): @Composable (StorytellerFollowableCategoryCustomScreen) -> Unit {
        // Same lazy pattern as bottomSheetScreen: the host's screen is looked up at composition
        // time and receives the category screen argument.
        return { it ->
            originalDelegate?.customScreenForCategory()?.invoke(it)
        }
    }

    override fun categoryFollowActionTaken(category: StorytellerCategory, isFollowing: Boolean) {
        originalDelegate?.categoryFollowActionTaken(category, isFollowing)
    }

    /**
     * With no host delegate neither onComplete nor onError is ever called, so callers waiting on
     * either callback get no answer.
     */
    override fun getAd(
        adRequestInfo: StorytellerAdRequestInfo,
        onComplete: (StorytellerAd) -> Unit,
        onError: () -> Unit,
    ) {
        originalDelegate?.getAd(adRequestInfo, onComplete, onError)
    }

    override fun onUserActivityOccurred(type: StorytellerUserActivity.EventType, data: StorytellerUserActivity) {
        // Registered modules are notified before the original delegate
        Storyteller.modules.forEach { module ->
            module.onUserActivityOccurred(type, data)
        }
        originalDelegate?.onUserActivityOccurred(type, data)
    }
}
