/*
 * Holds the match-centre screen state: three StateFlows remember the selected sub-tab of the
 * events, scores and line-ups sections, and a set of LiveData holders carry fixture, commentary,
 * table, form and other match data. Each loader that feeds a Resource holder first sets
 * Resource.Loading and then launches a coroutine in viewModelScope that assigns the repository's
 * result, so observers see loading and then the outcome. The page template starts loading as soon
 * as the view model is constructed. The nested Factory supplies the repository when
 * ViewModelProvider creates the model.
 */
package io.velbetia.gamechanger.match_centre

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import io.velbetia.gamechanger.commons_move_me.Resource
import io.velbetia.gamechanger.fan_engagement.lineup_predictor.LineupPrediction
import io.velbetia.gamechanger.match_centre.components.MatchCentrePageTemplate
import io.velbetia.gamechanger.match_centre.components.events.EventsSubTab
import io.velbetia.gamechanger.match_centre.components.scores.ScoresSubTab
import io.velbetia.gamechanger.models.Player
import io.velbetia.gamechanger.models.match_centre.CommentaryV2
import io.velbetia.gamechanger.models.match_centre.Fixture
import io.velbetia.gamechanger.models.match_centre.FixturesResponse
import io.velbetia.gamechanger.models.match_centre.ScorePrediction
import io.velbetia.gamechanger.models.news.News
import io.velbetia.gamechanger.models.tables.TableResponse
import io.velbetia.gamechanger.utils.StorageUtil
import io.velbetia.gamechanger.videos2.models.Videos2Data
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * A single repository instance serves every loader below.
 */
class MatchCentreViewModel(private val repository: MatchCentreRepository) : ViewModel() {

    val TAG = this::class.simpleName

    /**
     * The selection starts on EVENTS, and only the read-only view is exposed so screens change it
     * through onEventsSubTabSelected.
     */
    private val _selectedEventsTab = MutableStateFlow(EventsSubTab.EVENTS)
    val selectedEventsTab: StateFlow<EventsSubTab> = _selectedEventsTab.asStateFlow()

    fun onEventsSubTabSelected(tab: EventsSubTab) {
        _selectedEventsTab.value = tab
    }

    private val _selectedScoresTab = MutableStateFlow(ScoresSubTab.MATCHES)
    val selectedScoresTab: StateFlow<ScoresSubTab> = _selectedScoresTab.asStateFlow()

    fun onScoresSubTabSelected(tab: ScoresSubTab) {
        _selectedScoresTab.value = tab
    }

    /**
     * The line-ups selection is a plain index starting at 0, and no range check is applied to
     * values passed in.
     */
    private val _selectedLineUpsTab = MutableStateFlow(0)
    val selectedLineUpsTab: StateFlow<Int> = _selectedLineUpsTab.asStateFlow()

    fun onLineUpsTabSelected(tabIndex: Int) {
        _selectedLineUpsTab.value = tabIndex
    }

    /**
     * Holders typed with Resource are set to Loading before each request, while the others hold
     * plain values with no loading state set in this class.
     */
    val matchCentrePageTemplate: MutableLiveData<MatchCentrePageTemplate> = MutableLiveData()
    val fixture: MutableLiveData<Resource<Fixture>> = MutableLiveData()
    val squad: MutableLiveData<List<Player>> = MutableLiveData()
    val commentary: MutableLiveData<Resource<List<CommentaryV2>>> = MutableLiveData()
    val highlightVideo: MutableLiveData<Videos2Data> = MutableLiveData()
    val matchEvent: MutableLiveData<Videos2Data> = MutableLiveData()
    val videoStream: MutableLiveData<Videos2Data> = MutableLiveData()
    val audioStream: MutableLiveData<Videos2Data> = MutableLiveData()
    val matchReport: MutableLiveData<News> = MutableLiveData()
    val todaysGames: MutableLiveData<Resource<List<Fixture>>> = MutableLiveData()
    val table: MutableLiveData<Resource<TableResponse>> = MutableLiveData()
    val previousResult: MutableLiveData<Resource<FixturesResponse>> = MutableLiveData()
    val formFixtures: MutableLiveData<Resource<List<Fixture>>> = MutableLiveData()
    val scorePrediction: MutableLiveData<ScorePrediction> = MutableLiveData()
    val lineupPrediction: MutableLiveData<LineupPrediction> = MutableLiveData()

    companion object {
        // REFRESH is ten times REFRESH_LIVE.
        const val REFRESH = 600000L
        const val REFRESH_LIVE = 60000L
    }

    /**
     * Calling loadTemplate here starts the template request once per view model instance rather
     * than once per screen visit.
     */
    init {
        loadTemplate()
    }

    fun loadTemplate() {

        // collect suspends until the flow ends, and the coroutine is cancelled when the view model
        // is cleared.
        viewModelScope.launch {
            repository.getPageTemplate().collect(PageTemplateCollector(this@MatchCentreViewModel))
        }
    }


    fun loadFixture(matchID: String, teamID: String, season: String) {
        // Loading is set synchronously before the launch, so observers receive it before any
        // result; viewModelScope runs on the main dispatcher, which the LiveData value setter
        // requires.
        fixture.value = Resource.Loading(null)

        viewModelScope.launch {
            fixture.value = repository.getFixture(matchID, teamID, season)
        }
    }

    fun loadSquadList(context: Context, teamID: String) {

        viewModelScope.launch {
            // Squad data comes from StorageUtil, not the repository, and no Loading value is
            // posted first.
            squad.value = StorageUtil.getInstance(context).getSquadList(teamID)
        }
    }

    fun loadCommentary(matchID: String, teamID: String, season: String) {

        commentary.value = Resource.Loading(null)

        viewModelScope.launch {
            // The repository takes season before teamID here, unlike this method's own parameter
            // order, so arguments must not be reordered by position.
            commentary.value = repository.getMinByMin(matchID, season, teamID)
        }
    }

    fun loadTodaysGames(matchID: String, teamID: String, season: String, competitionID: Int?) {

        todaysGames.value = Resource.Loading(null)

        viewModelScope.launch {
            // The same season-before-teamID order applies, and competitionID may be null.
            todaysGames.value = repository.getTodaysGames(matchID, season, teamID, competitionID)
        }
    }

    fun loadTable(teamID: String, competitionID: Int?) {

        table.value = Resource.Loading(null)

        viewModelScope.launch {
            table.value = repository.getTable(teamID, competitionID)
        }
    }

    fun loadPreviousResult(opponentTeamID: String) {

        previousResult.value = Resource.Loading(null)

        viewModelScope.launch {
            // Only the opponent's ID is sent, so the result depends on nothing else from this view
            // model.
            previousResult.value = repository.getPreviousResult(opponentTeamID)
        }
    }

    /**
     * All three arguments may be null and are passed through unchanged.
     */
    fun getLastResults(teamID: String?, seasonID: Int?, numberOfMatches: Int?) {
        formFixtures.value = Resource.Loading(null)

        viewModelScope.launch {
            formFixtures.value = repository.getLastResults(teamID, seasonID, numberOfMatches)
        }
    }

    fun getMatchReport(matchReportUrl: String) {

        viewModelScope.launch {
            // No Loading value is posted for matchReport, and the work is cancelled if the view
            // model is cleared first.
            loadMatchReport(matchReportUrl, this@MatchCentreViewModel)
        }
    }

    class Factory(private var repository: MatchCentreRepository) :
        ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Any requested modelClass yields a MatchCentreViewModel, and because the cast is
            // unchecked, asking for another type fails only where the result is used.
            return MatchCentreViewModel(this.repository) as T
        }
    }

}
