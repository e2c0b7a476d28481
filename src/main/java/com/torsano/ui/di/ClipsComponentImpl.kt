package com.torsano.ui.di

import com.torsano.cliprefactoring.domain.usecase.clip.ClipFeedFetcher
import com.torsano.cliprefactoring.domain.usecase.clip.ClipFeedUseCase
import com.torsano.cliprefactoring.domain.usecase.clip.GetClipPagingConfigUseCase
import com.torsano.cliprefactoring.domain.usecase.clip.GetClipsUseCase
import com.torsano.data.StorytellerClipsDataModel
import com.torsano.domain.settings.theme.SettingsThemeGetUseCase
import com.torsano.ui.compose.viewmodel.StorytellerClipsEntryPointViewModel
import com.torsano.ui.di.compose.clips.ClipsComponent
import com.torsano.ui.list.StorytellerListViewDelegate
import com.torsano.ui.search.SearchInput

/**
 * The graph of one clips list: the SDK component plus the list's search input, data model and
 * delegate, from which the list's view model is built.
 */
internal class ClipsComponentImpl(
    val appComponent: StorytellerComponent,
    private val searchInput: SearchInput?,
    private val dataModel: StorytellerClipsDataModel,
    private val delegate: StorytellerListViewDelegate,
) : ClipsComponent {

    /** Each call builds a new view model, over a new clip repository. */
    fun createViewModel(): StorytellerClipsEntryPointViewModel {
        val repository = appComponent.clipRepository()
        val settingsRepository = appComponent.settingsRepositoryProvider.get()
        return StorytellerClipsEntryPointViewModel(
            delegate,
            searchInput,
            dataModel,
            SettingsThemeGetUseCase(settingsRepository),
            GetClipsUseCase(repository),
            ClipFeedFetcher(repository),
            ClipFeedUseCase(repository, GetClipPagingConfigUseCase(settingsRepository)),
        )
    }
}
