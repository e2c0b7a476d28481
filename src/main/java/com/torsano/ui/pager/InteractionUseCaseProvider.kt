package com.torsano.ui.pager

import com.torsano.data.stories.StoryStatusRepository
import com.torsano.domain.usecases.interactions.InteractionUseCase
import com.torsano.ui.di.ClipsComponent

/**
 * Creates an [InteractionUseCase] backed by the stories repository
 * of the view model's component.
 */
class InteractionUseCaseProvider(private val viewModel: StoryPagerViewModel) : () -> InteractionUseCase{

    override fun invoke(): InteractionUseCase {
        // Either cast throws ClassCastException if the container is not a ClipsComponent or the
        // provider returns another repository type.
        val repository = (viewModel.scopeContainer as ClipsComponent).parent.storiesProvider.get() as StoryStatusRepository
        return InteractionUseCase(repository)
    }
}
