/*
 * Hosts an embedded clips screen in a fragment whose view is a Compose view. Playback, inset and
 * back-navigation state live in one embedded state object that the public members forward to.
 * Callers build instances through the companion create functions, which pack the launch options
 * into fragment arguments.
 */
package com.torsano.ui.pager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment

import com.torsano.Storyteller
import com.torsano.domain.entities.StorytellerError
import com.torsano.domain.entities.theme.builders.UiTheme
import com.torsano.ui.common.FragmentArgs
import com.torsano.ui.compose.embedded.StorytellerEmbeddedClipsState

import kotlinx.serialization.json.Json

class StorytellerClipsFragment : Fragment() {
    /**
     * Created on first access rather than at construction; the properties below keep no storage
     * and read and write through this single instance.
     */
    internal val embeddedState by lazy {
        EmbeddedClipsStateProvider(this)()
    }

    var bottomInset: Int
        get() = embeddedState.bottomInset
        set(value) {
            embeddedState.bottomInset = value
        }

    val canGoBack: Boolean
        get() = embeddedState.canGoBack
    var shouldPlay: Boolean
        get() = embeddedState.shouldPlay
        set(value) {
            embeddedState.shouldPlay = value
        }
    var topInset: Int
        get() = embeddedState.topInset
        set(value) {
            embeddedState.topInset = value
        }


    /**
     * Every callback has a default body, so implementers override only what they need; the back
     * hook answers false unless overridden.
     */
    interface Listener {
        fun onDataLoadComplete(
            success: Boolean,
            error: StorytellerError?,
            dataCount: Int,
        ) {
        }

        fun onDataLoadStarted() {}

        fun onTopLevelBackPressed(): Boolean {
            return false
        }
    }

    fun goBack() {
        embeddedState.goBack()
    }

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
        ): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the view tree's lifecycle, so it ends with the
            // fragment's view rather than with the fragment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                EmbeddedClipsComposable(this@StorytellerClipsFragment)
            }
        }
    }

    fun reloadData() {
        embeddedState.reloadData()
    }

    fun setListener(listener: Listener) {
        embeddedState.setListener(listener)
    }

    companion object {
        /**
         * Unknown keys in theme JSON are skipped when decoding instead of causing an error.
         */
        internal val json = Json {
            ignoreUnknownKeys = true
        }

        /**
         * The open reason becomes a flag that is true only for DEEPLINK, so null or any other
         * reason gives false, and no theme is passed.
         */
        fun create(
            configuration: Storyteller.StorytellerClipCollectionConfiguration,
            topLevelBackEnabled: Boolean = false,
            openReason: Storyteller.StorytellerClipsOpenReason? = null,
        ): StorytellerClipsFragment = create(
            configuration.collectionId,
            configuration.categoryId,
            configuration.clipId,
            topLevelBackEnabled,
            openReason == Storyteller.StorytellerClipsOpenReason.DEEPLINK,
            context = configuration.context,
        )

        /**
         * Each pair becomes one argument. The theme is stored as JSON text, or as a null entry
         * when absent, and the context is copied into a HashMap.
         */
        fun create(
            collectionId: String,
            initialCategory: String? = null,
            startClipId: String? = null,
            topLevelBackEnabled: Boolean = false,
            isOpenedReasonDeeplink: Boolean = false,
            theme: UiTheme? = null,
            context: Map<String, String>? = null,
        ): StorytellerClipsFragment = FragmentArgs.withArguments(
            StorytellerClipsFragment(),
            ARG_CLIP_EMBEDDED_CATEGORY_ID to initialCategory,
            "ARG_COLLECTION_ID" to collectionId,
            "ARG_CLIP_ID" to startClipId,
            "ARG_CLIP_IS_BACK_ENABLED" to topLevelBackEnabled,
            "ARG_IS_OPENED_REASON_DEEPLINK" to isOpenedReasonDeeplink,
            theme?.let {
                "ARG_THEME" to json.encodeToString(UiTheme.serializer(), it)
            },
            "ARG_ANALYTICS_CONTEXT" to context?.let { HashMap(it) },
        )

        /**
         * The other argument keys are written inline, so anything reading these arguments must
         * match those literal strings.
         */
        private const val ARG_CLIP_EMBEDDED_CATEGORY_ID = "ARG_CLIP_EMBEDDED_CATEGORY_ID"


    }
}
