/*
 * Hosts the clip viewer as Compose content. onCreate injects dependencies, turns the intent extras
 * into a ClipActivityStartArgs and either finishes or renders ClipContent with them. onDestroy
 * sends the current scrollTileKey back through an optional ResultReceiver extra and releases every
 * id in pendingCompletionIds on the dismiss coordinator. Injection must come before parsing,
 * because a failed parse logs through the lateinit logger. The companion keeps one shared Json
 * instance, which decodes the theme extra.
 */
package com.torsano.cliprefactoring.presentation.clip

import android.content.Intent
import android.os.Bundle
import android.os.ResultReceiver
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.IntentCompat
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import com.torsano.data.platform.LogcatLogger
import com.torsano.domain.entities.theme.builders.UiTheme
import com.torsano.ui.common.utils.OpenedReasonParser
import com.torsano.ui.compose.ScrollTileModel
import com.torsano.ui.di.StorytellerComponent
import com.torsano.ui.di.StorytellerComponents
import com.torsano.ui.pager.screenevents.DecrementParticipants
import com.torsano.ui.pager.screenevents.ScreenDismissManager
import com.torsano.ui.search.SearchInput
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * Activity hosting the clip viewer.
 *
 * Its start arguments are read from the intent extras; the activity finishes right away
 * when they cannot be parsed.
 *
 * @see ClipActivityStartArgs
 */
abstract class ClipActivity : AppCompatActivity() {

    /**
     * Assigned only in injectDependencies; reading it before onCreate has injected throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var loggingService: LogcatLogger

    /**
     * Sent as-is inside a ScrollTileModel on destroy, even if nothing ever updated it.
     */
    internal var scrollTileKey: String = ""

    // Event ids handed to the dismiss coordinator when the activity is destroyed.
    internal val pendingCompletionIds = LinkedHashSet<Long>()

    // Coordinator notified about the pending ids on destroy
    internal val dismissScreenCompletionCoordinator: ScreenDismissManager by
    lazy { ScreenEventsProvider.instance() }

    override fun onDestroy() {
        super.onDestroy()

        // Report the last scroll tile back to the caller
        val resultReceiver = IntentCompat.getParcelableExtra(
            intent,
            "ARG_RESULT_RECEIVER",
            ResultReceiver::class.java,
        )
        // Nothing is sent when the caller put no receiver in the extras; 1001 is the result code
        // the receiver gets with the bundle.
        resultReceiver?.send(
            1001,
            bundleOf("scroll_tile_model" to ScrollTileModel(scrollTileKey)),
        )

        // Reading the lazy property here creates the coordinator on first access if nothing
        // touched it earlier.
        val coordinator = dismissScreenCompletionCoordinator
        // LinkedHashSet keeps insertion order and holds no duplicates, so each id is released
        // once, oldest first.
        for (id in pendingCompletionIds) {
            coordinator.release(id, DecrementParticipants)
        }
        // Emptied after releasing, so a later pass over the set cannot release the same ids again.
        pendingCompletionIds.clear()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before parsing so that loggingService is assigned when the error path needs it.
        injectDependencies()
        super.onCreate(savedInstanceState)

        val params = parseClipActivityStartArgsFromIntent(intent, loggingService)
        if (params == null) {
            // Returning right after finish keeps setContent from running without valid arguments.
            finish()
            return
        }

        setContent {
            ClipContent(
                state = params,
                activity = this,
            )
        }
    }

    private fun injectDependencies() {
        // The cast throws ClassCastException if the registered component is not a
        // StorytellerComponent.
        val component = StorytellerComponents.getStorytellerComponent() as StorytellerComponent
        // These two results are discarded; only the platform provider's value is kept.
        component.clipDataProviderProvider.get()
        component.audioControllerProvider.get()
        loggingService = component.platformProvider.get()
    }

    companion object {
        /**
         * One companion-level instance, configured by JsonConfigurer, is shared by every parse.
         */
        internal val json = Json {
            JsonConfigurer.instance(this)
        }

        private fun parseClipActivityStartArgsFromIntent(
            intent: Intent,
            loggingService: LogcatLogger,
        ): ClipActivityStartArgs? {
            // A missing required extra, bad theme JSON or any other exception while reading extras
            // is logged and turned into null.
            return try {
                ClipActivityStartArgs(
                    collectionId =
                        intent.getStringExtra("ARG_CLIP_COLLECTION_ID")
                            ?: throw IllegalArgumentException(
                                "Intent missing required extra:[clipCollectionId] ARG_CLIP_COLLECTION_ID",
                            ),
                    clipId =
                        intent.getStringExtra("ARG_CLIP_ID")
                            ?: throw IllegalArgumentException(
                                "Intent missing required extra:[clipId] ARG_CLIP_ID",
                            ),
                    searchInput =
                        IntentCompat.getParcelableExtra(
                            intent,
                            "ARG_CLIP_SEARCH_INPUT",
                            SearchInput::class.java,
                        ),
                    useExternalId = intent.getBooleanExtra("ARG_USE_EXTERNAL_ID", false),
                    defaultTheme =
                        intent.getStringExtra("ARG_THEME")?.let {
                            // Malformed theme JSON throws here, which ends in the catch below.
                            json.decodeFromString<UiTheme.Theme>(it)
                        },
                    isPtrEnabled = intent.getBooleanExtra("ARG_IS_PTR_ENABLED", false),
                    isSingleClip = intent.getBooleanExtra("ARG_IS_SINGLE_CLIP", false),
                    openedReason = OpenedReasonParser.parseOpenedReasonFromIntent(intent),
                    initialCategory = intent.getStringExtra("ARG_CLIP_EMBEDDED_CATEGORY_ID"),
                    analyticsContext =
                        intent.extras?.let {
                            // When the intent has no extras bundle, analyticsContext is null.
                            BundleCompat.getSerializable(
                                it,
                                "ARG_ANALYTICS_CONTEXT",
                                HashMap::class.java,
                            )
                        },
                )
            } catch (e: Exception) {
                loggingService.error(
                    "Failed to parse ClipActivity start args",
                    e,
                    "ClipActivity",
                )
                // Null tells onCreate to finish the activity.
                null
            }
        }
    }
}
