package io.velbetia.gamechanger.versions.gamechanger.squads

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.IntentCompat
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.databinding.ActivitySquadBinding
import io.velbetia.gamechanger.models.Player
import io.velbetia.gamechanger.models.retrofitresponses.Team
import io.velbetia.gamechanger.versions.gamechanger.general.BaseActivity
import io.velbetia.gamechanger.versions.gamechanger.player_profile.PlayerProfileActivity

/**
 * Forwarding screen: resolves a Player from the extras or from NAVIGATION_PATH, opens
 * PlayerProfileActivity, then finishes itself.
 */
class SquadActivity : BaseActivity() {
    private var bottomPaddingView: View? = null

    override fun setBottomPaddingView(view: View?) {
        bottomPaddingView = view
    }

    override fun getBottomPaddingView(): View {
        return binding.root
    }

    private lateinit var binding: ActivitySquadBinding
    private lateinit var mContext: Context

    private val viewModel: SquadActivityViewModel by viewModels { SquadActivityViewModel.Factory }

    private var teamData: Team? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.i(TAG, "in SquadActivity onCreate")

        binding = ActivitySquadBinding.inflate(layoutInflater)
        setContentView(binding.root)

        mContext = applicationContext

        applyEdgeToEdgeInsets()

        // Set status bar with its default setting
        setStatusBar()

        val isTablet = resources.getBoolean(R.bool.is_tablet)
        val landscapeAllowed = resources.getBoolean(R.bool.landscape_allowed)

        // Portrait is locked unless the device is a tablet and landscape is allowed.
        if (!isTablet || !landscapeAllowed) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // Log NAVIGATION_PATH as received
        val bundle = intent.extras
        Log.i(TAG, "NAVIGATION_PATH in bundle: " + bundle?.getString("NAVIGATION_PATH", "nothing passed!"))

        // Set click listener for toolbar back button
        binding.toolbarBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }

        val incoming = intent
        // Prefer SELECTED_PLAYER (if present), else we will resolve by playerID from NAVIGATION_PATH
        val extraPlayer: Player? = IntentCompat.getParcelableExtra(incoming, "SELECTED_PLAYER", Player::class.java)

        // Optional team data
        teamData = IntentCompat.getSerializableExtra(incoming, "TEAM_DATA", Team::class.java)

        // Derive teamId defensively (can be null)
        val teamId = teamData?.id ?: ""

        // Optional local skip if the resource flag says so & both TEAM_DATA and SELECTED_PLAYER are valid
        if (!resources.getBoolean(R.bool.player_profile_fetch_fresh) &&
            teamData != null && extraPlayer != null
        ) {
            // We know teamData & player are non-null here because of the condition above; add assertions
            val team = teamData
            val player = extraPlayer
            // If team.id is null, the profile is launched with an empty team id, as on the fetch
            // path.
            if (team != null && player != null) {
                launchProfileActivity(player, team.id ?: "")
                finish()
            }
            return
        }

        // If SELECTED_PLAYER is NOT present, resolve by NAVIGATION_PATH -> playerId
        val resolvedPlayerId: String? = when {
            // If we got a SELECTED_PLAYER, use its ID
            extraPlayer?.playerID?.isNotBlank() == true -> extraPlayer.playerID
            else -> {
                // Parse playerId from the last segment of NAVIGATION_PATH
                val nav = incoming.getStringExtra("NAVIGATION_PATH")
                // The last path segment is the id, e.g. "squad/42/p7 " gives "p7". A path ending
                // in '/' gives a blank segment and so null.
                nav?.substringAfterLast('/')?.trim()?.takeIf { it.isNotBlank() }
            }
        }

        // Reached when the fresh-fetch flag is set, or when either TEAM_DATA or SELECTED_PLAYER is
        // missing.
        if (!resolvedPlayerId.isNullOrBlank()) {
            // Fetch player by id, then launch profile
            fetchAndLaunch(resolvedPlayerId, teamId)
            return
        }

        // -------------------- Fallback: nothing to work with --------------------
        Log.w(TAG, "No playerId available (neither SELECTED_PLAYER nor NAVIGATION_PATH). Finishing.")
        finish()
    }

    private fun fetchAndLaunch(playerId: String, teamId: String) {
        // Clear any old observers and set fresh ones
        viewModel.playerResponse.removeObservers(this)
        viewModel.playerFetchFailed.removeObservers(this)
        // The fetch result is posted asynchronously, so the observer attached next still receives
        // it. Clearing old observers first means a repeat call launches the profile only once.
        viewModel.getPlayer(playerId, teamId)
        viewModel.playerResponse.observe(this) { fetched ->
            if (fetched != null) {
                // launchProfileActivity finishes this activity as well.
                launchProfileActivity(fetched, teamId)
            } else {
                Log.w(TAG, "Player fetch returned null for id=$playerId")
                finish()
            }
        }
        // With no player fetched there is nothing to forward to, so this screen closes as well.
        viewModel.playerFetchFailed.observe(this) {
            Log.w(TAG, "Player fetch failed for id=$playerId")
            finish()
        }
    }

    private fun launchProfileActivity(thePlayer: Player, theTeamId: String) {
        val intent = Intent(this, PlayerProfileActivity::class.java)
        // The cast selects the Parcelable overload of putExtra, matching the getParcelableExtra
        // read used for SELECTED_PLAYER.
        intent.putExtra("SELECTED_PLAYER", thePlayer as Parcelable)
        // This is an empty string when no TEAM_DATA (or no team id) was passed.
        intent.putExtra("TEAM_ID", theTeamId)
        startActivity(intent)
        finish()
    }

    companion object {
        private const val TAG = "SquadActivity"
    }
}
