/*
 * Acts as a content provider only to set up the SDK at app start: query, insert, update, delete
 * and getType return null or -1, so it serves no data. onCreate builds the SDK component from the
 * provider's context and stores it in AppGraph, then asks the registry for a data-source container
 * keyed by ActionSource under the global scope handle. The logger and memory-cache fields are lazy
 * and are first read at the end of onCreate or in onLowMemory, after the component is stored. On
 * low memory the cache from the API provider is cleared.
 */
package com.torsano.device.contentprovider

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import coil.memory.MemoryCache
import com.torsano.Storyteller
import com.torsano.data.ActionSource
import com.torsano.data.platform.Logger2
import com.torsano.data.platform.LogcatLogger
import com.torsano.ui.di.AppGraph
import com.torsano.ui.di.AppModule
import com.torsano.ui.di.StorytellerComponent
import com.torsano.ui.di.storytellerComponent
import dagger.internal.Preconditions
import javax.inject.Provider

internal class StorytellerContentProvider : ContentProvider() {

    /**
     * The cast requires the platform provider to yield a LogcatLogger; any other binding throws
     * ClassCastException on first use.
     */
    private val loggingService: LogcatLogger by lazy {
        storytellerComponent.platformProvider.get() as LogcatLogger
    }
    /**
     * Holds the Provider, not the cache, so get() runs again on each onLowMemory call.
     */
    private val memoryCache: Provider<MemoryCache> by lazy {
        storytellerComponent.apiProvider
    }

    /**
     * Returns -1 rather than a row count because no rows are ever stored.
     */
    override fun delete(
        uri: Uri,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int = -1

    override fun getType(uri: Uri): String? = null

    override fun insert(
        uri: Uri,
        values: ContentValues?
    ): Uri? = null

    override fun onCreate(): Boolean {
        val startTime = System.currentTimeMillis()

        // A null context throws IllegalArgumentException with this message, so onCreate fails
        // before any graph exists.
        val context: Context = requireNotNull(context) {
            "Context is needed to setup the SDK"
        }
        // Builds the SDK's dependency graph on the provider's context
        val appContext = Preconditions.checkNotNull(context)
        Preconditions.checkBuilderRequirement(appContext, Context::class.java)
        val appModule = StorytellerComponent(AppModule(), appContext)
        // Stored before any provider is resolved below.
        AppGraph.storytellerComponent = appModule
        val dataSourceModule = storytellerComponent.scopeContainerRegistryProvider.get()
        // Keeps the container made for ActionSource and Storyteller.globalScopeHandle in AppGraph.
        AppGraph.dataSourceComponent = dataSourceModule.containerOf(
            ActionSource,
            Storyteller.globalScopeHandle,
        )

        // Elapsed time is measured from the start of onCreate; a start of 1000 and a current time
        // of 1042 log "42ms".
        loggingService.info(
            "Storyteller SDK initialized in Content Provider ${System.currentTimeMillis() - startTime}ms",
            "Storyteller"
        )

        return true
    }

    override fun onLowMemory() {
        Logger2.log(loggingService, "onLowMemory called")
        // Clears the cache before the framework callback runs.
        memoryCache.get().clear()
        super.onLowMemory()
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? = null

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int = -1
}
