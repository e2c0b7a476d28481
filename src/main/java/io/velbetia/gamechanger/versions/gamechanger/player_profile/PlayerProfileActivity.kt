/*
 * Shows a player's profile screen from a launching intent that carries either a parcelled Player
 * or a navigation path ending in the player ID. The screen is set up first, then the squad view
 * model is asked to load the full player. Videos and news for the player are requested from the
 * passed player and again on each loaded player, both limited to mediaCount items.
 */
package io.velbetia.gamechanger.versions.gamechanger.player_profile

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.core.os.BundleCompat
import io.velbetia.gamechanger.GamechangerApplication
import io.velbetia.gamechanger.composables.AppTheme
import io.velbetia.gamechanger.data.repository.NewsRepository
import io.velbetia.gamechanger.models.Player
import io.velbetia.gamechanger.pro.player_profile.PlayerProfileScreen
import io.velbetia.gamechanger.versions.gamechanger.general.BaseActivity
import io.velbetia.gamechanger.versions.gamechanger.news.NewsViewModel
import io.velbetia.gamechanger.versions.gamechanger.squads.SquadActivityViewModel
import io.velbetia.gamechanger.videos2.Videos2Manager
import io.velbetia.gamechanger.videos2.Videos2ViewModel
import io.velbetia.gamechanger.videos2.models.Videos2Filter
import java.text.Normalizer

class PlayerProfileActivity: BaseActivity() {

    private val viewModel: SquadActivityViewModel by viewModels(factoryProducer = {SquadActivityViewModel.Factory})

    private val videosViewModel: Videos2ViewModel by viewModels(factoryProducer = {
        Videos2Manager.getInstance(GamechangerApplication.appContext).videosProvider.viewModelFactory ?: defaultViewModelProviderFactory
    })

    private val newsViewModel: NewsViewModel by viewModels(factoryProducer = {
        NewsViewModel.Factory(NewsRepository())
    })

    /**
     * Derived from this instance's identity hash, so each activity instance passes its own tag to
     * videoSearch.
     */
    val uniqueTag = System.identityHashCode(this).toString()

    val mediaCount = 10

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        intent.extras?.apply {
            val selectedPlayer =
                BundleCompat.getParcelable(this, "SELECTED_PLAYER", Player::class.java)
            val teamID = this.getString("TEAM_ID")
            // Keeps the text after the last slash, trimmed, so "players/abc " gives "abc"; a blank
            // result becomes null.
            val playerIDEndpoint = this.getString("NAVIGATION_PATH")?.substringAfterLast('/')?.trim()?.takeIf { it.isNotBlank() }
            // A passed player's ID wins over the path ID; with neither, onCreate returns before
            // any content is set.
            val playerID = selectedPlayer?.playerID ?: playerIDEndpoint ?: return
            // Set up before the load so the passed player can be drawn while the full one is
            // fetched.
            setupPlayerProfile(selectedPlayer)
            viewModel.getPlayer(playerID, teamID)
            selectedPlayer?.let { player ->
                fetchPlayerVideos(player)
                fetchPlayerNews(player)
            }
            // Each non-null loaded player triggers both fetches again, so a passed player leads to
            // at least two rounds of requests.
            viewModel.playerResponse.observe(this@PlayerProfileActivity) { player ->
                if (player != null) fetchPlayerVideos(player)
                if (player != null) fetchPlayerNews(player)
            }
        } ?: return
    }

    private fun fetchPlayerVideos(player: Player) {
        // The known name is preferred over the surname; with neither, no video search is made.
        val playerName = player.knownName ?: player.surname ?: return
        videosViewModel.videoSearch(
            uniqueTag, playerName, arrayOf("title","tagData.searchTags","tagData.tags"), hashMapOf<String, Videos2Filter>(), 0, mediaCount
        )
    }

    private fun fetchPlayerNews(player: Player) {
        val surname = player.surname ?: return
        // Accents are stripped before quoting the surname in the title query, e.g. "Müller"
        // becomes "Muller".
        val sanitizedSurname = removeDiacritics(surname)
        newsViewModel.getNewsList(
            pageNumber = "1",
            pageSize = mediaCount.toString(),
            query = "(postTitle:\"$sanitizedSurname\")",
            sort = "publishedDateTime:desc"
        )
    }

    private fun setupPlayerProfile(initialPlayer: Player?) {
        setContent {
            // Starts from the passed player until a response arrives; if both are null, nothing is
            // drawn inside the surface.
            val player = viewModel.playerResponse.observeAsState(initialPlayer)
            AppTheme {
                Surface(modifier = Modifier.fillMaxSize()) {
                    player.value?.let { currentPlayer ->
                        PlayerProfileScreen(
                            currentPlayer,
                            videosViewModel,
                            newsViewModel,
                            onBack = {
                                onBackPressedDispatcher.onBackPressed()
                            }
                        )
                    }
                }
            }
        }
    }
    /**
     * NFD splits accented letters into a base letter plus combining marks, and the regex then
     * removes those marks.
     */
    private fun removeDiacritics(value: String): String =
        Normalizer.normalize(value, Normalizer.Form.NFD)
            .replace("\\p{M}+".toRegex(), "")
}
