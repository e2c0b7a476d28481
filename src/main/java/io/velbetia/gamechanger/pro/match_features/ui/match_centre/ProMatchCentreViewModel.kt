/*
 * Holds the match-centre screen's data as LiveData fields and fills them from the match-centre
 * repository, the table repository and local storage. Most loaders first set the field to
 * Resource.Loading, then start a coroutine in viewModelScope that waits for the repository and
 * puts its result in the same field. Because viewModelScope runs on the main dispatcher, each
 * coroutine assigns value directly. The coroutines are cancelled when the view model is cleared.
 * Each loader writes only its own field, so they can be called in any order.
 */
package io.velbetia.gamechanger.pro.match_features.ui.match_centre

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import io.velbetia.gamechanger.commons_move_me.Resource
import io.velbetia.gamechanger.fan_engagement.lineup_predictor.LineupPrediction
import io.velbetia.gamechanger.models.Player
import io.velbetia.gamechanger.models.match_centre.Fixture
import io.velbetia.gamechanger.models.match_centre.FixturesResponse
import io.velbetia.gamechanger.models.match_centre.ScorePrediction
import io.velbetia.gamechanger.models.match_centre.commentary.CommentaryFeed
import io.velbetia.gamechanger.models.news.News
import io.velbetia.gamechanger.models.tables.TableResponse
import io.velbetia.gamechanger.pro.match_features.data.ProMatchCentreRepository
import io.velbetia.gamechanger.pro.match_features.data.ProMatchesRepository
import io.velbetia.gamechanger.pro.match_features.data.ProTableRepository
import io.velbetia.gamechanger.utils.StorageUtil
import io.velbetia.gamechanger.videos2.models.Videos2Data
import kotlinx.coroutines.launch

/**
 * The match-centre repository serves fixture, commentary, results and report calls; the table
 * repository serves only the standings.
 */
class ProMatchCentreViewModel(
    private val repository: ProMatchCentreRepository,
    private val tableRepository: ProTableRepository
) : ViewModel() {

    val TAG = this::class.simpleName

    /**
     * Fields typed Resource move through a Loading state before the result arrives; squad and
     * matchReport get only the final value.
     */
    val fixture = MutableLiveData<Resource<Fixture>>()
    val squad = MutableLiveData<List<Player>>()
    val commentary = MutableLiveData<Resource<CommentaryFeed>>()
    val highlightVideo = MutableLiveData<Videos2Data>()
    val matchReport = MutableLiveData<News>()
    val todaysGames = MutableLiveData<Resource<List<Fixture>>>()
    val table = MutableLiveData<Resource<TableResponse>>()
    val previousResult = MutableLiveData<Resource<FixturesResponse>>()
    val formFixtures = MutableLiveData<Resource<List<Fixture>>>()
    val scorePrediction = MutableLiveData<ScorePrediction>()
    val lineupPrediction = MutableLiveData<LineupPrediction>()

    /**
     * Loading is set before launching, so observers see it first. If this is called again before
     * the first call finishes, both coroutines write fixture, and the one that finishes last sets
     * the value.
     */
    fun loadFixture(matchID: String, season: String, teamID: String) {
        fixture.value = Resource.Loading()
        viewModelScope.launch {
            fixture.value = repository.getFixture(matchID, season, teamID)
        }
    }

    /**
     * Reads the stored squad for teamID through StorageUtil using the given context. No Loading
     * value is posted, so squad keeps its old value until the read completes.
     */
    fun loadSquadList(context: Context, teamID: String) {
        viewModelScope.launch {
            squad.value = StorageUtil.getInstance(context).getSquadList(teamID)
        }
    }

    /**
     * Follows the same Loading-then-result steps as loadFixture, keyed by the same match, season
     * and team IDs.
     */
    fun loadCommentary(matchID: String, season: String, teamID: String) {
        commentary.value = Resource.Loading()
        viewModelScope.launch {
            commentary.value = repository.getMinByMin(matchID, season, teamID)
        }
    }

    /**
     * competitionID is passed along with the match, season and team identifiers.
     */
    fun loadTodaysGames(matchID: String, season: String, teamID: String, competitionID: Int) {
        todaysGames.value = Resource.Loading()
        viewModelScope.launch {
            todaysGames.value = repository.getTodaysGames(matchID, season, teamID, competitionID)
        }
    }

    /**
     * competitionID may be null and is passed to the table repository unchanged.
     */
    fun loadTable(teamID: String, competitionID: Int?) {
        table.value = Resource.Loading()
        viewModelScope.launch {
            table.value = tableRepository.getTable(teamID, competitionID)
        }
    }

    /**
     * Looks up the previous result by opponent ID only.
     */
    fun loadPreviousResult(opponentTeamID: String) {
        previousResult.value = Resource.Loading()
        viewModelScope.launch {
            previousResult.value = repository.getPreviousResult(opponentTeamID)
        }
    }

    /**
     * All three arguments are nullable and are passed to the repository as they are.
     */
    fun getLastResults(teamID: String?, seasonID: Int?, numberOfMatches: Int?) {
        formFixtures.value = Resource.Loading()
        viewModelScope.launch {
            formFixtures.value = repository.getLastResults(teamID, seasonID, numberOfMatches)
        }
    }

    /**
     * No Loading state is set, so matchReport keeps its previous value until the repository
     * returns.
     */
    fun getMatchReport(matchReportUrl: String) {
        viewModelScope.launch {
            matchReport.value = repository.getMatchReport(matchReportUrl)
        }
    }

    companion object {
        /**
         * 10 * 60 * 1_000 = 600,000 ms, which is ten minutes; REFRESH_LIVE is 60,000 ms, which is
         * one minute.
         */
        const val REFRESH = 10 * 60 * 1_000L
        const val REFRESH_LIVE = 1 * 60 * 1_000L
    }

    /**
     * Lets ViewModelProvider build this view model with its repositories in place of a no-argument
     * constructor.
     */
    class Factory(
        private var proMatchCentreRepository: ProMatchCentreRepository,
        private val tableRepository: ProTableRepository,
        private val matchesRepository: ProMatchesRepository
    ) : ViewModelProvider.Factory {

        /**
         * Returns a new ProMatchCentreViewModel cast to T, whatever modelClass is asked for.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ProMatchCentreViewModel(proMatchCentreRepository, tableRepository) as T
        }

    }

}
