/*
 * ViewModelProvider factory that builds a VideoViewModel from the page context given to its
 * constructor. It adds five dependencies taken from the page source's providers. Because
 * modelClass is not read, every create call returns a new VideoViewModel cast to T.
 */
package com.torsano.ui.pager.pages

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torsano.data.StorytellerDataSource
import com.torsano.ui.di.datasource.DataSourceComponent
import com.torsano.ui.pager.StoryPageViewModel

internal class VideoViewModelFactory(
  private val viewModelComponent: PageSource,
  private val repository: StorytellerDataSource,
  private val pagerState: StoryPageViewModel,
  private val storyId: String,
  private val pageId: String,
  private val dataSourceContainer: DataSourceComponent,
  private val extras: Map<Any?, Any>?
) : ViewModelProvider.Factory {
  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    // Throws ClassCastException unless the page source is a PageSourceImpl.
    val dependencies = (viewModelComponent as PageSourceImpl).dependencies
    // Each provider's get runs once per create call, and the arguments follow the order of
    // VideoViewModel's constructor.
    return VideoViewModel(
      repository,
      pagerState,
      storyId,
      pageId,
      dataSourceContainer,
      extras,
      dependencies.loadingManagerProvider.get(),
      dependencies.playerProvider.get(),
      dependencies.loggerProvider.get(),
      dependencies.settingsRepositoryProvider.get(),
      dependencies.audioControllerProvider.get(),
    ) as T
  }
}
