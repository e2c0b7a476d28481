package com.torsano.ui.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torsano.cliprefactoring.data.remote.response.clip.ClipResponse
import com.torsano.remote.dtos.StoryDto
import com.torsano.remote.search.SearchRepository
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * State of a search screen: the query and filters being edited, the suggestions for the typed
 * text and the stories and clips the SDK's search API found for the submitted search.
 */
@OptIn(FlowPreview::class)
internal class SearchViewModel(
    private val repository: SearchRepository,
    private val initialInput: SearchInput,
) : ViewModel() {

    /** The text typed in the search field. */
    val searchQuery = MutableStateFlow(initialInput.searchQuery)

    /** The filters the next search runs with. */
    val searchHasFilters = MutableStateFlow(initialInput.filterSettings)

    val currentSearchTerm: StateFlow<String> = searchQuery

    /** True while the search screen is showing; closing it (false) cancels a running search. */
    val state = MutableStateFlow(true)

    /** True once a search was submitted for the text shown, false while the user types. */
    val isUserSearchingFlow = MutableStateFlow(false)

    /** True when the user asked to close the screen. */
    val dismissPending = MutableStateFlow(false)

    /** True when the filters sheet was asked for and not yet shown. */
    val showFilters = MutableStateFlow(false)

    val resultsFlow = MutableStateFlow(SearchState.IDLE)
    val storyFlow = MutableStateFlow<List<StoryDto>>(emptyList())
    val clipFlow = MutableStateFlow<List<ClipResponse>>(emptyList())
    val suggestions = MutableStateFlow<List<String>>(emptyList())

    val isSearchingStories = MutableStateFlow(false)
    val isSearchingClips = MutableStateFlow(false)

    /** A search run again over results already shown (new filters, same query). */
    val isRefreshing = MutableStateFlow(false)

    val isSearching: Flow<Boolean> = resultsFlow.map { it == SearchState.LOADING }
    val hasResults: Flow<Boolean> = resultsFlow.map { it == SearchState.RESULTS }
    val hasNoResults: Flow<Boolean> = resultsFlow.map { it == SearchState.NO_RESULTS }
    val isError: Flow<Boolean> = resultsFlow.map { it == SearchState.ERROR }
    val isOffline: Flow<Boolean> = resultsFlow.map { it == SearchState.OFFLINE }
    val hasError: Flow<Boolean> = resultsFlow.map { it == SearchState.ERROR || it == SearchState.OFFLINE }
    val isEmpty: Flow<Boolean> = searchQuery.map { it.isBlank() }
    val isFilterApplied: Flow<Boolean> = searchHasFilters.map { it != SearchFilter() }

    /** Names of the categories of the stories found, each once. */
    val categories: Flow<List<String>> = storyFlow.map { stories -> stories.flatMap { story -> story.categories.map { it.name } }.distinct() }

    /** Results of one kind are shown while the other kind is still loading. */
    val isLoadingMoreResults: Flow<Boolean> =
        combine(resultsFlow, isSearchingStories, isSearchingClips) { state, stories, clips ->
            state == SearchState.RESULTS && (stories || clips)
        }

    /** The line under the search bar separates it from a list of results. */
    val shouldShowBorderLine: Flow<Boolean> = hasResults

    /** The results footer is shown only under results. */
    val shouldHideFooter: Flow<Boolean> = resultsFlow.map { it != SearchState.RESULTS }

    /** Nothing typed and nothing searched yet: the screen shows its hint. */
    val shouldShowBiscuitWithNoRecents: Flow<Boolean> =
        combine(searchQuery, resultsFlow) { query, state -> query.isBlank() && state == SearchState.IDLE }

    /** The query and filters as they are now. */
    val searchInput: SearchInput
        get() = SearchInput(searchQuery.value, searchHasFilters.value, initialInput.isCategoryDetails)

    private var searchJob: Job? = null

    init {
        searchQuery
            .debounce(SUGGESTION_DELAY_MS)
            .distinctUntilChanged()
            .onEach { query -> loadSuggestions(query) }
            .launchIn(viewModelScope)
        state
            .filter { open -> !open }
            .onEach { searchJob?.cancel() }
            .launchIn(viewModelScope)
        // A search opened with a query (a category's details, a link) runs at once.
        if (initialInput.searchQuery.isNotBlank()) {
            search()
        }
    }

    /** The user typed: the previous results no longer match the text. */
    fun onSearchTextChanged(text: String) {
        searchQuery.value = text
        isUserSearchingFlow.value = false
        if (text.isBlank()) {
            clear()
        }
    }

    /** Empties the field and the results. */
    fun clear() {
        searchJob?.cancel()
        searchQuery.value = ""
        isUserSearchingFlow.value = false
        storyFlow.value = emptyList()
        clipFlow.value = emptyList()
        suggestions.value = emptyList()
        isSearchingStories.value = false
        isSearchingClips.value = false
        resultsFlow.value = SearchState.IDLE
    }

    /** Takes new filters and, when a search was made, runs it again with them. */
    fun applyFilters(filter: SearchFilter) {
        if (filter == searchHasFilters.value) return
        searchHasFilters.value = filter
        if (isUserSearchingFlow.value) {
            search()
        }
    }

    /**
     * Runs the search for the current query and filters: stories, clips or both as the content
     * type filter says, in parallel.
     */
    fun search() {
        val input = searchInput
        if (input.searchQuery.isBlank()) return
        searchJob?.cancel()
        isUserSearchingFlow.value = true
        suggestions.value = emptyList()
        isRefreshing.value = resultsFlow.value == SearchState.RESULTS
        resultsFlow.value = SearchState.LOADING
        val contentType = input.filterSettings.contentType
        val wantsStories = contentType != ContentType.CLIPS
        val wantsClips = contentType != ContentType.STORIES
        isSearchingStories.value = wantsStories
        isSearchingClips.value = wantsClips
        searchJob = viewModelScope.launch {
            try {
                coroutineScope {
                val stories = async {
                    if (wantsStories) repository.searchStories(input).stories else emptyList()
                }
                val clips = async {
                    if (wantsClips) repository.searchClips(input).clips.orEmpty() else emptyList()
                }
                storyFlow.value = stories.await()
                isSearchingStories.value = false
                // Stories found are shown while the clips are still loading.
                if (storyFlow.value.isNotEmpty()) resultsFlow.value = SearchState.RESULTS
                clipFlow.value = clips.await()
                isSearchingClips.value = false
                resultsFlow.value =
                    if (storyFlow.value.isEmpty() && clipFlow.value.isEmpty()) SearchState.NO_RESULTS else SearchState.RESULTS
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: IOException) {
                onSearchFailed(SearchState.OFFLINE)
            } catch (e: Exception) {
                onSearchFailed(SearchState.ERROR)
            } finally {
                isRefreshing.value = false
            }
        }
    }

    private fun onSearchFailed(failure: SearchState) {
        storyFlow.value = emptyList()
        clipFlow.value = emptyList()
        isSearchingStories.value = false
        isSearchingClips.value = false
        resultsFlow.value = failure
    }

    private suspend fun loadSuggestions(query: String) {
        // No suggestions for an empty field or once the search for the text was made.
        if (query.isBlank() || isUserSearchingFlow.value) {
            suggestions.value = emptyList()
            return
        }
        suggestions.value = try {
            repository.suggestions(query)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            emptyList()
        }
    }

    private companion object {
        const val SUGGESTION_DELAY_MS = 300L
    }
}
