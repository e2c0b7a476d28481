/*
 * Builds FollowableCategoryViewModel from the CategoryComponent held by the given component
 * holder. It wires in the category, the optional theme, a context-based theme resolver, and use
 * cases built on the component's clip and settings repositories. create does not consult
 * modelClass and returns this one view model type for any request, so callers must ask for
 * FollowableCategoryViewModel.
 */
package com.torsano.cliprefactoring.presentation.clip.followablecategory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torsano.cliprefactoring.domain.usecase.clip.ClipFollowableCategoryUnfollowUseCase
import com.torsano.cliprefactoring.domain.usecase.clip.ClipFollowableCategoryGetStatusUseCase
import com.torsano.cliprefactoring.domain.usecase.clip.ClipFollowableCategoryFollowUseCase
import com.torsano.data.ads.StorytellerDelegateProvider
import com.torsano.data.settings.SettingsRepository
import com.torsano.domain.settings.theme.SettingsThemeGetUseCase
import com.torsano.domain.usecases.clip.ClipSettingsUseCase
import com.torsano.ui.ContextThemeResolver
import com.torsano.ui.di.CategoryComponent
import com.torsano.ui.di.compose.clips.ClipsComponentHolder

class FollowableCategoryViewModelFactory(
    private val componentHolder: ClipsComponentHolder,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // componentHolder must be a CategoryComponent; any other holder makes this cast throw
        // ClassCastException.
        val component = componentHolder as CategoryComponent
        // Provider results are cast to SettingsRepository and StorytellerDelegateProvider; a
        // provider yielding another type throws here, before the view model exists.
        val viewModel = FollowableCategoryViewModel(
            category = component.category,
            theme = component.theme,
            themeHolder = ContextThemeResolver(component.dependencies.context),
            settingsThemeGetUseCase = SettingsThemeGetUseCase(component.dependencies.settingsRepositoryProvider.get() as SettingsRepository),
            clipFollowableCategoryGetStatusUseCase = ClipFollowableCategoryGetStatusUseCase(clipRepository = component.dependencies.clipRepository()),
            followUseCase = ClipFollowableCategoryFollowUseCase(clipRepository = component.dependencies.clipRepository()),
            unfollowUseCase = ClipFollowableCategoryUnfollowUseCase(clipRepository = component.dependencies.clipRepository()),
            delegateProvider = component.dependencies.storytellerDelegateProvider.get() as StorytellerDelegateProvider,
            followHandledUseCase = ClipSettingsUseCase(settingsRepository = component.dependencies.settingsRepositoryProvider.get() as SettingsRepository),
        )
        // The cast is unchecked because of erasure, so a mismatched T fails only where the caller
        // uses the result.
        return viewModel as T
    }
}
