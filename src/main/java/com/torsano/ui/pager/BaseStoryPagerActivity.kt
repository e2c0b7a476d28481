package com.torsano.ui.pager

import android.os.Parcelable
import android.os.ResultReceiver
import android.view.KeyEvent
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.IntentCompat
import androidx.recyclerview.widget.RecyclerView
import com.torsano.data.DataScope
import com.torsano.data.ScopeContainerRegistry
import com.torsano.data.platform.LogcatLogger
import com.torsano.data.platform.LoggingService
import com.torsano.data.settings.theme.SettingsTheme
import com.torsano.data.storage.PreferenceService
import com.torsano.domain.entities.PlaybackMode
import com.torsano.ui.StyledThemeResolver
import com.torsano.ui.common.LoadingManager
import com.torsano.ui.customviews.BasePlayer
import com.torsano.ui.di.ClipsComponent
import com.torsano.ui.di.StorytellerComponent
import com.torsano.ui.di.StorytellerDi
import com.torsano.ui.di.datasource.getComponent

/**
 * Base of the story pager screens. It reads the start arguments the pager is opened with
 * (StorytellerDataSource.openStory): ARG_SCOPE_ID, ARG_PLAYBACK_MODE, ARG_ANALYTICS_CONTEXT,
 * ARG_RESULT_RECEIVER and, from the onboarding's point of view, ARG_STORY_ID; and it holds the
 * shared objects the pager takes from the SDK's graph in onCreate.
 */
internal abstract class BaseStoryPagerActivity(
    @LayoutRes val contentLayoutId: Int,
) : AppCompatActivity() {

    /**
     * Sees every key event and interaction of the pager first; null when nothing tracks them.
     */
    interface InteractionTracker {
        /**
         * Returns true when the tracker consumed the event.
         */
        fun onKeyEvent(event: KeyEvent): Boolean

        fun onInteraction()
    }

    var interactionTracker: InteractionTracker? = null

    lateinit var storytellerPlayer: BasePlayer
    lateinit var storyScopeRegistry: ScopeContainerRegistry
    lateinit var debugLogger: LogcatLogger
    lateinit var prefsService: PreferenceService
    lateinit var loadingManager: LoadingManager

    /**
     * The onboarding state the graph hands the pager; the pager only keeps it.
     */
    var onboardingHolder: Any? = null

    /**
     * The stories adapter of the pager, once it is set up.
     */
    var pagerAdapter: RecyclerView.Adapter<*>? = null

    val logger: LoggingService
        get() = (StorytellerDi.component() as StorytellerComponent).loggingServiceProvider.get()

    val analyticsContext: Map<String, String>?
        get() {
            @Suppress("DEPRECATION", "UNCHECKED_CAST")
            val extra = intent.getSerializableExtra("ARG_ANALYTICS_CONTEXT") as? Map<String, Any?>
            return extra?.mapNotNull { (key, value) -> value?.let { key to it.toString() } }?.toMap()
        }

    val resultReceiver: ResultReceiver?
        get() = IntentCompat.getParcelableExtra(intent, "ARG_RESULT_RECEIVER", ResultReceiver::class.java)

    /**
     * The scope the pager was opened from.
     */
    val scopeIdLazy: Lazy<Parcelable?> = lazy {
        IntentCompat.getParcelableExtra(intent, "ARG_SCOPE_ID", Parcelable::class.java)
    }

    /**
     * The story the pager opens on: the scope's active story.
     */
    val storyIdLazy: Lazy<String?> = lazy {
        intent.getStringExtra("ARG_STORY_ID")
            ?: dataSourceComponentLazy.value.let { storiesModelOf(it).activeStory.value?.id }
    }

    /**
     * ARG_PLAYBACK_MODE holds PlaybackMode.mode; an unknown or missing value is LIST.
     */
    val playbackModeLazy: Lazy<PlaybackMode> = lazy {
        val mode = intent.getStringExtra("ARG_PLAYBACK_MODE")
        PlaybackMode.values().firstOrNull { it.mode == mode } ?: PlaybackMode.LIST
    }

    /**
     * The pager starts buffering until its first page is ready.
     */
    val bufferingLazy: Lazy<Boolean> = lazy { true }

    /**
     * The component of the pager's scope.
     */
    val dataSourceComponentLazy: Lazy<ClipsComponent> = lazy {
        storyScopeRegistry.getComponent(scopeIdLazy.value as DataScope)
    }

    val settingsTheme: SettingsTheme?
        get() = dataSourceComponentLazy.value.settingsTheme

    fun themeProvider(): StyledThemeResolver = StyledThemeResolver()

    protected fun storiesModelOf(component: ClipsComponent): com.torsano.data.StoryPagerViewModel =
        component.storiesDataModelProvider.get() as com.torsano.data.StoryPagerViewModel
}
