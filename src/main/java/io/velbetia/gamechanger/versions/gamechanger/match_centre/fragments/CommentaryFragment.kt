/*
 * Shows a fixture's match commentary in a swipe-to-refresh list. It loads the feed from
 * CommentaryRepository on every resume, on each swipe, and when a "match-centre-update" local
 * broadcast carries a fixture. The fixture and squad come from MatchCentreActivity, from saved
 * state or from that broadcast, and the last fetched feed is kept in commentaryFeed so it can be
 * saved and re-rendered. addFeedToAdapter turns the feed into UI models, resolving goal and
 * substitution player references against squadList. When no squad is known yet, it falls back to
 * the activity-scoped squad view model.
 */
package io.velbetia.gamechanger.versions.gamechanger.match_centre.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.IntentCompat
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.constants.CommentaryType
import io.velbetia.gamechanger.databinding.FragmentCommentaryBinding
import io.velbetia.gamechanger.helpers.AnalyticsManager
import io.velbetia.gamechanger.helpers.Log
import io.velbetia.gamechanger.models.Player
import io.velbetia.gamechanger.models.match_centre.Fixture
import io.velbetia.gamechanger.models.match_centre.commentary.Commentary
import io.velbetia.gamechanger.models.match_centre.commentary.CommentaryFeed
import io.velbetia.gamechanger.versions.gamechanger.match_centre.MatchCentreActivity
import io.velbetia.gamechanger.versions.gamechanger.match_centre.adapters.CommentaryAdapter
import io.velbetia.gamechanger.versions.gamechanger.match_centre.adapters.CommentaryUIModel
import io.velbetia.gamechanger.versions.gamechanger.match_centre.repositories.CommentaryRepository
import io.velbetia.gamechanger.viewmodels.SquadBasicViewModel
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CommentaryFragment : Fragment(), SwipeRefreshLayout.OnRefreshListener {

    private lateinit var binding: FragmentCommentaryBinding
    private lateinit var mAdapter: CommentaryAdapter
    private var fixture: Fixture? = null
    private var commentaryFeed: CommentaryFeed? = null
    private val TAG = javaClass.simpleName
    private val squadViewModel: SquadBasicViewModel by activityViewModels()
    /**
     * Starts empty but becomes null when a bundle or broadcast lacks the list; the code treats
     * null and empty alike.
     */
    private var squadList: ArrayList<Player>? = ArrayList()
    /**
     * Milliseconds, so the broadcast receiver is registered one minute after onCreate.
     */
    private val DELAY: Long = 60000

    companion object {
        const val MATCH_CENTRE_COMMENTARY = "MATCH_CENTRE_COMMENTARY"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = FragmentCommentaryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.commentaryRecycler.layoutManager = LinearLayoutManager(context)
        binding.swipeRefresh.setOnRefreshListener(this)
        // On recreation the saved feed is rendered at once, so the list is not blank while
        // onResume's reload runs.
        if (savedInstanceState != null) {
            fixture = BundleCompat.getSerializable(savedInstanceState,
                "MATCH_CENTRE_FIXTURE", Fixture::class.java)

            squadList = BundleCompat.getParcelableArrayList(savedInstanceState,
                "MATCH_CENTRE_SQUAD_LIST", Player::class.java)

            commentaryFeed = BundleCompat.getSerializable(savedInstanceState,
                MATCH_CENTRE_COMMENTARY, CommentaryFeed::class.java)

            addFeedToAdapter(commentaryFeed)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registration waits DELAY, so broadcasts sent in the first minute are not received; if
        // the fragment has no context by then, nothing is registered.
        Handler(Looper.getMainLooper()).postDelayed({
            context?.let { LocalBroadcastManager.getInstance(it)
                ?.registerReceiver(mMessageReceiver,
                    IntentFilter("match-centre-update")) }
        }, DELAY)
    }

    override fun onResume() {
        super.onResume()
        // Re-read on every resume, replacing restored values; a host that is not
        // MatchCentreActivity yields null, and then nothing loads.
        fixture = (activity as? MatchCentreActivity)?.fixture
        squadList = (activity as? MatchCentreActivity)?.squadList

        fixture?.let { loadCommentary(it) }

        AnalyticsManager.sendEvent(
            "Match_Centre_Commentary_Tab_Selected", null)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("MATCH_CENTRE_FIXTURE", fixture)
        outState.putParcelableArrayList("MATCH_CENTRE_SQUAD_LIST", squadList)
        outState.putSerializable(MATCH_CENTRE_COMMENTARY, commentaryFeed)
    }

    override fun onDestroy() {
        super.onDestroy()
        context?.let { LocalBroadcastManager.getInstance(it)
            ?.unregisterReceiver(mMessageReceiver) }
    }

    override fun onRefresh() {
        // Without a fixture nothing loads, so the swipe's spinner is stopped here.
        fixture?.let { loadCommentary(it) } ?: run { binding.swipeRefresh.isRefreshing = false }
    }

    private fun loadCommentary(fixture: Fixture) {
        val repository = CommentaryRepository()
        binding.swipeRefresh.isRefreshing = true
        // Null when the fragment is detached, and passed to the repository as is.
        val hasCustomCommentary = context?.resources?.getBoolean(R.bool.has_custom_commentary)
        // Runs in the view's lifecycle scope on the main thread, so it is cancelled when the
        // fragment's view is destroyed; nothing is launched while there is no view.
        viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch(Dispatchers.Main) {
            commentaryFeed = repository.getCommentaryData(hasCustomCommentary, fixture)
            addFeedToAdapter(commentaryFeed)
        }
    }

    /**
     * A new adapter is built on each call while attached, so every render starts from an empty
     * list instead of diffing against the old one.
     */
    private fun addFeedToAdapter(feed: CommentaryFeed?) {
        context?.let {
            mAdapter = CommentaryAdapter(it)
            binding.commentaryRecycler.adapter = mAdapter
        }

        // Without a squad, the view model's current value is used if present; otherwise
        // observeSquad calls back here once a squad arrives.
        if (squadList.isNullOrEmpty()) {
            val liveSquad = squadViewModel.squads.value
            if (!liveSquad.isNullOrEmpty()) {
                squadList = squadViewModel.squads.value?.toCollection(ArrayList())
            } else {
                observeSquad()
            }
        }

        val list = mutableListOf<CommentaryUIModel>()

        // For a null feed a single placeholder is submitted here, and the same one-item list is
        // submitted again below.
        if (feed == null) {
            list.add(CommentaryUIModel.Empty((UUID.randomUUID().toString())))
            mAdapter.submitList(list)
        }

        // "embed" and "text" map directly; any other display type goes through
        // addAdvancedCommentaryItem when that flag is on and is dropped if it returns null. It
        // becomes a plain Item when the flag is off or there is no context. For example, a goal
        // whose scorer is not in the squad disappears with the flag on but shows as an Item with
        // it off.
        if (!feed?.commentary.isNullOrEmpty()) {
            feed?.commentary?.forEach { item ->
                when (item.displayType) {
                    "embed" -> {
                        list.add(CommentaryUIModel.CustomEmbed(item))
                    }
                    "text" -> {
                        list.add(CommentaryUIModel.CustomText(item))
                    }
                    else -> {
                        context?.resources?.let {
                            if (it.getBoolean(
                                    R.bool.advanced_commentary_enabled)) {
                                val advancedCommentary =
                                    addAdvancedCommentaryItem(item)
                                if (advancedCommentary != null) {
                                    list.add(advancedCommentary)
                                    return@forEach
                                } else {
                                    // If item is invalid (null), don't add
                                    return@forEach
                                }
                            }
                        }
                        list.add(CommentaryUIModel.Item(item))
                    }
                }
            }
        } else if (feed != null) {
            // A feed with no entries shows one placeholder; its random id gives each render a
            // distinct item.
            list.add(CommentaryUIModel.Empty((UUID.randomUUID().toString())))
        }

        // If the advanced path drops every entry, nothing is submitted and the fresh adapter stays
        // empty.
        if (list.isNotEmpty()) {
            mAdapter.submitList(list.toList())
        }

        // Cleared here, so every path that sets isRefreshing must end in addFeedToAdapter.
        binding.swipeRefresh.isRefreshing = false
    }

    private fun observeSquad() {
        // Tied to the view lifecycle; only the first non-empty squad, seen while squadList is
        // still empty, triggers a re-render, and later emissions do nothing.
        squadViewModel.squads.observe(viewLifecycleOwner) { squad ->
            if (!squad.isNullOrEmpty()) {
                squadList.let {
                    if (it.isNullOrEmpty()) {
                        squadList = squad.toCollection(ArrayList())
                        addFeedToAdapter(commentaryFeed)
                    }
                }
            }
        }
    }

    private val mMessageReceiver: BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(mContext: Context, intent: Intent?) {
                val action: String? = intent?.action
                if (intent != null && action == "match-centre-update") {
                    val receivedFixture = IntentCompat.getSerializableExtra(intent,
                        "FIXTURE_DATA", Fixture::class.java)
                    // The squad is overwritten even when the intent has no fixture, and becomes
                    // null when the extra is absent.
                    squadList = IntentCompat.getParcelableArrayListExtra(intent,
                        "MATCH_CENTRE_SQUAD_LIST", Player::class.java)
                    // Only a fixture in the intent replaces the current one and starts a reload.
                    if (receivedFixture != null) {
                        fixture = receivedFixture
                        loadCommentary(receivedFixture)
                    }
                }
            }
        }

    private fun addAdvancedCommentaryItem(item: Commentary): CommentaryUIModel? {
        Log.d(TAG, "TYPE: ${item.type}")
        // An unknown type returns null, so the caller drops the item; known types other than goal
        // and substitution also end in null.
        when (CommentaryType.fromString(item.type) ?: return null) {
            CommentaryType.GOAL -> {
                // A blank or unmatched reference leaves the goal unresolved, and the method
                // returns null.
                item.playerRef1?.let { playerId ->
                    val player = if (playerId.isNotEmpty()) findPlayerInList(playerId) else null
                    if (player != null) {
                        // The Commentary object is changed in place, so the resolved player stays
                        // on the item held in commentaryFeed.
                        item.player1 = player
                        return CommentaryUIModel.GoalEvent(item)
                    }
                }
            }

            CommentaryType.SUBSTITUTION -> {
                val exiting = item.playerRef1?.let { playerId ->
                    if (playerId.isNotEmpty()) findPlayerInList(playerId) else null
                }
                val entering = item.playerRef2?.let { playerId ->
                    if (playerId.isNotEmpty()) findPlayerInList(playerId) else null
                }

                // Both players must resolve; one missing side drops the whole substitution.
                if (exiting != null && entering != null) {
                    item.player1 = exiting
                    item.player2 = entering
                    return CommentaryUIModel.SubEvent(item)
                }
            }

            else -> {}
        }
        return null
    }

    private fun findPlayerInList(playerId: String): Player? {
        // Squad ids carry a "p" prefix, so a reference "123" matches playerID "p123"; the first
        // match wins.
        return squadList?.firstOrNull { it.playerID == "p$playerId" }
            ?.also { Log.d(TAG, "Found player in list! - ${it.surname}") }
    }
}
