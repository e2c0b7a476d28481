/*
 * Hands out one clip controller per scope container and builds it lazily from the dependencies
 * that container injects. The registry resolves a ClipsComponent for a scope, and the component
 * yields a StorytellerClipsControllerProvider. That provider builds the controller on its first
 * init and returns it afterwards. Registry methods not written here are forwarded to the injected
 * ScopeContainerRegistry. Broadcasts walk every component but only reach providers whose
 * controller already exists.
 */
package com.torsano.ui.list.clips

import com.torsano.data.ScopeHandle
import com.torsano.data.ScopeContainerRegistry
import com.torsano.data.SearchInputHolder
import com.torsano.data.stories.StoryStatusRepository
import com.torsano.domain.clips.ClipFeedManager
import com.torsano.domain.clips.ClipSkipUseCase
import com.torsano.domain.clips.ClipsRefreshUseCase
import com.torsano.domain.clips.ClipsRepositoryHolder
import com.torsano.domain.clips.SetCollectionUseCase
import com.torsano.domain.clips.SetSearchQueryUseCase
import com.torsano.domain.clips.ClipsIsReloadingUseCase
import com.torsano.domain.clips.SortedClipFeedUseCase
import com.torsano.domain.clips.GetClipByIdUseCase
import com.torsano.domain.usecases.data.ClipComparators
import com.torsano.domain.usecases.interactions.MarkClipAsViewedUseCase
import com.torsano.domain.usecases.interactions.SyncLocalClipSavedStatusUseCase
import com.torsano.ui.ContextThemeResolver
import com.torsano.ui.common.LoadingManager
import com.torsano.ui.di.ClipsComponent
import com.torsano.ui.list.delegate.ClipDelegateController

import java.util.concurrent.atomic.AtomicBoolean

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope

@Singleton
internal class StorytellerClipsControllerManager @Inject constructor(
    private val dataSourceManager: ScopeContainerRegistry
): ScopeContainerRegistry by dataSourceManager {

    /**
     * Resolves the container for scope and scopeHandle through the registry, then returns that
     * container's controller, building it on first use.
     */
    fun controllerOf(scope: SearchInputHolder, scopeHandle: ScopeHandle): StorytellerClipsController {
        // The cast throws ClassCastException if the registry returns a container that is not a
        // ClipsComponent.
        val container = (dataSourceManager.containerOf(scope, scopeHandle) as ClipsComponent)

        val provider = (container.clipsControllerManager.get() as StorytellerClipsControllerProvider)

        // A new ContextThemeResolver is made on every call, but init only uses the one from its
        // first successful call and ignores the rest.
        provider.init(scope, ContextThemeResolver(container.parent.appContext))

        return provider.controller
    }

    /**
     * Follows the same path as controllerOf but resolves through existingContainerOf, using the
     * scope alone with no handle.
     */
    fun existingControllerOf(scope: SearchInputHolder): StorytellerClipsController {
        val container = (dataSourceManager.existingContainerOf(scope) as ClipsComponent)

        val provider = (container.clipsControllerManager.get() as StorytellerClipsControllerProvider)

        provider.init(scope, ContextThemeResolver(container.parent.appContext))

        return provider.controller
    }

    fun markClipAsReadForAll(clipIds: Set<String>) {

        // Every registered component must be a ClipsComponent, because the cast below fails on any
        // other type.
        dataSourceManager.allComponents().forEach {
            // Only controllers that were already created are notified.
            val provider = ((it as ClipsComponent).clipsControllerManager.get() as StorytellerClipsControllerProvider)
            // Checking the flag keeps this loop from reading the lateinit controller before it is
            // assigned, since that read would throw.
            if (provider.initialized.get()) {
                provider.controller.markClipAsViewed(clipIds)
            }
        }
    }

    /**
     * Holds a container's dependencies until init is called, then owns the single controller built
     * from them.
     */
    class StorytellerClipsControllerProvider @Inject constructor(
        private val refreshClipFeedUseCase: ClipsRefreshUseCase,
        private val orderClipsUseCase: ClipComparators,
        private val openClipByIdUseCase: ClipFeedManager,
        private val clipDelegateController: ClipDelegateController,
        private val selectDifferentClipUseCase: ClipSkipUseCase,
        private val coroutineScope: CoroutineScope,
        private val setCollectionUseCase: SetCollectionUseCase,
        private val setSearchQueryUseCase: SetSearchQueryUseCase,
        private val getClipByIdUseCase: GetClipByIdUseCase,
        private val storiesRepo: StoryStatusRepository,
        private val markClipAsViewedUseCase: MarkClipAsViewedUseCase,
        private val sortedClipFeedUseCase: SortedClipFeedUseCase,
        private val loadingManager: LoadingManager,
        private val syncLocalClipSavedStatusUseCase: SyncLocalClipSavedStatusUseCase,
        private val clipsObserveFirstPageUseCase: ClipsRepositoryHolder,
        private val clipsIsReloadingUseCase: ClipsIsReloadingUseCase,
        ) {
        /**
         * This is assigned once inside init under the lock, and reading it through controller
         * before then throws UninitializedPropertyAccessException.
         */
        private lateinit var _controller: StorytellerClipsController

        val controller: StorytellerClipsController
            get() = _controller

        /**
         * This becomes true only after the controller is assigned. As an AtomicBoolean, it makes
         * that assignment visible to any thread that reads true.
         */
        val initialized = AtomicBoolean(false)

        fun init(scope: SearchInputHolder, themeHolder: ContextThemeResolver) {
            // The lock lets exactly one caller build the controller, even when init is called
            // concurrently. Later calls keep the first scope and themeHolder and ignore their own
            // arguments.
            if (!initialized.get()) synchronized(this) {
                // This is the second check inside the lock: a caller that waited while another
                // thread built the controller returns here without building a second one.
                if (initialized.get()) return
                // These are positional arguments. Only scope and themeHolder come from the caller,
                // and every other value is one of this provider's injected dependencies.
                _controller = StorytellerClipsController(
                    loadingManager,
                    clipDelegateController,
                    refreshClipFeedUseCase,
                    openClipByIdUseCase,
                    sortedClipFeedUseCase,
                    selectDifferentClipUseCase,
                    getClipByIdUseCase,
                    markClipAsViewedUseCase,
                    syncLocalClipSavedStatusUseCase,
                    orderClipsUseCase,
                    storiesRepo,
                    coroutineScope,
                    scope,
                    themeHolder,
                    setCollectionUseCase,
                    setSearchQueryUseCase,
                    clipsObserveFirstPageUseCase,
                    clipsIsReloadingUseCase
                )
                // The flag is set last, after _controller holds the new instance, so the
                // unsynchronized check above never lets a caller reach controller too early.
                initialized.set(true)
            }
        }
    }
}
