package com.torsano.ui.pager.pages

internal class StoryContainerLambda(private val viewModel: BasePageViewModel) : suspend (Boolean) -> Unit {
  override suspend fun invoke(value: Boolean) {
    // The Boolean is ignored; every emission reloads the story in the view model's scope.
    viewModel.dataSource.storyRepository.load(viewModel.scope, viewModel.storyId)
  }
}
