/*
 * Shows one team's lineup for a match as a list of starting players and substitutes, with a switch
 * to flip between the home and away side. The fixture and squad list are read from saved state or
 * arguments when the view is created, re-read from the hosting MatchCentreActivity on each resume,
 * and replaced by local broadcasts with the action "match-centre-update". Every refresh goes
 * through showTeamLineup, which splits the chosen team's players by status and submits title and
 * player rows to the adapter, or a single empty row when the team has no players. When the squad
 * list is empty, it comes from the activity-scoped SquadBasicViewModel, either read at once or
 * observed.
 */
package io.velbetia.gamechanger.versions.gamechanger.match_centre

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.IntentCompat
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.databinding.FragmentLineupsBinding
import io.velbetia.gamechanger.helpers.AnalyticsManager
import io.velbetia.gamechanger.models.Player
import io.velbetia.gamechanger.models.match_centre.Fixture
import io.velbetia.gamechanger.models.match_centre.TeamPlayer
import io.velbetia.gamechanger.utils.ImageUtil
import io.velbetia.gamechanger.viewmodels.SquadBasicViewModel
import java.util.UUID

class LineupFragment: Fragment() {
    private val TAG = javaClass.simpleName
    private lateinit var binding: FragmentLineupsBinding
    private lateinit var mAdapter: LineUpsAdapter
    private var fixture: Fixture? = null
    /**
     * True means the home team (teamData index 0) is shown. The switch's checked state is always
     * the inverse, so checked means the away team.
     */
    private var switchState = false
    private val squadViewModel: SquadBasicViewModel by activityViewModels()

    /**
     * Restore, resume and broadcasts can replace this with null, so every reader handles null as
     * well as empty.
     */
    private var squadList: ArrayList<Player>? = arrayListOf()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLineupsBinding.inflate(inflater, container, false)
        return binding.root
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context?.let {
            // Registered here and unregistered in onDestroy, so updates are received for the whole
            // fragment lifetime, not only while the view exists.
            LocalBroadcastManager.getInstance(it)?.registerReceiver(mMessageReceiver, IntentFilter("match-centre-update"))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val uh = binding
        // Stays hidden until showTeamLineup finds a fixture and calls setupLineupHeader.
        uh.lineupsHeaderContainer.visibility = View.GONE

        // Runs before the saved or argument squad list is read below, so the adapter is built with
        // the list this field holds at this point.
        setupRecyclerView()

        if (savedInstanceState != null) {
            //restore state
            fixture = BundleCompat.getSerializable(savedInstanceState,
                "MATCH_CENTRE_FIXTURE", Fixture::class.java)

            // For example, homeOrAway "Away" gives switchState false, so the switch is checked and
            // team index 1 is shown.
            switchState = fixture?.homeOrAway == "Home"
            binding.lineupsSwitch.isChecked = !switchState

            squadList = BundleCompat.getParcelableArrayList(savedInstanceState,
                "MATCH_CENTRE_SQUAD_LIST", Player::class.java)

        } else {
            //Get fixture from the arguments and setup UI
            arguments?.let {
                fixture = BundleCompat.getSerializable(it, "MATCH_CENTRE_FIXTURE",
                    Fixture::class.java)

                switchState = fixture?.homeOrAway == "Home"
                binding.lineupsSwitch.isChecked = !switchState

                squadList = BundleCompat.getParcelableArrayList(it, "MATCH_CENTRE_SQUAD_LIST",
                    Player::class.java)

            }
        }

        // When fixture is null, showTeamLineup does nothing and the list stays as set up.
        showTeamLineup(fixture, switchState)
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        //save the state of the fragment
        outState.putSerializable("MATCH_CENTRE_FIXTURE", fixture)
        // Uses the same keys as the arguments, so both branches of onViewCreated read state the
        // same way.
        outState.putParcelableArrayList("MATCH_CENTRE_SQUAD_LIST", squadList)
    }

    override fun onResume() {
        super.onResume()

        //refresh the data from the match centre activity
        fixture = (activity as? MatchCentreActivity)?.fixture
        squadList = (activity as? MatchCentreActivity)?.squadList

        if (fixture != null) {
            showTeamLineup(fixture, switchState)
        }

        // Sent on every resume, not only on the first display of the tab.
        AnalyticsManager.sendEvent("Match_Centre_Lineups_Tab_Selected", null)
    }


    override fun onDestroy() {
        super.onDestroy()
        context?.let {
            LocalBroadcastManager.getInstance(it)?.unregisterReceiver(mMessageReceiver)
        }
    }

    private val mMessageReceiver: BroadcastReceiver = object : BroadcastReceiver() {

        override fun onReceive(mContext: Context?, intent: Intent?) {
            if (intent == null) return
            when (intent.action) {
                "match-centre-update" -> {
                    val _fixture = IntentCompat.getSerializableExtra(intent, "FIXTURE_DATA", Fixture::class.java)
                    // Overwritten even when the fixture extra is missing. The new list is not
                    // passed to the adapter here.
                    squadList = IntentCompat.getParcelableArrayListExtra(intent, "MATCH_CENTRE_SQUAD_LIST", Player::class.java)

                    _fixture?.let {
                        fixture = it
                        showTeamLineup(it, switchState)
                    }
                }
            }
        }
    }

    private fun setupRecyclerView() {
        context?.let {
            val layoutManager = LinearLayoutManager(it)
            binding.lineupRecyclerview.layoutManager = layoutManager

            mAdapter = LineUpsAdapter(it, squadList)
            binding.lineupRecyclerview.adapter = mAdapter
        }

        val sl = squadList
        // An empty list first takes the view model's current value. Only when that is also empty
        // does the fragment wait for later values through observeSquad.
        if (sl.isNullOrEmpty()) {
            val currentList = squadViewModel.squads.value
            if (!currentList.isNullOrEmpty()) {
                squadList = currentList.toCollection(ArrayList())
                mAdapter.addSquadList(currentList)
            } else {
                observeSquad()
            }
        }
    }

    private fun setupLineupHeader() {
        binding.lineupsHeaderContainer.visibility = View.VISIBLE

        // Null when there is no context, and the crest loading below is then skipped.
        val useAlt = context?.resources?.getBoolean(R.bool.match_list_use_alt_crest)

        context?.let {ctx ->
            //add crests to the header
            useAlt?.let { useAlt ->
                Glide.with(ctx)
                    .load(ImageUtil.getTeamCrestUri(ctx, fixture, 0, useAlt))
                    .into(binding.lineupsHomeCrest)

                Glide.with(ctx)
                    .load(ImageUtil.getTeamCrestUri(ctx, fixture, 1, useAlt))
                    .into(binding.lineupsAwayCrest)
            }

            // Replaced on every showTeamLineup call. The isChecked values set in onViewCreated are
            // assigned before this listener first exists, so they cause no redraw.
            binding.lineupsSwitch.setOnCheckedChangeListener { _, isChecked ->
                //only change the showTeamLineup when the user flips the switch
                switchState = !isChecked
                showTeamLineup(fixture, switchState)
            }
        }
    }


    private fun showTeamLineup(f: Fixture?, isHomeTeam: Boolean){
        var teamIndex = 0

        f?.let {
            // teamData index 0 is the home team and 1 is the away team.
            teamIndex = if (!isHomeTeam) 1 else 0

            // The crest of the team being shown is fully opaque and the other is dimmed to 0.2.
            binding.lineupsHomeCrest.alpha = if (isHomeTeam) 1f else 0.2f
            binding.lineupsAwayCrest.alpha = if (isHomeTeam) 0.2f else 1f

            setupLineupHeader()

            //setup the starting 11 and then subs
            val starting11: MutableList<TeamPlayer> = arrayListOf()
            val subs: MutableList<TeamPlayer> = arrayListOf()

            val array = arrayListOf<LineUpsUI>()

            //loop through players and add to appropriate list. Status "Start" means in starting 11, "Sub" means on the bench
            if (!f.teamData?.get(teamIndex)?.teamPlayers.isNullOrEmpty()) {
                f.teamData?.get(teamIndex)?.teamPlayers?.forEach {
                    // Players whose status is neither "Start" nor "Sub" are left out of both
                    // groups.
                    if (it.status == "Start") {
                        starting11.add(it)
                    } else if (it.status == "Sub") {
                        subs.add(it)
                    }
                }

                //start off with the starting 11 and set player header etc...
                val title = LineUpsUI.Title("Starting 11")
                // Both titles are always added, even for an empty group. For example, 11 starters
                // and no subs give 13 rows: two titles and 11 items.
                array.add(title)

                starting11.forEach {
                    val players = LineUpsUI.Item(it)
                    array.add(players)
                }

                //add subs
                val subTitle = LineUpsUI.Title("Substitutes")
                array.add(subTitle)

                subs.forEach {
                    val players = LineUpsUI.Item(it)
                    array.add(players)
                }

                //the list now has starting 11, their header, subs & their header. Prepare for adapter to show it
                if (array.isNotEmpty()) {
                    mAdapter.submitList(array.toList())
                }

            } else {
                //lineups not available, hide the header and show an empty segment
                binding.lineupsHeaderContainer.visibility = View.GONE

                // A new random key on each call, so every empty segment has a different identity
                // from the one before.
                val itemKey = UUID.randomUUID().toString()
                array.add(LineUpsUI.EmptySegment(itemKey))

                if (array.isNotEmpty()) {
                    mAdapter.submitList(array.toList())
                }
            }
        }
    }

    private fun observeSquad() {
        squadViewModel.squads.observe(viewLifecycleOwner, Observer {
            // Only applies while squadList is still empty. Once it is filled, later values from
            // the view model are ignored.
            if (!it.isNullOrEmpty() && (squadList.isNullOrEmpty())) {
                squadList = it.toCollection(ArrayList())
                mAdapter.addSquadList(it)

                // Redraws so the rows are rebuilt after the adapter has been given the squad list.
                showTeamLineup(fixture, switchState)
            }
        })
    }
}
