/*
 * Turns a share-chooser broadcast into a SHARE_SUCCESS analytics event. onReceive reads a scope
 * type name and marshalled scope-id bytes, rebuilds the id with createParcel, and opens that id's
 * container from the registry under the receiver's own scope handle. Inside the container it reads
 * the share target and the page id, then looks up the page and story on an IO coroutine and tracks
 * the event with position, audio, search and context data. A missing or unknown scope type, or
 * bytes that fail to rebuild, end quietly. A missing scope id or page id throws. finalize releases
 * the receiver's scope handle.
 */
package com.torsano.device.sharing

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.core.content.IntentCompat
import androidx.core.os.BundleCompat
import com.torsano.data.ActionSource
import com.torsano.data.ClipScopeId
import com.torsano.data.PageScopeId
import com.torsano.data.ScopeHandle
import com.torsano.data.StoryPagerViewModel
import com.torsano.data.StoryScopeId
import com.torsano.data.StorytellerDataSource
import com.torsano.data.storage.PreferenceServiceImpl
import com.torsano.domain.audio.AudioCategory
import com.torsano.domain.audio.isUnmuted
import com.torsano.domain.entities.PlaybackMode
import com.torsano.domain.entities.findByMode
import com.torsano.domain.entities.StorytellerUserActivity
import com.torsano.domain.entities.stories.StoryCategoryResolver
import com.torsano.domain.usecases.analytics.AnalyticsEventFactory
import com.torsano.ui.common.utils.unmarshallParcel
import com.torsano.ui.di.ClipsComponent
import com.torsano.ui.di.storytellerComponent
import com.torsano.ui.search.SearchFilterSerializer
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ShareStoryBroadcastReceiver : BroadcastReceiver() {

    /**
     * Lazy, so each receiver instance gets one handle, made on first use in onReceive or finalize.
     */
    private val receiverScope by lazy {
        ScopeHandle("ShareStoryBroadcastReceiver")
    }

    /**
     * Kotlin's finalize hook; if onReceive never ran, the lazy handle is created here only to be
     * released.
     */
    fun finalize() {
        storytellerComponent.scopeContainerRegistryProvider.get()
            .releaseWithWarning(receiverScope)
    }

    override fun onReceive(context: Context?, intent: Intent) {
        // The type is matched by simple class name, so the extra "StoryScopeId" selects
        // StoryScopeId. Any other or absent value falls to null, and the elvis return below ends
        // onReceive.
        val scopeId = when (intent.getStringExtra("ARG_SCOPE_TYPE")) {
            StoryScopeId::class.simpleName -> {
                // Bytes that are present but cannot be rebuilt yield null from createParcel, and
                // that null also ends onReceive.
                val byteArray = intent.getByteArrayExtra("ARG_SCOPE_ID")
                    ?: throw IllegalArgumentException("Intent missing required extra:[scopeId] ARG_SCOPE_ID")
                createParcel<StoryScopeId>(byteArray)
            }

            ClipScopeId::class.simpleName -> {
                val byteArray = intent.getByteArrayExtra("ARG_SCOPE_ID")
                    ?: throw IllegalArgumentException("Intent missing required extra:[scopeId] ARG_SCOPE_ID")
                createParcel<ClipScopeId>(byteArray)
            }

            ActionSource::class.simpleName -> {
                val byteArray = intent.getByteArrayExtra("ARG_SCOPE_ID")
                    ?: throw IllegalArgumentException("Intent missing required extra:[scopeId] ARG_SCOPE_ID")
                createParcel<ActionSource>(byteArray)
            }

            PageScopeId::class.simpleName -> {
                val byteArray = intent.getByteArrayExtra("ARG_SCOPE_ID")
                    ?: throw IllegalArgumentException("Intent missing required extra:[scopeId] ARG_SCOPE_ID")
                createParcel<PageScopeId>(byteArray)
            }

            else -> {
                null
            }
        } ?: return

        // The block gets the container for scopeId and casts it to ClipsComponent for every one of
        // the four id types.
        storytellerComponent.scopeContainerRegistryProvider.get()
            .use(receiverScope, scopeId) {
                val analyticsUseCase = (it as ClipsComponent).dataAnalyticsProvider.get()
                // Flattened short name of the chooser's chosen component, or null when the
                // broadcast lacks that extra.
                val platformName: String? = IntentCompat.getParcelableExtra(
                    intent,
                    Intent.EXTRA_CHOSEN_COMPONENT,
                    ComponentName::class.java
                )
                    ?.flattenToShortString()
                // Checked on the receive thread, so a missing page id throws before any coroutine
                // starts.
                val pageId: String =
                    intent.getStringExtra("ARG_PAGE_ID")
                        ?: throw IllegalArgumentException("Intent missing required extra: [pageId] ARG_PAGE_ID")
                val playbackModeString: String? =
                    intent.getStringExtra("ARG_PLAYBACK_MODE")
                // An absent mode leaves playbackMode null, so the event's storyPlaybackMode is
                // null.
                val playbackMode = playbackModeString?.let { PlaybackMode.findByMode(it) }

                // Any value that is not a HashMap becomes null through the safe cast. In the
                // event, each value is sent as its toString(), and an empty map is sent as null.
                val analyticsContext =
                    intent.extras?.let {
                        BundleCompat.getSerializable(
                            it,
                            "ARG_ANALYTICS_CONTEXT",
                            HashMap::class.java
                        )
                    } as? HashMap<String, Any?>

                // Lookups and tracking run on the IO dispatcher, off the thread that delivered the
                // broadcast.
                CoroutineScope(Dispatchers.IO).launch {
                    val viewModel = (it as ClipsComponent).clipDataUseCase.get() as StoryPagerViewModel
                    // If the page or its story is not found, no event is sent.
                    val page = viewModel.getPageById(pageId) ?: return@launch
                    val story = viewModel.getStoryById(page.storyId) ?: return@launch
                    // Positions are 1-based: the first story has index 0, so it is reported as 1.
                    // A story missing from pagerStories gives -1 + 1 = 0.
                    val storyIndex = viewModel.pagerStories.value.indexOf(story) + 1
                    val pageIndex = story.pages.indexOf(page) + 1

                    val dataHolder = (it as ClipsComponent).storyViewModelFactory.get() as StorytellerDataSource
                    val audioController =
                        storytellerComponent.audioControllerProvider.get()
                    val preferenceService =
                        storytellerComponent.prefsServiceProvider.get()
                    // This copy of the data source's categories feeds StoryCategoryResolver for
                    // tileCategories.
                    val storytellerCategories = dataHolder.categories.toList()
                    // A null searchInput leaves searchTerm, searchSort and searchFilter null in
                    // the event.
                    val searchInput = dataHolder.searchInput
                    (analyticsUseCase as AnalyticsEventFactory).track(
                        StorytellerUserActivity(
                            eventType = StorytellerUserActivity.EventType.SHARE_SUCCESS,
                            storyId = story.id,
                            storyIndex = storyIndex,
                            storyTitle = story.titles.internal,
                            storyDisplayTitle = story.titles.longDisplay,
                            storyPageCount = story.pageCount,
                            storyIsAudioEnabled = audioController.isUnmuted(AudioCategory.STORIES),
                            isSdkSoundOn = (preferenceService as PreferenceServiceImpl).isSettingEnabled(),
                            pageId = page.id,
                            pageType = page.type.value,
                            pageIndex = pageIndex,
                            pageTitle = page.title,
                            pageHasAction = page.hasAction,
                            pageActionType = page.action?.type?.value,
                            pageActionText = page.action?.text,
                            pageActionUrl = AnalyticsEventFactory.resolveUrl(
                                page.action?.url,
                                page
                            ),
                            actionId = page.action?.id,
                            categories = story.categoryNames,
                            storytellerCategories = story.categories,
                            tileCategories = StoryCategoryResolver.resolve(story, storytellerCategories),
                            searchTerm = searchInput?.searchQuery,
                            searchSort = searchInput?.filterSettings
                                ?.sortOrder
                                ?.serializedValue,
                            searchFilter = searchInput?.filterSettings?.let { SearchFilterSerializer.serialize(it) },
                            eyebrow = story.eyebrow,
                            storyPlaybackMode = playbackMode?.mode,
                            isLive = false,
                            shareMethod = platformName,
                            metadata = analyticsContext?.mapValues { it.value.toString() }?.ifEmpty { null },
                        )
                    )
                }
            }
    }
}

// Rebuilds a Parcelable of type T from its marshalled bytes; null when that fails
private inline fun <reified T> createParcel(bytes: ByteArray): T? =
    try {
        // CREATOR is a static field, so it is read with get(null). A missing field throws
        // NoSuchFieldException, and a value that is not a Creator throws IllegalArgumentException;
        // the catch below turns both into null.
        val creator = T::class.java.getDeclaredField("CREATOR").get(null) as? Parcelable.Creator<*>
            ?: throw IllegalArgumentException(
                "Could not access CREATOR field in class ${T::class.simpleName}"
            )
        // The creator reads the Parcel that unmarshallParcel builds, and the Parcel is recycled
        // before the result is returned.
        val parcel = unmarshallParcel(bytes)
        val parcelable = creator.createFromParcel(parcel) as Parcelable?
        parcel.recycle()
        // T is reified, so this cast is checked: a result of the wrong type, or a null result,
        // throws and becomes null.
        parcelable as T
    } catch (e: Exception) {
        // Every failure collapses to null, which onReceive treats as an unknown scope and ignores.
        null
    }
