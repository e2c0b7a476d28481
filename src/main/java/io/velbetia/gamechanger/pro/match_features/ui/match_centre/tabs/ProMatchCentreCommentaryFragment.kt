/*
 * Shows a match's commentary feed as a list inside a swipe-refresh container, using a view model
 * shared with the host activity. When that view model's fixture carries data, the fragment asks it
 * to load commentary for that match, season and active team. When commentary arrives, a fresh
 * adapter is built and filled item by item. The refresh spinner is on from view creation until a
 * feed is shown or an error arrives, and is then stopped and disabled. A separate helper attaches
 * squad players to goal and substitution items before adding them as event rows.
 */
package io.velbetia.gamechanger.pro.match_features.ui.match_centre.tabs

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import io.velbetia.gamechanger.commons_move_me.Resource
import io.velbetia.gamechanger.constants.CommentaryType
import io.velbetia.gamechanger.databinding.ProMatchCentreCommentaryFragmentBinding
import io.velbetia.gamechanger.models.Player
import io.velbetia.gamechanger.models.match_centre.commentary.Commentary
import io.velbetia.gamechanger.models.match_centre.commentary.CommentaryFeed
import io.velbetia.gamechanger.pro.match_features.data.ProMatchCentreRepository
import io.velbetia.gamechanger.pro.match_features.data.ProMatchesRepository
import io.velbetia.gamechanger.pro.match_features.data.ProTableRepository
import io.velbetia.gamechanger.pro.match_features.ui.match_centre.ProMatchCentreViewModel
import io.velbetia.gamechanger.pro.match_features.ui.match_centre.commentary.ProMatchCentreCommentaryAdapter

class ProMatchCentreCommentaryFragment : Fragment() {
    private val TAG = this::class.simpleName

    private lateinit var binding: ProMatchCentreCommentaryFragmentBinding
    private lateinit var adapter: ProMatchCentreCommentaryAdapter
    /**
     * Scoped to the activity, so fragments that request it this way share one instance and its
     * fixture, squad and commentary data.
     */
    private val viewModel: ProMatchCentreViewModel by viewModels(
            ownerProducer = { requireActivity() },
            factoryProducer = { ProMatchCentreViewModel.Factory(ProMatchCentreRepository(), ProTableRepository(), ProMatchesRepository()) })

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        binding = ProMatchCentreCommentaryFragmentBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Stays spinning until displayCommentaryFeed finishes or the commentary observer sees an
        // error.
        binding.swipeRefresh.isRefreshing = true

        // Each fixture emission that carries data starts a new load, with every ID passed as a
        // string.
        viewModel.fixture.observe(viewLifecycleOwner, { fixture ->
            fixture.data?.let {
                viewModel.loadCommentary(it.matchID.toString(), it.seasonID.toString(),
                        it.activeTeamID.toString())
            }
        })

        viewModel.commentary.observe(viewLifecycleOwner, { commentary ->
            commentary.data?.let {
                displayCommentaryFeed(it)
            }
            // Data carried by an error resource is still displayed above, and then the spinner is
            // stopped and pulling is disabled.
            if (commentary is Resource.Error) {
                binding.swipeRefresh.isRefreshing = false
                binding.swipeRefresh.isEnabled = false
            }
        })
    }

    private fun displayCommentaryFeed(commentaryFeed: CommentaryFeed) {
        // Null if the fixture has not produced data yet.
        val matchID = viewModel.fixture.value?.data?.matchID
        // A new adapter on every emission, so earlier rows are replaced rather than appended to.
        adapter = ProMatchCentreCommentaryAdapter(matchID)
        binding.recycler.layoutManager = LinearLayoutManager(activity)
        binding.recycler.adapter = adapter

        if (!commentaryFeed.commentary.isNullOrEmpty()) {
            // Items whose displayType is "embed" or "text" become custom rows, any other non-null
            // displayType is dropped, and a null displayType falls through to a plain row.
            commentaryFeed.commentary.forEach { commentaryItem ->
                if (commentaryItem.displayType != null) {
                    when (commentaryItem.displayType) {
                        "embed" -> {
                            adapter.addCustomEmbed(commentaryItem)
                        }
                        "text" -> {
                            adapter.addCustomText(commentaryItem)
                        }
                        else -> {
                        }
                    }
                } else {
                    adapter.addItem(commentaryItem)
                }
            }
        } else {
            // A null or empty commentary list yields a single empty-section row.
            adapter.addEmptySection()
        }

        binding.swipeRefresh.isRefreshing = false
        binding.swipeRefresh.isEnabled = false
    }

    /**
     * Returns true only when the item was added as a goal or substitution row with every needed
     * player found, and false in all other cases, with nothing added.
     */
    private fun addAdvancedCommentaryItem(item: Commentary): Boolean {
        Log.d(TAG, "TYPE: " + item.type)

        when (CommentaryType.fromString(item.type)) {
            CommentaryType.GOAL -> {
                if (item.playerRef1 != null) {
                    // For example, a playerRef1 of "123" matches the squad player whose playerID
                    // is "p123".
                    findPlayerInList(item.playerRef1!!)?.let { player1 ->
                        item.player1 = player1
                        adapter.addGoalEvent(item)
                        return true
                    }
                }
            }
            CommentaryType.SUBSTITUTION -> {
                // Both references must resolve to squad players, or the substitution is not added.
                if (item.playerRef1 != null && item.playerRef2 != null) {
                    findPlayerInList(item.playerRef1!!)?.let { player1 ->
                        findPlayerInList(item.playerRef2!!)?.let { player2 ->
                            item.player1 = player1
                            item.player2 = player2
                            adapter.addSubEvent(item)
                            return true
                        }
                    }
                }
            }
            else -> {}
        }

        return false
    }

    // Squad player IDs carry a "p" prefix that commentary references lack
    private fun findPlayerInList(playerID: String): Player? = viewModel.squad.value?.find {
        // Null when the squad has not loaded or has no match; the first match wins.
        it.playerID == "p" + playerID
    }
}
