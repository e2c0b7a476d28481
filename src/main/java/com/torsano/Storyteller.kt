/*
 * Storyteller's companion object is the SDK's static entry point. It holds global flags,
 * configuration and player visibility, and exposes commands that open stories, categories, pages,
 * collections, sheets and deep links. initialize stores tracking options, the API key and the
 * user, then loads settings in an IO-scope coroutine; settingsLoaded or settingsNotLoaded sets
 * isInitialized, which guards the count and preload calls. Nearly every collaborator is looked up
 * from the DI component on each property read rather than kept in a field. Public open methods
 * wrap onError in a LoadingErrorListener and delegate to internal variants that take an
 * OpenedReason, an analytics context and a loading listener.
 */
package com.torsano

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.ResultReceiver
import android.util.Log
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import com.torsano.cliprefactoring.domain.usecase.clip.ClipGetSingleClipUseCase
import com.torsano.cliprefactoring.domain.usecase.clip.ClipPreloadCoordinator
import com.torsano.cliprefactoring.domain.usecase.clip.GetClipsUseCase
import com.torsano.cliprefactoring.domain.usecase.clip.PreloadClipFeedJob
import com.torsano.cliprefactoring.domain.usecase.clip.ValidateClipCollectionUseCase
import com.torsano.data.CategoryReloadCallback
import com.torsano.data.DeepLinkTarget
import com.torsano.data.DefaultStoryPredicate
import com.torsano.data.ExternalStoryLoadedCallback
import com.torsano.data.ScopeHandle
import com.torsano.data.SearchArguments
import com.torsano.data.SingleStoryDataSource
import com.torsano.data.StoryListQuery
import com.torsano.data.ScopeContainerRegistry
import com.torsano.data.interactions.InteractionService
import com.torsano.data.platform.LoggingService
import com.torsano.data.preloading.ImagePreloadService
import com.torsano.data.preloading.VideoPreloadService
import com.torsano.data.settings.SettingsRepositoryImpl
import com.torsano.data.storage.PreferenceServiceImpl
import com.torsano.data.storage.UserIdentityRepository
import com.torsano.data.storage.UserInitializationDiagnostics
import com.torsano.device.init.StorytellerInitializer
import com.torsano.domain.ads.ports.GoogleAdModuleSelection
import com.torsano.domain.ads.ports.StorytellerModule
import com.torsano.domain.entities.InteractionSession
import com.torsano.domain.entities.OpenedReason
import com.torsano.domain.entities.PlaybackMode
import com.torsano.domain.entities.SearchFrom
import com.torsano.domain.entities.StorytellerCategory
import com.torsano.domain.entities.StorytellerDisabledFunctionalFeature
import com.torsano.domain.entities.StorytellerEnvironment
import com.torsano.domain.entities.StorytellerError
import com.torsano.domain.entities.StorytellerListViewStyle
import com.torsano.domain.entities.StorytellerUserInput
import com.torsano.domain.entities.UserStatusStore
import com.torsano.domain.entities.theme.builders.ThemeType
import com.torsano.domain.entities.theme.builders.UiTheme
import com.torsano.domain.entities.theme.builders.UiThemeBuilder
import com.torsano.domain.usecases.analytics.ClipAdsAnalyticsManager
import com.torsano.domain.usecases.analytics.SdkInitializationAnalyticsUseCases
import com.torsano.domain.usecases.attributes.StorytellerUserAttributes
import com.torsano.domain.usecases.interactions.ClearStatusStoresUseCase
import com.torsano.domain.usecases.interactions.SyncUserActivityUseCase
import com.torsano.remote.api.interceptors.StorytellerApiInterceptor
import com.torsano.ui.bottomsheet.instant.InstantSheetFragment
import com.torsano.ui.common.DeepLinkPatterns
import com.torsano.ui.common.lifecycle.InternalApplicationLifecycleListener
import com.torsano.ui.di.StorytellerComponent
import com.torsano.ui.di.StorytellerDi
import com.torsano.ui.list.StorytellerDelegate
import com.torsano.ui.list.StorytellerModuleDelegateWrapper
import com.torsano.ui.search.SearchActivity
import com.torsano.ui.search.SearchInput
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Main Storyteller SDK class used to initialize and control the SDK.
 *
 * Before the SDK can be used, it must be initialized via [Companion.initialize].
 */
public class Storyteller {

    /**
     * All SDK state lives in this companion, so every caller shares one set of flags, jobs and
     * settings through Storyteller.x.
     */
    public companion object {

        /**
         * Setting this to `true` allows the SDK to write its log messages.
         */
        public var enableLogging: Boolean = false
            set(value) {
                field = value
                // Mirrors the flag into the logging service obtained from the DI component, so
                // that service's isEnabled check follows this setting.
                loggingService.isEnabled = value
            }

        /**
         * Becomes true only in settingsLoaded and false in settingsNotLoaded. getClipsCount,
         * getStoriesCount and preloadClips return 0 or null while it is false.
         */
        public var isInitialized: Boolean = false
            private set

        /**
         * Whether a media player has been presented and is not in the background.
         */
        public var isPlayerVisible: Boolean = false
            get() = field || isStoryPlayerVisible
            /**
             * The getter ORs the backing field with isStoryPlayerVisible, so the player reads as
             * visible when either flag is true.
             */
            internal set

        /**
         * Kept apart from isPlayerVisible's own field. Setting it to true makes isPlayerVisible
         * true even if that field is false.
         */
        internal var isStoryPlayerVisible: Boolean = false

        private var openClipJob: Job? = null
            set(value) {
                // Assigning a new job cancels the previously held one, so this property tracks at
                // most one job at a time.
                field?.cancel()
                field = value
            }

        private var openCollectionJob: Job? = null
            set(value) {
                // openCollection and openCollectionByExternalId both assign here, so starting
                // either one cancels a collection open still running from the other.
                field?.cancel()
                field = value
            }

        /**
         * Lets the app react to events within the SDK. The delegate is wrapped so that it is also forwarded to the modules.
         */
        public var storytellerDelegate: StorytellerDelegate? = null
            set(value) {
                // Reading the property back returns the wrapper, not the object that was assigned.
                // Assigning null clears it without wrapping.
                field = if (value != null) StorytellerModuleDelegateWrapper(value) else null
            }

        /**
         * UI theme used by the players. If `null`, the default theme is used.
         */
        public var theme: UiTheme? = null

        /**
         * The list is filtered so that at most one module with a googleAdSource remains. The
         * result is stored here and pushed to the DI ad-modules holder.
         */
        public var modules: List<StorytellerModule> = emptyList()
            set(value) {
                val googleAdModules = value.filter { it.googleAdSource != null }
                val selection = if (googleAdModules.size > 1) {
                    // only the first Google Ad module is kept, the others are dropped
                    val keptModule = googleAdModules.first()
                    // With two or more ad modules, the first one in list order is kept and every
                    // later ad module is dropped.
                    val droppedModules = googleAdModules.drop(1)
                    // keptIndex is the kept module's position in the full list. filterIndexed
                    // keeps every non-ad module plus that index and preserves order, so [A, G1, B,
                    // G2] becomes [A, G1, B].
                    val keptIndex = value.indexOfFirst { it.googleAdSource != null }
                    val remainingModules = value.filterIndexed { index, module ->
                        module.googleAdSource == null || index == keptIndex
                    }
                    val builder = StringBuilder("Multiple Google Ad modules were provided. Only one Google Ad module can be active at a time. Keeping ")
                    val googleAdSource = keptModule.googleAdSource
                        ?: throw IllegalArgumentException("descriptor() should only be used for Google modules.")
                    // Anonymous classes report an empty simpleName, so the fully qualified class
                    // name is used as the label instead.
                    val simpleName = keptModule.javaClass.simpleName
                    val moduleName = if (simpleName.length == 0) keptModule.javaClass.name else simpleName
                    // The warning names each module as source[ClassName]. The kept module follows
                    // "Keeping", and the dropped ones are joined with ", " and closed with a
                    // period.
                    val message = builder.append(googleAdSource.name + "[" + moduleName + "]")
                        .append("; dropping ")
                        .append(
                            droppedModules.joinToString { module ->
                                val source = module.googleAdSource
                                    ?: throw IllegalArgumentException("descriptor() should only be used for Google modules.")
                                val droppedSimpleName = module.javaClass.simpleName
                                source.name + "[" + (if (droppedSimpleName.length == 0) module.javaClass.name else droppedSimpleName) + "]"
                            }
                        )
                        .append('.')
                        .toString()
                    GoogleAdModuleSelection(remainingModules, message)
                } else {
                    // With zero or one ad module, the list passes through unchanged and no warning
                    // is logged.
                    GoogleAdModuleSelection(value, null)
                }
                val warning = selection.warning
                if (warning != null) {
                    // The warning is only logged; the assignment still succeeds with the filtered
                    // list.
                    loggingService.error(warning)
                }
                // The holder is fetched from the DI component on every assignment, so it always
                // receives the same filtered list that the getter returns.
                field = selection.modules
                (StorytellerDi.component() as StorytellerComponent).adModulesHolderProvider.get().modules = selection.modules
            }

        /**
         * These atomics hold the live tracking flags. The eventTrackingOptions setter writes them
         * and its getter rebuilds options from them. All default to true, matching the
         * StorytellerEventTrackingOptions defaults.
         */
        internal val eventTrackingState: AtomicBoolean = AtomicBoolean(true)
        internal val enabledOnUserActivityOccurred: AtomicBoolean = AtomicBoolean(true)
        internal val enabledPersonalization: AtomicBoolean = AtomicBoolean(true)
        internal val internalApplicationLifecycleListener: InternalApplicationLifecycleListener = InternalApplicationLifecycleListener
        internal val isAdTrackingEnabled: AtomicBoolean = AtomicBoolean(true)
        internal val enabledFullVideoAnalytics: AtomicBoolean = AtomicBoolean(true)
        internal val enabledRemoteViewingStore: AtomicBoolean = AtomicBoolean(true)
        /**
         * Starts as an empty list, and the options setter only stores the non-null list from a
         * data class. That is why the getter's !! holds.
         */
        internal val disabledFunctionalFeatures: AtomicReference<List<StorytellerDisabledFunctionalFeature>> =
            AtomicReference(emptyList())
        internal val globalScopeHandle: ScopeHandle = ScopeHandle("Storyteller object")

        public var useCustomScreenForCategory: (StorytellerCategory) -> Boolean = { false }

        /**
         * Resolved from the DI component once, on first read, and then cached. The other
         * collaborator getters here resolve again on every access.
         */
        public val user: StorytellerUserAttributes by lazy { userAttributes.get() }

        /**
         * The getter ignores the backing field and builds a fresh options object from the atomics
         * on every read. Callers therefore see the current flags, not the object last assigned.
         */
        public var eventTrackingOptions: StorytellerEventTrackingOptions = StorytellerEventTrackingOptions()
            get() = StorytellerEventTrackingOptions(
                enablePersonalization = enabledPersonalization.get(),
                enableStorytellerTracking = eventTrackingState.get(),
                enableUserActivityTracking = enabledOnUserActivityOccurred.get(),
                enableAdTracking = isAdTrackingEnabled.get(),
                enableFullVideoAnalytics = enabledFullVideoAnalytics.get(),
                enableRemoteViewingStore = enabledRemoteViewingStore.get(),
                disabledFunctionalFeatures = disabledFunctionalFeatures.get()!!,
            )
            /**
             * Not public: options change only via initialize.
             */
            internal set(value) {
                field = value
                // Each option is copied into its atomic, so code that reads the atomics directly,
                // such as setUser and settingsLoaded checking enabledRemoteViewingStore, sees the
                // new values.
                enabledPersonalization.set(value.enablePersonalization)
                enabledOnUserActivityOccurred.set(value.enableUserActivityTracking)
                eventTrackingState.set(value.enableStorytellerTracking)
                isAdTrackingEnabled.set(value.enableAdTracking)
                enabledFullVideoAnalytics.set(value.enableFullVideoAnalytics)
                enabledRemoteViewingStore.set(value.enableRemoteViewingStore)
                disabledFunctionalFeatures.set(value.disabledFunctionalFeatures)
            }

        /**
         * API key used to interface with the Storyteller backend.
         */
        public var currentApiKey: String
            get() = prefsService.get().sharedPreferences.value.getString("StorytellerPrefs.PREFS_KEY_API_KEY", "") ?: ""
            /**
             * Persisted by the preference service. The getter reads it back from shared
             * preferences on each access and yields an empty string when nothing is stored.
             * loadSettings copies this value into the API interceptor.
             */
            internal set(value) {
                prefsService.get().saveApiKey(value)
            }

        public var currentEnvironment: StorytellerEnvironment
            get() {
                val value = prefsService.get().sharedPreferences.value.getString("StorytellerPrefs.PREFS_KEY_ENVIRONMENT_OVERRIDE", null)
                // The stored string is compared with each environment's serializedValue. A stored
                // value equal to STAGING.serializedValue gives STAGING, while null or an
                // unrecognised string falls back to defaultEnvironment().
                val environment = when (value) {
                    StorytellerEnvironment.DEV.serializedValue -> StorytellerEnvironment.DEV
                    StorytellerEnvironment.STAGING.serializedValue -> StorytellerEnvironment.STAGING
                    StorytellerEnvironment.PRODUCTION.serializedValue -> StorytellerEnvironment.PRODUCTION
                    else -> null
                }
                return environment ?: prefsService.get().defaultEnvironment()
            }
            internal set(value) {
                prefsService.get().saveEnvironment(value)
            }

        /**
         * Whether search is available for the current configuration.
         */
        public val isSearchEnabled: Boolean
            get() = settingsService.settings.enableSearch

        public val version: String
            get() = "11.3.2"

        /**
         * This getter and the ones below look up StorytellerDi.component() and cast it to
         * StorytellerComponent on every read. Nothing is cached, and getters typed as Provider
         * leave the get() call to the caller.
         */
        internal val apiKeyInterceptor: Provider<StorytellerApiInterceptor>
            get() = (StorytellerDi.component() as StorytellerComponent).apiKeyInterceptorProvider

        internal val appContext: Context
            get() = (StorytellerDi.component() as StorytellerComponent).appContext

        private val clearStatusStoresUseCase: Provider<ClearStatusStoresUseCase>
            get() = (StorytellerDi.component() as StorytellerComponent).clearStatusStoresUseCaseProvider

        private val clipAdsAnalyticsManager: ClipAdsAnalyticsManager
            get() = (StorytellerDi.component() as StorytellerComponent).clipAdsAnalyticsManagerProvider.get() as ClipAdsAnalyticsManager

        private val clipCollectionValidateUseCase: ValidateClipCollectionUseCase
            get() {
                val component = StorytellerDi.component() as StorytellerComponent
                // A new use case is built on every read. openCollection reads it inside its
                // coroutine, so each open call works with its own instance.
                return ValidateClipCollectionUseCase(component.clipRepository())
            }

        private val clipPreloadClipsUseCase: ClipPreloadCoordinator
            get() {
                val component = StorytellerDi.component() as StorytellerComponent
                // A new coordinator is built per read. preloadClips reads it once into a local, so
                // the returned handle and the launched job share the same preload services and
                // scope.
                return ClipPreloadCoordinator(
                    GetClipsUseCase(component.clipRepository()),
                    ClipGetSingleClipUseCase(component.clipRepository()),
                    component.videoPreloadServiceProvider.get() as VideoPreloadService,
                    component.imagePreloadServiceProvider.get() as ImagePreloadService,
                    component.mainCoroutineScopeProvider.get() as CoroutineScope,
                )
            }

        private val imagePreloadService: Provider<ImagePreloadService>
            get() = (StorytellerDi.component() as StorytellerComponent).imagePreloadServiceProvider

        private val interactionService: Provider<InteractionService>
            get() = (StorytellerDi.component() as StorytellerComponent).interactionServiceProvider

        internal val loggingService: LoggingService
            get() = (StorytellerDi.component() as StorytellerComponent).loggingServiceProvider.get() as LoggingService

        internal val prefsService: Provider<PreferenceServiceImpl>
            get() = (StorytellerDi.component() as StorytellerComponent).prefsServiceProvider

        private val saveUserActivityStatusUseCase: Provider<SyncUserActivityUseCase>
            get() = (StorytellerDi.component() as StorytellerComponent).saveUserActivityStatusUseCaseProvider

        private val sdkInitializationAnalyticsUseCases: Provider<SdkInitializationAnalyticsUseCases>
            get() = (StorytellerDi.component() as StorytellerComponent).sdkInitializationAnalyticsUseCasesProvider

        private val settingsService: SettingsRepositoryImpl
            get() = (StorytellerDi.component() as StorytellerComponent).settingsServiceProvider.get() as SettingsRepositoryImpl

        private val singleStoryDataSource: Provider<SingleStoryDataSource>
            get() = (StorytellerDi.component() as StorytellerComponent).singleStoryDataSourceProvider

        private val storytellerDatasourceManager: Provider<ScopeContainerRegistry>
            get() = (StorytellerDi.component() as StorytellerComponent).scopeManagerProvider

        private val storytellerInitializer: Provider<StorytellerInitializer>
            get() = (StorytellerDi.component() as StorytellerComponent).storytellerInitializerProvider

        private val storytellerIoCoroutineScope: CoroutineScope
            get() = (StorytellerDi.component() as StorytellerComponent).ioCoroutineScopeProvider.get() as CoroutineScope

        private val storytellerMainCoroutineScope: CoroutineScope
            get() = (StorytellerDi.component() as StorytellerComponent).mainCoroutineScopeProvider.get() as CoroutineScope

        private val storytellerMainImmediateCoroutineScope: CoroutineScope
            get() = (StorytellerDi.component() as StorytellerComponent).mainImmediateCoroutineScopeProvider.get() as CoroutineScope

        private val userAttributes: Provider<StorytellerUserAttributes>
            get() = (StorytellerDi.component() as StorytellerComponent).userAttributesProvider

        private val userManager: Provider<UserIdentityRepository>
            get() = (StorytellerDi.component() as StorytellerComponent).userManagerProvider

        private val videoPreloadService: Provider<VideoPreloadService>
            get() = (StorytellerDi.component() as StorytellerComponent).videoPreloadServiceProvider

        /**
         * Builds a UI theme from the global theme configuration.
         *
         * If [theme] is set, it is returned.
         *
         * @param builder configures the builder of the default UI theme.
         */
        internal fun globalUiThemeOrDefault(builder: UiThemeBuilder.() -> Unit = {}): UiTheme {
            // A non-null theme is returned as is, and the builder lambda is not run. Otherwise the
            // caller's builder is applied first and name is then forced to "default", so the
            // lambda cannot change the name.
            return theme ?: UiThemeBuilder().apply(builder).apply { name = "default" }.build(ThemeType.LIGHT_AND_DARK)
        }

        public fun initialize(
            apiKey: String,
            userInput: StorytellerUserInput? = null,
            eventTrackingOptions: StorytellerEventTrackingOptions = StorytellerEventTrackingOptions(),
            onSuccess: () -> Unit = {},
            onFailure: (StorytellerError) -> Unit = {},
        ) {
            // Order inside the block matters. Options are applied first so setUser sees
            // enableRemoteViewingStore, and the API key is saved before loadSettings copies
            // currentApiKey into the interceptor.
            val initializer = storytellerInitializer.get()
            val block = {
                this.eventTrackingOptions = eventTrackingOptions
                currentApiKey = apiKey
                setUser(userInput)
                loadSettings(onSuccess, onFailure)
            }
            val lifecycle = initializer.lifecycleOwner.lifecycle
            // Any init job still waiting for STARTED is cancelled, so when initialize is called
            // repeatedly before the lifecycle starts, only the last call's block runs.
            initializer.initJob?.cancel()
            val isStarted = lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
            initializer.loggingService.info("Starting Init " + lifecycle.currentState, "StorytellerInitializer")
            // If the initializer's lifecycle is already STARTED, the block runs synchronously on
            // the calling thread and no job is stored.
            if (isStarted) {
                if (initializer.loggingService.isEnabled) {
                    Log.i("StorytellerInitializer", "Activity already started - starting immediately")
                }
                block()
                return
            }
            if (initializer.loggingService.isEnabled) {
                Log.i("StorytellerInitializer", "Not yet created - scheduling launch when started")
            }
            // Otherwise the block is deferred until the lifecycle reaches STARTED. The job is kept
            // so that a later initialize call can cancel it.
            initializer.initJob = lifecycle.coroutineScope.launchWhenStarted {
                block()
            }
        }

        /**
         * Loads the Storyteller settings and reports the result to [onSuccess] or [onFailure].
         */
        internal fun loadSettings(onSuccess: () -> Unit, onFailure: (error: StorytellerError) -> Unit) {
            // Runs in the IO scope. The interceptor receives the key before settings are
            // requested, and onSuccess or onFailure is invoked from inside this coroutine.
            storytellerIoCoroutineScope.launch {
                apiKeyInterceptor.get().apiKey = currentApiKey
                val error = settingsService.loadSettings()
                // A null error from loadSettings means success. Any non-null StorytellerError goes
                // to settingsNotLoaded together with the caller's onFailure.
                if (error == null) {
                    settingsLoaded(onSuccess)
                } else {
                    settingsNotLoaded(onFailure, error)
                }
            }
        }

        private fun saveRemoteUserActivityStore() {
            // Fire-and-forget. The sync runs in its own IO coroutine, and settingsLoaded does not
            // wait for it before calling onSuccess.
            storytellerIoCoroutineScope.launch {
                saveUserActivityStatusUseCase.get().invoke()
            }
        }

        /**
         * When the remote viewing store is enabled, the user is resolved with the flag true and
         * the result is persisted. A changed user also clears cached data first. When it is
         * disabled, only the diagnostics of a resolve with false are returned.
         */
        internal fun setUser(userInput: StorytellerUserInput?): UserInitializationDiagnostics {
            if (enabledRemoteViewingStore.get()) {
                val manager = userManager.get()
                val resolvedUser = manager.initializeUser(userInput, true)
                val update = resolvedUser.diagnostics
                val resolvedInput = resolvedUser.user
                if (resolvedInput != null) {
                    // The wipe runs only when the diagnostics report a changed user. A resolved
                    // input for the same user skips straight to saving it.
                    if (update.userChanged) {
                        // another user signed in, so everything stored for the previous one is dropped
                        manager.prefsService.setExternalId(resolvedInput.externalId)
                        manager.prefsService.clearUser()
                        manager.pageCache.clear()
                        manager.storyCache.clear()
                        manager.interactionService.sessionStore.session = InteractionSession.EMPTY
                        manager.interactionService.reset()
                        val clearStatusStores = manager.clearStatusStoresUseCase
                        // The status store is reset by writing UserStatusStore.EMPTY to
                        // preferences. The use case's read store and its story, page and category
                        // caches are then emptied directly.
                        clearStatusStores.prefsService.saveUserStatusStore(UserStatusStore.EMPTY)
                        clearStatusStores.readStatusStore.clear()
                        clearStatusStores.storyCache.items.clear()
                        clearStatusStores.pageCache.items.clear()
                        clearStatusStores.categoryCache.items.clear()
                        val clipCache = manager.clipFeedCacheStorage
                        clipCache.clips.clear()
                        clipCache.clipsByCategory.clear()
                        clipCache.categories.clear()
                        clipCache.collections.clear()
                        clipCache.collectionsByExternalId.clear()
                        clipCache.pagination.clear()
                        clipCache.viewedClips.clear()
                        // reservations is updated through kotlinx update to an empty map rather
                        // than cleared in place, which is why it differs from the collections
                        // above.
                        clipCache.reservations.update { emptyMap() }
                        manager.prefsService.clearContent()
                        val audioSettings = manager.globalMuteStateManager
                        val storiesAudio = audioSettings.storiesAudio
                        // Sound is turned off for both stories and clips, in memory and in
                        // preferences. userToggled is reset so the new user starts muted.
                        storiesAudio.soundEnabled.update { false }
                        storiesAudio.prefsService.setSoundEnabled(false)
                        storiesAudio.userToggled = false
                        val clipsAudio = audioSettings.clipsAudio
                        clipsAudio.soundEnabled.update { false }
                        clipsAudio.prefsService.setSoundEnabled(false)
                        clipsAudio.userToggled = false
                    }
                    // The resolved input is saved whether or not the user changed. This runs only
                    // when resolution produced a non-null user.
                    manager.prefsService.saveUserInput(resolvedInput)
                    // The legacy user key is removed only when present. By then the new input has
                    // already been saved.
                    if (manager.prefsService.userPrefs.value.contains("StorytellerUserPref.PREFS_KEY_USER")) {
                        manager.prefsService.removeLegacyUser()
                    }
                }
                return update
            }
            // With the remote viewing store disabled, no input is saved and no cache is cleared
            // here.
            return userManager.get().initializeUser(userInput, false).diagnostics
        }

        /**
         * isInitialized is set before the analytics calls and onSuccess, so a success callback can
         * already use getClipsCount, getStoriesCount and preloadClips.
         */
        internal fun settingsLoaded(onSuccess: () -> Unit) {
            if (enabledRemoteViewingStore.get()) {
                saveRemoteUserActivityStore()
            }
            isInitialized = true
            clipAdsAnalyticsManager.onSdkInitialized()
            sdkInitializationAnalyticsUseCases.get().trackSdkInitialization(appContext, true)
            onSuccess()
        }

        internal fun settingsNotLoaded(onFailure: (StorytellerError) -> Unit, error: StorytellerError) {
            // A failed load resets the flag even after an earlier successful initialize. The count
            // and preload calls then stop working until a later success.
            isInitialized = false
            sdkInitializationAnalyticsUseCases.get().trackSdkInitialization(appContext, false)
            onFailure(error)
        }

        /**
         * Dismisses the Storyteller Player.
         */
        public fun dismissPlayer(animated: Boolean = true, reason: String? = null, onCompletion: () -> Unit = {}) {
            // Runs on the main-immediate scope. onCompletion is called in the same coroutine right
            // after dismissPlayer returns, so it waits if that call suspends.
            storytellerMainImmediateCoroutineScope.launch {
                singleStoryDataSource.get().dismissPlayer(animated, reason)
                onCompletion.invoke()
            }
        }

        /**
         * Resumes the Storyteller Player.
         */
        public fun resumePlayer() {
            // Only launches the coroutine. The caller gets no signal when the resume has finished.
            storytellerMainImmediateCoroutineScope.launch {
                singleStoryDataSource.get().resumePlayer()
            }
        }

        /**
         * Returns 0 without touching the data source when the SDK is not initialized or the list
         * is empty. Otherwise the clips data source counts clips across the given categories.
         */
        public suspend fun getClipsCount(categoryIds: List<String>): Int =
            if (isInitialized && !categoryIds.isEmpty()) {
                singleStoryDataSource.get().clipsDataSource.countClips(categoryIds)
            } else {
                0
            }

        /**
         * Same guards as getClipsCount. An uninitialized SDK or an empty list gives 0; otherwise
         * the story list sums the counts per category.
         */
        public suspend fun getStoriesCount(categoryIds: List<String>): Int {
            if (!isInitialized) {
                return 0
            }
            if (categoryIds.isEmpty()) {
                return 0
            }
            return singleStoryDataSource.get().storyList.sumStoryCounts(categoryIds)
        }

        /**
         * A link counts as a Storyteller link if any of the four patterns matches. openDeepLink
         * checks this first and rejects everything else.
         */
        public fun isStorytellerDeepLink(deepLink: String): Boolean {
            return DeepLinkPatterns.storytellerLink.matches(deepLink) ||
                DeepLinkPatterns.clipCollectionLink.matches(deepLink) ||
                DeepLinkPatterns.legacyCategoryLink.matches(deepLink) ||
                DeepLinkPatterns.sheetLink.matches(deepLink)
        }

        /**
         * Opens a Storyteller Category as *modal*.
         *
         * If [storyId] has a value, the Storyteller Player on the requested Story is opened.
         *
         * @param activity this is the [Activity] of the UI from where this method is called.
         * @param category the category to be loaded.
         * @param storyId the ID of the story that should be shown.
         * @param onError called if there's an error loading the Category.
         */
        public fun openCategory(
            activity: Activity,
            category: String,
            storyId: String? = null,
            openedReason: StorytellerStoriesOpenReason = StorytellerStoriesOpenReason.INSTANCE_METHOD,
            onError: (error: StorytellerError) -> Unit = {},
        ) {
            // The public overload turns onError into a LoadingErrorListener and maps the public
            // reason to OpenedReason. It passes no analytics context and no result receiver.
            openCategoryInternal(
                activity,
                category,
                storyId,
                openedReason.toOpenedReason(),
                analyticsContext = null,
                loadingListener = LoadingErrorListener(onError),
            )
        }

        internal fun openCategoryInternal(
            activity: Activity,
            category: String,
            storyId: String? = null,
            openedReason: OpenedReason,
            analyticsContext: Map<String, String>?,
            loadingListener: LoadingStatusListener,
            resultReceiver: ResultReceiver? = null,
        ) {
            // The opened reason is stored on the data source's analytics before the player is set
            // up, so anything the open triggers is recorded with it.
            val dataSource = singleStoryDataSource.get()
            dataSource.analytics.openedReason = openedReason
            dataSource.setupPlayer(dataSource.playerConfiguration(), StorytellerListViewStyle.AUTO)
            val storyList = dataSource.storyList
            // An empty category name gives an empty category list instead of a one-element list.
            // For example, "" gives [] and "x" gives ["x"].
            storyList.categories = if (category.length == 0) {
                emptyList()
            } else {
                listOf(category)
            }
            // When tryOpenStory returns true, the method ends here with no loading event and no
            // reload.
            if (storyList.tryOpenStory(
                    context = activity,
                    query = StoryListQuery(storyList.listId),
                    storyId = storyId,
                    isRefresh = false,
                    singleCategory = true,
                    playbackMode = PlaybackMode.SINGLE,
                    fromList = false,
                    storyFilter = DefaultStoryPredicate,
                    openedReason = openedReason,
                    analyticsContext = analyticsContext,
                    resultReceiver = resultReceiver,
                )
            ) {
                return
            }
            // Only on the fallback path does the listener get EmptyStatus. The list then reloads
            // with setLoading true, and CategoryReloadCallback continues the open with the same
            // story, reason and receiver.
            loadingListener.onEvent(EmptyStatus)
            storyList.reload(
                storyKey = storyId,
                setLoading = true,
                onLoaded = CategoryReloadCallback(
                    storyList,
                    activity,
                    storyId,
                    loadingListener,
                    openedReason,
                    analyticsContext,
                    resultReceiver,
                    null,
                ),
            )
        }

        /**
         * Opens a Collection
         *
         * @param activity this is the [Activity] of the UI from where this method is called.
         * @param configuration the configuration of the Collection
         * @param onError called if there's an error loading the Collection.
         */
        public fun openCollection(
            activity: Activity,
            configuration: StorytellerClipCollectionConfiguration,
            openReason: StorytellerClipsOpenReason = StorytellerClipsOpenReason.DEEPLINK,
            titleDrawable: Drawable? = null,
            onError: (error: StorytellerError) -> Unit = { },
        ) {
            // Configuration fields map one to one. isAnimated, isPtrEnabled and isSingleClip keep
            // their defaults of false, true and false.
            openCollection(
                activity,
                configuration.collectionId,
                configuration.categoryId,
                configuration.clipId,
                titleDrawable,
                openedReason = openReason.toOpenedReason(),
                analyticsContext = configuration.context,
                loadingListener = LoadingErrorListener(onError),
            )
        }

        internal fun openCollection(
            activity: Activity,
            collectionId: String? = null,
            initialCategory: String? = null,
            clipId: String? = null,
            titleDrawable: Drawable? = null,
            isAnimated: Boolean = false,
            isPtrEnabled: Boolean = true,
            isSingleClip: Boolean = false,
            openedReason: OpenedReason,
            analyticsContext: Map<String, String>?,
            loadingListener: LoadingStatusListener,
        ) {
            // EmptyStatus is sent synchronously before the coroutine starts, so the listener hears
            // it even if the job is later cancelled by another open.
            loadingListener.onEvent(EmptyStatus)
            // Assigning the job cancels any collection open still in flight. The validation use
            // case then opens the collection inside the main scope.
            openCollectionJob = storytellerMainCoroutineScope.launch {
                clipCollectionValidateUseCase.openCollection(
                    activity = activity,
                    collectionId = collectionId,
                    initialCategory = initialCategory,
                    clipId = clipId,
                    isSingleClip = isSingleClip,
                    isAnimated = isAnimated,
                    isPtrEnabled = isPtrEnabled,
                    openedReason = openedReason,
                    analyticsContext = analyticsContext,
                    loadingListener = loadingListener,
                )
            }
        }

        /**
         * Opens a Collection
         *
         * @param activity this is the [Activity] of the UI from where this method is called.
         * @param collectionId the ID of the Collection.
         * @param externalId the external ID passed along with the Collection.
         * @param onError called if there's an error loading the Collection.
         */
        public fun openCollectionByExternalId(
            activity: Activity,
            collectionId: String,
            externalId: String? = null,
            titleDrawable: Drawable? = null,
            onError: (StorytellerError) -> Unit = { },
        ) {
            // Wraps onError the same way as openCollection. This path has no opened reason or
            // analytics context.
            openCollectionByExternalId(
                activity,
                collectionId,
                externalId,
                titleDrawable,
                LoadingErrorListener(onError),
            )
        }

        internal fun openCollectionByExternalId(
            activity: Activity,
            collectionId: String,
            externalId: String? = null,
            titleDrawable: Drawable? = null,
            loadingListener: LoadingStatusListener,
        ) {
            // Same ordering as openCollection: EmptyStatus first, then a launched job that
            // replaces and cancels any previous collection job.
            loadingListener.onEvent(EmptyStatus)
            openCollectionJob = storytellerMainCoroutineScope.launch {
                clipCollectionValidateUseCase.openCollectionByExternalId(
                    activity = activity,
                    collectionId = collectionId,
                    externalId = externalId,
                    loadingListener = loadingListener,
                )
            }
        }

        /**
         * Opens a Storyteller Deep Link
         *
         * @param activity this is the [Activity] of the UI from where this method is called.
         * @param storytellerDeepLink the Storyteller's Deep Link to be opened
         * @param onError called if the Deep Link is invalid or can't be opened.
         */
        public fun openDeepLink(
            activity: Activity,
            storytellerDeepLink: String,
            onError: (error: StorytellerError) -> Unit = {},
        ) {
            // Links matching none of the patterns fail at once. The branches below are tried in
            // order: legacy category, clip collection, sheet, then story or page. The first match
            // wins.
            if (!isStorytellerDeepLink(storytellerDeepLink)) {
                onError(StorytellerError.InvalidDeepLinkError(storytellerDeepLink))
                return
            }

            val legacyCategoryLink = DeepLinkPatterns.legacyCategoryLink
            if (legacyCategoryLink.matches(storytellerDeepLink)) {
                // The last path segment becomes the category name, unless it is missing or blank,
                // which reports InvalidDeepLinkError.
                val categoryName = if (legacyCategoryLink.matches(storytellerDeepLink)) {
                    DeepLinkPatterns.parseUri(storytellerDeepLink)?.pathSegments?.lastOrNull()
                        ?.takeUnless { it.isBlank() }
                } else {
                    null
                }
                if (categoryName == null) {
                    onError(StorytellerError.InvalidDeepLinkError(storytellerDeepLink))
                    return
                }
                // Opens the category as a deep link with no story id. The player starts wherever
                // openCategoryInternal's normal flow leads.
                openCategoryInternal(
                    activity,
                    categoryName,
                    null,
                    OpenedReason.DEEPLINK,
                    analyticsContext = null,
                    loadingListener = LoadingErrorListener(onError),
                )
                return
            }

            if (DeepLinkPatterns.clipCollectionLink.matches(storytellerDeepLink)) {
                var collectionInfo: Triple<String?, String, String?>? = null
                if (isStorytellerDeepLink(storytellerDeepLink)) {
                    val uri = DeepLinkPatterns.parseUri(storytellerDeepLink)
                    // The clip id's path index depends on the scheme: index 2 for https links and
                    // index 1 otherwise. With three https segments, the third one is the clip id.
                    val clipSegmentIndex = if (uri?.scheme != "https") 1 else 2
                    val collectionId = uri!!.getQueryParameter("collectionId")
                    val clipId = uri.pathSegments.getOrNull(clipSegmentIndex)
                    val categoryId = uri.getQueryParameter("categoryId")
                    // The collectionId query parameter is required and must not be blank. clipId
                    // and categoryId may be null and are then passed on as null.
                    if (collectionId != null && !collectionId.isBlank()) {
                        collectionInfo = Triple(clipId, collectionId, categoryId)
                    }
                }
                if (collectionInfo == null) {
                    onError(StorytellerError.InvalidDeepLinkError(storytellerDeepLink))
                    return
                }
                // Destructures in the Triple's order: clip id, collection id, category id.
                val (clipId, collectionId, categoryId) = collectionInfo
                openCollection(
                    activity,
                    collectionId = collectionId,
                    initialCategory = categoryId,
                    clipId = clipId,
                    openedReason = OpenedReason.DEEPLINK,
                    analyticsContext = null,
                    loadingListener = LoadingErrorListener(onError),
                )
                return
            }

            val sheetLink = DeepLinkPatterns.sheetLink
            if (sheetLink.matches(storytellerDeepLink)) {
                // The last non-blank path segment is the sheet id. A missing or blank id reports
                // InvalidDeepLinkError.
                val sheetId = if (sheetLink.matches(storytellerDeepLink)) {
                    DeepLinkPatterns.parseUri(storytellerDeepLink)?.pathSegments?.lastOrNull()
                        ?.takeUnless { it.isBlank() }
                } else {
                    null
                }
                if (sheetId != null && !sheetId.isBlank()) {
                    // Sheets need supportFragmentManager. A plain Activity gets a GenericError and
                    // nothing opens.
                    if (activity is AppCompatActivity) {
                        openSheetInternal(activity, sheetId, onError, OpenedReason.DEEPLINK, null)
                        return
                    }
                    onError(StorytellerError.GenericError(IllegalArgumentException("To Open Sheet AppCompatActivity is required")))
                    return
                }
                onError(StorytellerError.InvalidDeepLinkError(storytellerDeepLink))
                return
            }

            // Produces a DeepLinkTarget of story id, page id and story link id. An all-null target
            // ends in an InvalidDeepLinkError below.
            val target = run {
                if (!isStorytellerDeepLink(storytellerDeepLink)) {
                    return@run DeepLinkTarget(null, null, null)
                }
                val uri = DeepLinkPatterns.parseUri(storytellerDeepLink)
                // Links containing "/stories/" take their last path segment as a story link id and
                // skip the positional parsing.
                if (storytellerDeepLink.contains("/stories/")) {
                    val storyLinkId = uri!!.pathSegments!!.lastOrNull()
                    if (storyLinkId != null) {
                        return@run DeepLinkTarget(null, null, storyLinkId)
                    }
                }
                // Both offsets shift the story and page indexes. For an https link without
                // "/stories/", the story id is segment 1 and the page id is segment 2. Without
                // https they are segments 0 and 1.
                val httpsOffset = if (uri?.scheme == "https") 1 else 0
                val storiesOffset = if (storytellerDeepLink.contains("/stories/")) 1 else 0
                val storyId = uri!!.pathSegments.getOrNull(storiesOffset + httpsOffset)
                val pageId = uri.pathSegments.getOrNull(storiesOffset + 1 + httpsOffset)
                // Without a page id, the story id must match idPattern or alternateIdPattern, or
                // the target becomes empty.
                if (pageId.isNullOrEmpty()) {
                    val isStoryId = if (storyId != null) {
                        DeepLinkPatterns.idPattern.matches(storyId) || DeepLinkPatterns.alternateIdPattern.matches(storyId)
                    } else {
                        null
                    }
                    if (!DeepLinkPatterns.isTrue(isStoryId)) {
                        return@run DeepLinkTarget(null, null, null)
                    }
                }
                DeepLinkTarget(storyId, pageId, null)
            }

            val pageId = target.pageId
            if (pageId != null) {
                // A page id takes priority. If the page fails to open and a story id was parsed,
                // that story is opened instead; otherwise the page error goes to onError.
                singleStoryDataSource.get().openPage(activity, pageId, OpenedReason.DEEPLINK) { error ->
                    // falls back to the story when the page can't be opened
                    val storyId = target.storyId
                    if (storyId != null) {
                        openStoryInternal(activity, storyId, OpenedReason.DEEPLINK, LoadingErrorListener(onError), null)
                    } else {
                        onError(error)
                    }
                }
            } else {
                var isStoryId: Boolean? = null
                val storyId = target.storyId
                if (storyId != null) {
                    isStoryId = DeepLinkPatterns.idPattern.matches(storyId) || DeepLinkPatterns.alternateIdPattern.matches(storyId)
                }
                // The story id must pass the id patterns unless a story link id was found. Links
                // with neither are rejected.
                if (!DeepLinkPatterns.isTrue(isStoryId) && target.storyLinkId == null) {
                    onError(StorytellerError.InvalidDeepLinkError(storytellerDeepLink))
                    return
                }
                // Both ids are passed, so the data source can open by story id or by link id,
                // whichever is present.
                singleStoryDataSource.get().openStory(
                    activity,
                    target.storyId,
                    target.storyLinkId,
                    OpenedReason.DEEPLINK,
                    LoadingErrorListener(onError),
                    null,
                )
            }
        }

        /**
         * Opens a Storyteller Page as *modal*.
         *
         * @param activity this is the [Activity] of the UI from where this method is called.
         * @param pageId the id of the Page to be shown.
         * @param openedReason the reason why the page is being opened (defaults to [StorytellerStoriesOpenReason.INSTANCE_METHOD]).
         * @param onError called if there's an error loading the Page.
         */
        public fun openPage(
            activity: Activity,
            pageId: String? = null,
            openedReason: StorytellerStoriesOpenReason = StorytellerStoriesOpenReason.INSTANCE_METHOD,
            onError: (error: StorytellerError) -> Unit = {},
        ) {
            // Unlike openStory, onError goes straight to the data source without a
            // LoadingErrorListener wrapper, and pageId may be null.
            singleStoryDataSource.get().openPage(activity, pageId, openedReason.toOpenedReason(), onError)
        }

        public fun openSearch(
            activity: Activity,
        ) {
            // When search is disabled for the current settings, the call does nothing and reports
            // nothing.
            if (isSearchEnabled) {
                SearchActivity.launchIfPossible(
                    activity,
                    SearchFrom.INSTANCE_METHOD,
                    SearchArguments(SearchInput.EMPTY),
                    null,
                )
            }
        }

        public fun openSheet(
            activity: AppCompatActivity,
            sheetId: String,
            onError: (error: StorytellerError) -> Unit,
        ) {
            // The public variant always uses INSTANCE_METHOD and passes no analytics context.
            openSheetInternal(activity, sheetId, onError, OpenedReason.INSTANCE_METHOD, null)
        }

        internal fun openSheetInternal(
            activity: AppCompatActivity,
            sheetId: String,
            onError: (error: StorytellerError) -> Unit,
            openedReason: OpenedReason,
            analyticsContext: Map<String, String>?,
        ) {
            // A blank id reports SheetIdError before any player or view is touched.
            if (sheetId.isBlank()) {
                onError(StorytellerError.SheetIdError())
                return
            }
            // Any open player is dismissed first. dismissPlayer only launches a coroutine, so the
            // sheet transaction does not wait for it.
            dismissPlayer()
            val fragment = InstantSheetFragment()
            // The analytics map is copied into a HashMap because putSerializable needs a
            // Serializable value. A null context is stored as null.
            fragment.arguments = Bundle().apply {
                putString("sheetId", sheetId)
                putSerializable("openedReason", openedReason)
                putSerializable(
                    "ARG_ANALYTICS_CONTEXT",
                    analyticsContext?.let { HashMap(it) }
                )
            }

            // The container view is attached to the window's root view so the fragment can be
            // added into it by id.
            val containerView = InstantSheetFragment.createContainerLayout(activity, null)

            (activity.window.decorView.rootView as ViewGroup).addView(containerView)
            // Adds to the same bundle already assigned to the fragment, so the fragment sees
            // containerId even though the id is written after arguments were set.
            fragment.arguments?.putInt("containerId", containerView.id)

            // commit() is asynchronous, so the sheet fragment is attached after this method
            // returns.
            activity.supportFragmentManager.beginTransaction()
                .setReorderingAllowed(true)
                .add(containerView.id, fragment)
                .commit()
        }

        /**
         * Opens a Storyteller Story as *modal*.
         *
         * @param activity this is the [Activity] of the UI from where this method is called.
         * @param storyId the id of the story to be shown.
         * @param openedReason the reason why the story is being opened (defaults to [StorytellerStoriesOpenReason.INSTANCE_METHOD]).
         * @param onError called if there's an error loading the Story.
         */
        public fun openStory(
            activity: Activity,
            storyId: String? = null,
            openedReason: StorytellerStoriesOpenReason = StorytellerStoriesOpenReason.INSTANCE_METHOD,
            onError: (error: StorytellerError) -> Unit = {},
        ) {
            // Wraps onError in a LoadingErrorListener and maps the public reason. No analytics
            // context or result receiver is passed.
            openStoryInternal(activity, storyId, openedReason.toOpenedReason(), LoadingErrorListener(onError), analyticsContext = null)
        }

        internal fun openStoryInternal(
            activity: Activity,
            storyId: String? = null,
            openedReason: OpenedReason,
            loadingListener: LoadingStatusListener,
            analyticsContext: Map<String, String>?,
            resultReceiver: ResultReceiver? = null,
        ) {
            // A thin pass-through. The data source does all the loading and reports errors through
            // the listener.
            singleStoryDataSource.get().openStory(
                context = activity,
                storyId = storyId,
                openedReason = openedReason,
                loadingListener = loadingListener,
                analyticsContext = analyticsContext,
                resultReceiver = resultReceiver,
            )
        }

        public fun openStoryByExternalId(
            context: Activity,
            externalId: String? = null,
            openedReason: StorytellerStoriesOpenReason = StorytellerStoriesOpenReason.INSTANCE_METHOD,
            onError: (error: StorytellerError) -> Unit = {},
        ) {
            // Sets up the player the same way as openCategoryInternal, but categories are emptied
            // so the reload is driven by externalId alone. There is no tryOpenStory shortcut and
            // no EmptyStatus event.
            val dataSource = singleStoryDataSource.get()
            val reason = openedReason.toOpenedReason()
            dataSource.analytics.openedReason = reason
            dataSource.setupPlayer(dataSource.playerConfiguration(), StorytellerListViewStyle.AUTO)
            val storyList = dataSource.storyList
            storyList.categories = emptyList()
            // ExternalStoryLoadedCallback receives onError directly and opens the story once the
            // reload finishes.
            storyList.reload(
                externalId = externalId,
                onLoaded = ExternalStoryLoadedCallback(onError, storyList, context, reason, null),
            )
        }

        /**
         * Preloads Clips of a Collection into the SDK cache without displaying them.
         *
         * @param collection the Collection ID.
         * @param clipsIds the Clip ids to preload.
         *
         * @return A [StorytellerClipPreloadHandle], or `null` if the SDK is not initialized or the collection is blank.
         */
        public fun preloadClips(
            collection: String,
            clipsIds: List<String> = emptyList(),
            preloadVideos: Boolean = false,
        ): StorytellerClipPreloadHandle? {
            // Returns null before building any use case, so no job starts until initialize has
            // succeeded.
            if (!isInitialized) {
                loggingService.error("Storyteller SDK is not initialized. Call Storyteller.initialize() before preloading clips.")
                return null
            }

            // The collection id is trimmed first, so an id made only of whitespace counts as
            // blank.
            val collectionId = collection.trim()
            if (collectionId.length == 0) {
                loggingService.error("Storyteller.preloadClips: collection is blank.")
                return null
            }

            // Clip ids are trimmed, stripped of empty entries and deduplicated in first-seen
            // order. For example, [" a", "a", " ", "b "] becomes ["a", "b"].
            val clipIds = clipsIds.map { it.trim() }.filter { it.length > 0 }.distinct()
            val useCase = clipPreloadClipsUseCase
            // The handle wraps the coordinator's own preload services. It is returned at once,
            // while the feed job runs later in the coordinator's main scope.
            val handle = StorytellerClipPreloadHandle(useCase.videoPreloadService, useCase.imagePreloadService)
            useCase.mainScope.launch {
                PreloadClipFeedJob(useCase, collectionId, clipIds, handle, preloadVideos).run(this)
            }
            return handle
        }
    }

    /**
     * Options that control which events are tracked and which features are enabled.
     */
    public data class StorytellerEventTrackingOptions(
        public val enablePersonalization: Boolean = true,
        public val enableStorytellerTracking: Boolean = true,
        public val enableUserActivityTracking: Boolean = true,
        public val enableAdTracking: Boolean = true,
        public val enableFullVideoAnalytics: Boolean = true,
        public val enableRemoteViewingStore: Boolean = true,
        public val disabledFunctionalFeatures: List<StorytellerDisabledFunctionalFeature> = emptyList(),
    )

    /**
     * Defines the reason why Stories were opened.
     */
    public enum class StorytellerStoriesOpenReason {
        /**
         * The public reason for stories. toOpenedReason maps each entry to the OpenedReason of the
         * same name, and the story and page openers default to INSTANCE_METHOD.
         */
        DEEPLINK,
        INSTANCE_METHOD;

        internal fun toOpenedReason(): OpenedReason = when (this) {
            DEEPLINK -> OpenedReason.DEEPLINK
            INSTANCE_METHOD -> OpenedReason.INSTANCE_METHOD
        }
    }

    /**
     * Defines the reason why a Collection / Clips experience was opened.
     */
    public enum class StorytellerClipsOpenReason {
        /**
         * The public reason for collections, mapped the same way. The public openCollection
         * defaults to DEEPLINK, unlike the story openers.
         */
        DEEPLINK,
        INSTANCE_METHOD;

        internal fun toOpenedReason(): OpenedReason = when (this) {
            DEEPLINK -> OpenedReason.DEEPLINK
            INSTANCE_METHOD -> OpenedReason.INSTANCE_METHOD
        }
    }

    /**
     * Immutable configuration of the Collection to open.
     */
    public data class StorytellerClipCollectionConfiguration(
        public val collectionId: String,
        public val categoryId: String? = null,
        public val clipId: String? = null,
        public val context: Map<String, String>? = null,
    )
}
