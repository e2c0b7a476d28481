/*
 * Shows the stats tab of one player's profile. It watches the player held in a view model scoped
 * to the hosting activity, and for each non-null value it builds a fresh list adapter, hides the
 * list, and then either requests detailed player data or uses the player as given. The detailed
 * request is made only when both a team id from the fragment arguments and the player's id are
 * known. Whichever player arrives becomes one Stats section holding its position stat groups and
 * the season name of the matching saved team, and the list is shown again.
 */
package io.velbetia.gamechanger.versions.gamechanger.player_profile

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import io.velbetia.gamechanger.apis.gamechanger.OldVolleyRequests
import io.velbetia.gamechanger.databinding.FragmentStatsBinding
import io.velbetia.gamechanger.models.Player
import io.velbetia.gamechanger.utils.StorageUtil
import io.velbetia.gamechanger.versions.gamechanger.squads.SquadActivityViewModel

/**
 * Individual player's stats
 */
class StatsFragment : Fragment()
{

    private var _binding: FragmentStatsBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so code that runs later must
     * check _binding first.
     */
    private val binding get() = _binding!!
    private lateinit var adapter: PlayerProfileAdapter
    /**
     * Null means no detailed request is made and no season name is shown.
     */
    private var teamID: String? = null

    // Shared with the hosting activity
    private val playerViewModel: SquadActivityViewModel by viewModels(
        ownerProducer = { requireActivity() }
    ) { SquadActivityViewModel.Factory }

    companion object {
        /**
         * The team id is stored only when it is non-null, so onCreate then reads a missing key and
         * gets null.
         */
        fun newInstance(player: Player, teamID: String?): StatsFragment {
            val fragment = StatsFragment()
            val args = Bundle()
            args.putParcelable("player", player)
            teamID?.let { args.putString("TEAM_ID", it) }
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)
        // The key must match the one written in newInstance.
        teamID = arguments?.getString("TEAM_ID")
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = FragmentStatsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observe the SHARED ViewModel
        playerViewModel.playerResponse.observe(viewLifecycleOwner) { player ->
            player?.let { setupStats(it) }
        }

    }

    /**
     * Runs again on every new player value, each time replacing the adapter and layout manager.
     */
    private fun setupStats(player: Player) {
        // Determine if dark mode
        val isDarkMode = (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

        // Initialize the adapter
        adapter = PlayerProfileAdapter(isDarkMode)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter

        // Show loading state
        showLoading(true)

        // Load player stats from API
        loadPlayerStats(player)
    }

    private fun loadPlayerStats(player: Player) {
        val currentTeamId = teamID
        val currentPlayerId = player.playerID
        // Both ids are needed for the detailed request; if either is null, the player from the
        // view model is shown as it is.
        if (currentTeamId != null && currentPlayerId != null) {

            // Load detailed player data (includes position stats)
            OldVolleyRequests.loadPlayerDetails(currentPlayerId, currentTeamId) { detailedPlayer ->
                if (_binding == null) return@loadPlayerDetails
                // A null detailed result falls back to the observed player. The early return above
                // drops a response that arrives after the view was destroyed.
                displayStats(detailedPlayer ?: player)
            }
        } else {
            // Fall back to basic player data
            displayStats(player)
        }
    }

    private fun displayStats(player: Player) {
        // Show stats data
        showLoading(false)

        // Build sections list
        val sections = buildStatsSections(player)

        // Submit to adapter
        adapter.submitList(sections)
    }

    private fun showLoading(show: Boolean) {
        // There is no separate progress view here; loading only hides the list.
        binding.recyclerView.visibility = if (show) View.GONE else View.VISIBLE
    }

    /**
     * Build the list of sections for the stats tab
     */
    private fun buildStatsSections(player: Player): List<PlayerProfileSection> {
        // Null position stats give an empty list, which StatsViewHolder then shows by hiding its
        // nested list.
        val statGroups = player.positionStats?.statGroups ?: emptyList()
        val seasonName = getPlayerSeasonName()

        return listOf(
            PlayerProfileSection.Stats(
                statGroups = statGroups,
                seasonName = seasonName
            )
        )
    }

    private fun getPlayerSeasonName(): String? {
        if (teamID == null) return null
        val teamsList = StorageUtil.getInstance(requireContext()).getSavedTeamsListDataV2()
        // Uses the first season of the saved team whose id matches. For example, seasons [A, B]
        // give A's name, while no matching team, null attributes, or no seasons give null.
        return teamsList.find { it.id == teamID }?.attributes?.seasons?.firstOrNull()?.seasonName
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding makes the null check in the detailed-data callback skip late
        // responses.
        _binding = null
    }
}
