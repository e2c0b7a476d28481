/*
 * Renders clips as a Compose grid and shows an empty full-size box while no data model is present.
 * On each composition it reads the data model, the scroll flag and the search input, and passes
 * them to the grid with the grid state kept on the view. Reloading is posted to the compose view
 * and then launched in the lifecycle scope. A set repository supplies fresh data; otherwise the
 * current data model is refetched.
 */
package com.torsano.ui.list

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.torsano.ui.compose.components.lists.grid.StorytellerClipsGrid
import com.torsano.ui.compose.components.lists.grid.StorytellerGridState
import kotlinx.coroutines.launch

open class StorytellerClipsGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : StorytellerClipsView(context, attrs, defStyle) {

    /**
     * Because the grid state is a field, every composition hands the same state object to the
     * grid.
     */
    internal val state = StorytellerGridState()

    @Composable
    override fun Content() {

        val dataModel = getDataModel().value

        dataModel?.let { it ->

            val isScrollable = isScrollable().value
            val searchInputState = getSearchInputState().value

            StorytellerClipsGrid(
                modifier = Modifier.fillMaxSize(),
                gridState = state,
                dataModel = it,
                isScrollEnabled = isScrollable,
                internalDelegate = getInternalDelegate(),
                searchInputState = searchInputState
            )

        } ?: run {

            Box(
                modifier = Modifier.fillMaxSize()
            )

        }

    }

    override fun reloadData() {
        // Posting queues the launch on the compose view's UI thread rather than starting the
        // coroutine right away.
        composeView.post {
            lifecycleScope.launch {
                reloadClips()
            }
        }
    }

}

// Loads fresh data from the repository if one is set, otherwise refreshes the current data model.
private suspend fun StorytellerClipsGridView.reloadClips() {
    getRepositoryReference()?.let { repository ->
        setLoadingState(repository.fetchDataModel())
        return
    }

    // This is reached only when no repository is set; if there is no data model either, nothing is
    // reloaded.
    getDataModel().value?.let { internalDataModel ->
        fetchNewDataModel(internalDataModel)
    }
}
