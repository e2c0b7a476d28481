/*
 * Keeps one ScopeEntry per SearchInputHolder, each holding a ClipsComponent built on its first
 * acquire. Acquiring adds a ScopeHandle to the entry under that entry's lock, while release
 * removes the given handles from every entry and reports whether any was held. The map is guarded
 * by this manager's monitor. childScope copies style and theme from one scope's resolver to
 * another's.
 */
package com.torsano.data

import com.torsano.ui.StyledThemeResolver
import com.torsano.ui.di.AdSessionIdProvider
import com.torsano.ui.di.ClipsComponent
import com.torsano.ui.di.ClipsComponentBuilder
import com.torsano.ui.di.datasource.ComponentBuilder
import com.torsano.ui.di.datasource.DataSourceComponent
import com.torsano.data.platform.ConditionalLogger
import com.torsano.data.platform.LogcatLogger
import com.torsano.data.platform.warn
import dagger.internal.Preconditions
import kotlinx.coroutines.CoroutineScope

/**
 * Keeps one component per SearchInputHolder and tracks which ScopeHandle handles use it, so a
 * component lives while any handle holds it.
 */
internal class ScopeManager(
    loggingService: LogcatLogger,
    private val componentBuilder: ComponentBuilder,
    private val managerScope: CoroutineScope
) : ScopeContainerRegistry {
    private val logger = ConditionalLogger(loggingService) { BuildConfig.DEBUG }
    /**
     * Plain mutable map; every read and write happens inside code synchronized on this manager.
     */
    private val scopesByKey: MutableMap<SearchInputHolder, ScopeEntry> = mutableMapOf()

    companion object {
        // Used here only inside the live-scope log message.
        private const val SCOPE_EXPIRE_TIME_MILLIS = 7_000L
    }

    /**
     * Callers must hold the manager lock; containerOf provides it, so getOrPut and the builder
     * mutation below cannot interleave across threads.
     */
    private fun acquire(key: SearchInputHolder, handle: ScopeHandle): DataSourceComponent {
        val scope = scopesByKey.getOrPut(key) {
            // The same builder is reused for every new key, so its dataSourceId is overwritten on
            // each creation.
            val componentBuilder = this.componentBuilder as ClipsComponentBuilder
            // checkNotNull throws NullPointerException for a null key, and checkBuilderRequirement
            // throws IllegalStateException if dataSourceId is still unset.
            componentBuilder.dataSourceId =
                Preconditions.checkNotNull(key)
            Preconditions.checkBuilderRequirement(
                componentBuilder.dataSourceId,
                SearchInputHolder::class.java
            )
            ScopeEntry(
                this,
                key,
                ClipsComponent(
                    componentBuilder.dependencies,
                    AdSessionIdProvider(),
                    componentBuilder.dataSourceId,
                ),
            )
        }

        // Cancels a pending close and registers the handle as one atomic step
        synchronized(scope.lock) {
            // Any pending closeJob on a reused entry is cancelled before the handle is added.
            scope.closeJob?.cancel()
            scope.users.add(handle)
        }
        logger.info("StorytellerScopeManager: acquire=$handle datasource= $key", "Storyteller")
        logLiveScopes()
        return scope.component
    }

    @Synchronized
    override fun allComponents(): List<DataSourceComponent> {
        return scopesByKey.values.map { it.component }
    }

    /**
     * Copies style from the parent to the child
     */
    override fun childScope(
        parent: SearchInputHolder,
        child: SearchInputHolder,
        handle: ScopeHandle
    ) {
        // Both scopes are acquired with the same handle, so a later release of that handle removes
        // it from parent and child alike.
        val parentComponent = containerOf(parent, handle)
        val childComponent = containerOf(child, handle)
        val childDataSource = (childComponent as ClipsComponent).storyUiFactory.get() as StyledThemeResolver
        val parentDataSource = (parentComponent as ClipsComponent).storyUiFactory.get() as StyledThemeResolver

        // The theme assignment below fetches from storyUiFactory again instead of reusing these
        // resolvers.
        childDataSource.style = parentDataSource.style
        (childComponent.storyUiFactory.get() as StyledThemeResolver).theme =
            (parentComponent.storyUiFactory.get() as StyledThemeResolver).theme
    }

    @Synchronized
    override fun containerOf(
        scope: SearchInputHolder,
        handle: ScopeHandle
    ): DataSourceComponent = acquire(scope, handle)


    /**
     * Looks up without registering a handle and throws IllegalStateException when the key has no
     * entry.
     */
    @Synchronized
    override fun existingContainerOf(
        scope: SearchInputHolder
    ): DataSourceComponent = scopesByKey[scope]?.component
        ?: error("attempted to acquire scope that does not exist - consider using scopeOf instead")

    @Synchronized
    override fun release(vararg handles: ScopeHandle): Boolean {
        logger.info("StorytellerScopeManager: release $handles", "Storyteller")
        // The outer map is eager, so removeUser runs for every entry and handle pair. For example,
        // releasing a handle held by two entries removes it from both and returns true.
        return scopesByKey.values.map { entry ->
            handles.map { user ->
                (user in entry.users).also { entry.removeUser(user) }
            }.any { it }
        }
            .any { it }
            .also {
                logLiveScopes()
            }
    }

    /**
     * Warns only when the handle was still registered somewhere, because release returns true only
     * in that case.
     */
    override fun releaseWithWarning(handle: ScopeHandle) {
        if (release(handle)) {
            logger.warn("StorytellerScopeManager: WARNING! $handle released too late")
        }
    }

    /**
     * Handles acquisition and release of scopes for a user.
     */
    override fun use(
        scopeHandle: ScopeHandle,
        scope: SearchInputHolder,
        block: (DataSourceComponent) -> Unit,
    ) {
        // The finally block releases the handle even if block throws, and release clears it from
        // every entry, not only from scope.
        val component = containerOf(scope, scopeHandle)
        try {
            block(component)
        } finally {
            release(scopeHandle)
        }
    }

    private fun logLiveScopes() {
        synchronized(this) {
            logger.info("StorytellerScopeManager: Current live scopes  =======>", "Storyteller")
            scopesByKey.onEachIndexed { index, (key, value) ->
                logger.info("StorytellerScopeManager: ${index + 1} scope $key", "Storyteller")
                if (value.users.isEmpty()) {
                    logger.info(
                        "StorytellerScopeManager:  \t--- scheduled to close in $SCOPE_EXPIRE_TIME_MILLIS [ms] ---",
                        "Storyteller"
                    )
                } else {
                    logger.info("StorytellerScopeManager:  \tusers", "Storyteller")
                    value.users.onEachIndexed { index, userId ->
                        logger.info("StorytellerScopeManager:  \t\t${index + 1} $userId", "Storyteller")
                    }
                }
            }
            logger.info("StorytellerScopeManager: <===========", "Storyteller")
        }
    }

}
