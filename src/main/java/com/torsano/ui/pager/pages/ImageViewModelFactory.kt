/*
 * Builds an ImageViewModel from the constructor values plus two objects pulled from the pager
 * controller's dependencies on each create call.
 */
package com.torsano.ui.pager.pages

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torsano.data.StorytellerDataSource
import com.torsano.ui.di.datasource.DataSourceComponent
import com.torsano.ui.pager.StoryPageViewModel

internal class ImageViewModelFactory(
    private val provider: PagerController,
    private val dataSource: StorytellerDataSource,
    private val storyViewModel: StoryPageViewModel,
    private val storyId: String,
    private val pageId: String,
    private val scope: DataSourceComponent,
    private val extras: Map<String, String>,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        // Assumes the controller is a PagerControllerImpl; any other implementation makes this
        // cast throw.
        val refs = (provider as PagerControllerImpl).dependencies

        val player = refs.pageStore.get()
        val settings = refs.pageCache.get()
        val viewModel = ImageViewModel(
            dataSource,
            storyViewModel,
            storyId,
            pageId,
            scope,
            extras,
            player,
            settings,
        )
        // The cast is unchecked and ignores modelClass, so an ImageViewModel is returned whatever
        // class is requested.
        return viewModel as T
    }
}
