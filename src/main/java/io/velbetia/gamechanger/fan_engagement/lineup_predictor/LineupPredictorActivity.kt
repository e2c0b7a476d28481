/*
 * Lets the user build a predicted starting lineup for the team named in the fixture extra.
 * onCreate restores any saved prediction or defaults to 4-4-2, then fetches the squad; the pitch
 * is drawn only once that squad arrives. Taps on the pitch slots and the two picker dialogs all
 * edit lineupMap and redraw the pitch, and each edit calls toggleButtonStates, which enables
 * submit and share only while every slot is filled. Submitting saves the prediction through
 * StorageUtil and then offers to share it.
 */
package io.velbetia.gamechanger.fan_engagement.lineup_predictor

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager

import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.apis.GcApiUrls
import io.velbetia.gamechanger.constants.FormationEnum
import io.velbetia.gamechanger.databinding.ActivityNewLineupPredictorBinding
import io.velbetia.gamechanger.fan_engagement.PredictorActivity
import io.velbetia.gamechanger.fan_engagement.ShareDialogActivity
import io.velbetia.gamechanger.models.BodyWrapper
import io.velbetia.gamechanger.models.Player
import io.velbetia.gamechanger.models.Squad
import io.velbetia.gamechanger.models.match_centre.Fixture
import io.velbetia.gamechanger.retrofit.RetrofitApiManager
import io.velbetia.gamechanger.utils.StorageUtil

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LineupPredictorActivity : PredictorActivity(), LineupPredictorFormationAdapter.OnClick,
	LineupPredictorFormationPickerDialog.DialogListener,
	LineupPredictorPlayerPickerDialog.DialogListener {
	
	private lateinit var binding: ActivityNewLineupPredictorBinding
	/**
	 * Non-null only while the lineup is complete; toggleButtonStates sets or clears it, and submit
	 * and share read it.
	 */
	private var completeLineupPrediction: LineupPrediction? = null
	private var fixture: Fixture? = null
	/**
	 * Assigned only through selectFormation, so it must be set before toggleButtonStates or
	 * setLineupFormation reads it. Without a fixture extra it stays unset until a formation is
	 * picked.
	 */
	private lateinit var selectedFormation: FormationEnum
	/**
	 * Keyed by position name from the formation's places. Changing formation keeps every entry, so
	 * players at positions the new formation lacks stay here and stay out of the pickers.
	 */
	private val lineupMap: MutableMap<String, Player> = mutableMapOf()
	
	/**
	 * The four squad lists stay empty until getSquadData fills them; getPlayerList builds each
	 * picker's choices from them.
	 */
	private val goalkeepers = mutableListOf<Player>()
	private val defenders = mutableListOf<Player>()
	private val midfielders = mutableListOf<Player>()
	private val forwards = mutableListOf<Player>()
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = ActivityNewLineupPredictorBinding.inflate(layoutInflater)
		setContentView(binding.root)
		
		setTopPaddingView(binding.toolbar)
		setBottomPaddingView(binding.submitButton)
		applyEdgeToEdgeInsets()
		
		// Read the fixture extra in the API-level appropriate way
		fixture = if (Build.VERSION.SDK_INT >= 33) {
			intent.getSerializableExtra("FIXTURE", Fixture::class.java)
		} else {
			@Suppress("DEPRECATION")
			intent.getSerializableExtra("FIXTURE") as? Fixture
		}
		if (fixture != null) {
			// Any homeOrAway value other than "Home", including null, selects the away team.
			val teamID = if (fixture!!.homeOrAway == "Home") fixture!!.homeTeamID else fixture!!.awayTeamID
			
			val existingPrediction =
				StorageUtil.getInstance(this).getLineupPrediction(this.fixture?.matchID)
			// The restored map is in place before the squad arrives, so a complete saved lineup
			// enables the buttons at once even though the pitch is not yet drawn.
			if (existingPrediction != null) {
				selectFormation(existingPrediction.formation)
				lineupMap.clear()
				lineupMap.putAll(existingPrediction.lineupPrediction)
			} else {
				selectFormation(FormationEnum.F442)
			}
			toggleButtonStates()
			
			// With no team ID there is no squad request, so the pitch is never drawn.
			if (teamID != null) {
				getSquadData(teamID)
			}
		}
		binding.toolbarBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
		
		binding.change.setOnClickListener {
			openFormationPicker()
		}
	}
	
	private fun selectFormation(formation: FormationEnum) {
		selectedFormation = formation
		binding.currentFormation.text = formation.displayName
	}
	
	private fun openFormationPicker() {
		val dialog = LineupPredictorFormationPickerDialog(this)
		
		dialog.setScreenHeightPercent(90)
		dialog.show(supportFragmentManager, TAG)
	}
	
	private fun openPlayerPicker(playerPair: Pair<String, Player?>) {
		val dialog = LineupPredictorPlayerPickerDialog(
			this, playerPair.first, getPlayerList(playerPair.first)
		)
		
		dialog.setScreenHeightPercent(90)
		dialog.show(supportFragmentManager, TAG)
	}
	
	/**
	 * Position "1" is offered only goalkeepers; every other position is offered all outfield
	 * players. Any player whose playerID already sits in lineupMap, under any position, is
	 * removed. For example, a defender placed at "4" is not offered again for "7".
	 */
	private fun getPlayerList(position: String): List<Player> {
		val playerList = mutableListOf<Player>()
		
		// Determine player category
		if (position == "1") {
			playerList.addAll(goalkeepers)
		} else {
			playerList.addAll(defenders)
			playerList.addAll(midfielders)
			playerList.addAll(forwards)
		}
		
		// Remove players if they exist in lineupMap
		val iterator = playerList.listIterator()
		while (iterator.hasNext()) {
			val player = iterator.next()
			for (lineupPlayer in lineupMap.values) {
				if (player.playerID == lineupPlayer.playerID) {
					iterator.remove()
				}
			}
		}
		
		return playerList
	}
	
	/**
	 * Rebuilds the whole adapter on each call. Each row's height is the pitch height divided by
	 * the number of rows, so a 400px pitch with 4 rows gives 100px rows. Each slot is paired with
	 * its player, or with null if it is empty.
	 */
	private fun setLineupFormation(formationEnum: FormationEnum?) {
		Log.d(TAG, "setLineupFormation: ")
		formationEnum?.let {
			val formationPlaces = it.formationPlaces
			binding.recycler.layoutManager = LinearLayoutManager(this)
			binding.recycler.isNestedScrollingEnabled = false
			val itemHeight =
				resources.getDimensionPixelSize(R.dimen.line_predictor_pitch_height) / it.formationPlaces.size
			val adapter = LineupPredictorFormationAdapter(this, this, itemHeight, false)
			
			for (r in formationPlaces.indices) {
				val row = mutableListOf<Pair<String, Player?>>()
				for (c in formationPlaces[r].indices) {
					Log.d(TAG, "Place col:$c")
					val positionName = formationPlaces[r][c]!!
					val pl: Player? = findPlayerInMap(positionName, lineupMap)
					row.add(Pair(positionName, pl))
				}
				adapter.addRow(row)
			}
			binding.recycler.adapter = adapter
		}
	}
	
	private fun findPlayerInMap(
		formationPlace: String, teamMap: Map<String, Player>
	): Player? = if (teamMap.containsKey(formationPlace)) teamMap[formationPlace] else null
	
	/**
	 * Tapping an empty slot opens the player picker. Tapping a filled slot clears it and redraws
	 * the pitch.
	 */
	override fun onPlayerClicked(playerPair: Pair<String, Player?>) {
		if (playerPair.second == null) openPlayerPicker(playerPair)
		else {
			lineupMap.remove(playerPair.first)
			setLineupFormation(selectedFormation)
			
			// Delay toggleButtonStates by 10ms
			Handler(Looper.getMainLooper()).postDelayed({ toggleButtonStates() }, 10)
		}
	}
	
	/**
	 * lineupMap is left untouched, so players whose position names also exist in the new formation
	 * keep their slots.
	 */
	override fun onFormationSelected(formation: FormationEnum) {
		selectFormation(formation)
		setLineupFormation(selectedFormation)
		toggleButtonStates()
	}
	
	/**
	 * A null player leaves the map unchanged, but the pitch is still redrawn.
	 */
	override fun onPlayerSelected(playerPair: Pair<String, Player?>) {
		Log.d(TAG, "onPlayerSelected: $playerPair ${playerPair.second?.displayName}")
		playerPair.second?.let {
			lineupMap[playerPair.first] = it
		}
		setLineupFormation(selectedFormation)
		
		// Delay toggleButtonStates by 10ms
		Handler(Looper.getMainLooper()).postDelayed({ toggleButtonStates() }, 10)
	}
	
	/**
	 * Entries keyed "-" are ignored, and an empty map counts as incomplete. For example, a
	 * formation with 11 places and 10 players placed returns false at the first null value.
	 */
	private fun checkLineupComplete(lineup: Map<String, Player?>): Boolean {
		if (lineup.isNotEmpty()) {
			for ((key, value) in lineup) {
				if (key == "-") continue
				if (value == null) return false
			}
			return true
		}
		return false
	}
	
	/**
	 * Every non-null place in the formation is mapped to lineupMap's player for it, so unfilled
	 * places appear as null values. When the lineup is incomplete, the click listeners stay
	 * attached but the buttons are disabled.
	 */
	private fun toggleButtonStates() {
		val isComplete = checkLineupComplete(
			selectedFormation.formationPlaces.flatten().filterNotNull().associateWith { lineupMap[it] })
		if (isComplete) {
			// The prediction holds lineupMap itself rather than a copy, so later edits show
			// through until the next call replaces or clears it.
			completeLineupPrediction =
				LineupPrediction(fixture?.matchID, selectedFormation, lineupMap)
			binding.submitButton.isEnabled = true
			binding.submitButton.setOnClickListener { submitLineupPrediction() }
			binding.buttonShare.isEnabled = true
			binding.buttonShare.setOnClickListener { shareLineupPrediction() }
		} else {
			completeLineupPrediction = null
			binding.submitButton.isEnabled = false
			binding.buttonShare.isEnabled = false
		}
	}
	
	/**
	 * Does nothing unless a complete prediction exists.
	 */
	private fun shareLineupPrediction() {
		completeLineupPrediction?.let {
			startActivity(
				Intent(this, ShareDialogActivity::class.java).putExtras(
					Bundle().apply {
						putSerializable("FIXTURE", fixture)
						putSerializable("LINEUP_PREDICTION", it)
					})
			)
		}
	}
	
	private fun submitLineupPrediction() {
		val lineupPrediction = completeLineupPrediction
		if (lineupPrediction != null) {
			// The OK result is set before saving, so the caller sees success even if the user then
			// chooses to share rather than finish.
			setResult(RESULT_OK, Intent())
			performHaptic(PERFORM_SAVE_MS)
			
			StorageUtil.getInstance(this).saveLineupPredictions(lineupPrediction)
			showDialog()
		}
	}
	
	/**
	 * "Share Now" opens the share screen and leaves this activity open; "Later" finishes it.
	 */
	private fun showDialog() {
		AlertDialog.Builder(this).setTitle("Lineup Prediction")
			.setMessage("Would you like to share your prediction?")
			.setPositiveButton("Share Now") { _, _ ->
				shareLineupPrediction()
			}.setNegativeButton("Later") { _, _ ->
				finish()
			}.show()
	}
	
	private fun getSquadData(teamID: String) {
		binding.lineupPredictorProgress.visibility = View.VISIBLE
		RetrofitApiManager.gamechangerApi.getSquadByTeamId(GcApiUrls.SQUAD_BY_POS_URL, teamID)
			.enqueue(object : Callback<BodyWrapper<Squad>> {
				override fun onResponse(
					call: Call<BodyWrapper<Squad>>, response: Response<BodyWrapper<Squad>>
				) {
					Log.d(TAG, response.toString())
					val itemsResponse: BodyWrapper<Squad>? = response.body()
					// Retrofit's body() is null for unsuccessful HTTP responses, so those
					// responses fall through silently and leave the spinner visible.
					if (itemsResponse != null) {
						val squad = itemsResponse.body
						if (squad != null) {
							goalkeepers.clear()
							goalkeepers.addAll(squad.goalkeepers)
							
							defenders.clear()
							defenders.addAll(squad.defenders)
							
							midfielders.clear()
							midfielders.addAll(squad.midfielders)
							
							forwards.clear()
							forwards.addAll(squad.forwards)
							
							// The spinner is hidden when a squad body arrives. An empty body
							// leaves it showing and the pitch undrawn.
							binding.lineupPredictorProgress.visibility = View.GONE
							
							setLineupFormation(selectedFormation)
						}
					}
				}
				
				// On failure the progress indicator is hidden and a retry is offered.
				override fun onFailure(call: Call<BodyWrapper<Squad>>, t: Throwable) {
					Log.e(TAG, "getSquadData: ", t)
					// The callback can arrive after the user has left, so no dialog is built on a
					// finishing or destroyed activity.
					if (isFinishing || isDestroyed) return
					binding.lineupPredictorProgress.visibility = View.GONE
					// Retry calls getSquadData again with the same team ID, which shows the
					// spinner again.
					AlertDialog.Builder(this@LineupPredictorActivity).setTitle("Lineup Prediction")
						.setMessage("Could not load the squad.")
						.setPositiveButton("Retry") { _, _ -> getSquadData(teamID) }
						.setNegativeButton("Cancel", null).show()
				}
			})
	}
	
	companion object {
		private const val TAG = "LineupPredictorActivity"
	}
}
