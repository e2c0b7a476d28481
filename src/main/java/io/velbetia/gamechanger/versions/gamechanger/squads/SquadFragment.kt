package io.velbetia.gamechanger.versions.gamechanger.squads

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.velbetia.gamechanger.databinding.FragmentSquadBinding
import io.velbetia.gamechanger.helpers.AnalyticsManager
import io.velbetia.gamechanger.models.Player
import io.velbetia.gamechanger.models.PlayerGroup
import io.velbetia.gamechanger.models.retrofitresponses.Team
import io.velbetia.gamechanger.versions.gamechanger.general.BaseFragment
import io.velbetia.gamechanger.versions.gamechanger.player_profile.PlayerProfileActivity
import io.velbetia.gamechanger.viewmodels.SquadByPosViewModel

/**
 * The SquadFragment receives the relevant team data [teamData] through its arguments.
 *
 * from this we get the squad by position [SquadByPosViewModel] from which all the players in a team are
 * displayed, ordered by position.
 */
class SquadFragment : BaseFragment(), PlayerAdapter.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    // Data bindings
    private lateinit var binding: FragmentSquadBinding

    // Adapter
    private lateinit var mAdapter: SquadGroupAdapter

    // Passed in data
    private var teamData: Team? = null

    // Helpers
    private var orderedSquadList: List<Player> = ArrayList()

    /**
     * Inflate the view using data binding, no need to use findViewById anymore
     */
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        binding = FragmentSquadBinding.inflate(inflater, container, false)

        return binding.root
    }


    /**
     * Read the team passed in the arguments bundle, if there is one
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // If the argument is missing or is not a Team, teamData stays null and the fragment
            // never loads a squad, on start or on refresh.
            teamData = it.getSerializable("TEAM") as? Team
        }

    }


    /**
     * So after the view is created, we can initialise it and call the viewmodel
     * to get the squad. The observer that we bind to this live data will pick up
     * changes.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Initially set up the player recycler view
        binding.playersRecycler.layoutManager = LinearLayoutManager(context)
        binding.swipeRefresh.setOnRefreshListener(this)


        // Bind the viewmodel and subscribe to the live data that is returned from the viewmodel
        teamData?.id?.let { getSquadData(it) }


    }


    /**
     * The live data is observed with the view lifecycle owner, so the observer
     * follows the lifecycle of the fragment's view.
     */
    private fun getSquadData(teamID: String) {
        binding.swipeRefresh.isRefreshing = true

        val athleteVM = SquadByPosViewModel(requireActivity().application, teamID)
        // Bound to viewLifecycleOwner, so updates stop once the view is destroyed, while the
        // fragment itself may live on.
        athleteVM.squads.observe(viewLifecycleOwner,{data->
            if (!data.isNullOrEmpty()) {
                addDataToAdapter(data)
            } else {
                showEmpty()
            }
        })

    }


    /**
     * Collect the players of all groups into the ordered squad list and
     * put the groups into the adapter, or show the empty view if there are none
     */
    private fun addDataToAdapter(squadList: List<PlayerGroup>) {
        // Only Player entries are kept, in group order, so this list can differ from what the
        // groups show when a group holds other kinds.
        orderedSquadList = (squadList.flatMap { it.players }).filterIsInstance<Player>().toMutableList()

        // Instantiate the adapter and pass through the groups
        mAdapter = SquadGroupAdapter(squadList, this)
        binding.playersRecycler.adapter = mAdapter

        binding.swipeRefresh.isRefreshing = false

        // Show empty if the adapter is empty
        if (mAdapter.itemCount == 0) {
            showEmpty()
        }

        // Disables the SwipeRefreshLayout
        binding.swipeRefresh.isEnabled = false
    }

    private fun showEmpty() {
        binding.swipeRefresh.isRefreshing = false
        binding.squadEmptyContainer.visibility = View.VISIBLE
    }

    override fun onRefresh() {
        // Call the view model to refresh the data
        teamData?.id?.let { getSquadData(it) }

    }

    override fun onResume() {
        super.onResume()
        // Lays out rows that the page can hold unlaid when the pager brings it back (see TablesFragment.onResume).
        binding.swipeRefresh.requestLayout()

        // Add analytics
        teamData?.let {
            // Runs on every resume, so returning from the player profile sends this event again.
            AnalyticsManager.sendEvent(
                "Squad_Team_Tab_Selected",
                hashMapOf(
                    "Team_ID" to it.id,
                    "Team_Name" to it.attributes.teamName
                )
            )
        }
    }

    override fun onPlayerClicked(player: Player, playerImageView: ImageView) {
        // Add analytics
        val name = player.knownName ?: ((player.firstName ?: "") + " " + (player.surname ?: ""))
        AnalyticsManager.sendEvent(
                "Squad_Player_Selected",
                hashMapOf(
                        "Player_ID" to (player.playerID ?: ""),
                        "Player_Name" to name,
                        "Team_Name" to (teamData?.attributes?.teamName ?: "")
                ))
        startPlayerActivity(player)
    }

    private fun startPlayerActivity(player: Player) {
        // The profile receives the tapped player, the team id (null if no team was passed) and the
        // whole ordered squad.
        val intent = Intent(activity, PlayerProfileActivity::class.java)

        val bundle = Bundle()
        bundle.putParcelable("SELECTED_PLAYER", player)
        bundle.putSerializable("TEAM_ID", teamData?.id)
        // Copied into an ArrayList because putSerializable needs a Serializable value, which the
        // List type does not promise.
        bundle.putSerializable("PLAYER_LIST", ArrayList(orderedSquadList))
        intent.putExtras(bundle)

        startActivity(intent)
        }
}
