/*
 * Loads one team's squad and its loaned-out players through two callback-based network calls, each
 * wrapped as a suspending call inside a coroutine tied to the view model's lifetime, then
 * publishes the combined result as named player groups. The squad call finishes before the
 * loaned-players call starts. Failures and unsuccessful responses resolve to null or an empty list
 * instead of throwing, so a group list is still posted.
 */
package io.velbetia.gamechanger.viewmodels

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import io.velbetia.gamechanger.models.BodyWrapper
import io.velbetia.gamechanger.models.DataWrapper
import io.velbetia.gamechanger.models.LoanedPlayer
import io.velbetia.gamechanger.models.PlayerGroup
import io.velbetia.gamechanger.models.Squad
import io.velbetia.gamechanger.retrofit.PathParameterEndpointConverter
import io.velbetia.gamechanger.retrofit.RetrofitApiManager
import kotlinx.coroutines.async
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import kotlin.coroutines.resume

private const val TAG = "SquadByPosViewModel"

class SquadByPosViewModel(application: Application, private val teamID: String) : AndroidViewModel(application) {
    val squads = MutableLiveData<List<PlayerGroup>>()

    init {
        // Runs once per instance, so the data loads as soon as the view model is created, with no
        // reload shown here.
        fetchSquadAndLoanedPlayers()
    }

    private fun fetchSquadAndLoanedPlayers() {
        viewModelScope.launch {
            val deferredSquad = async {
                // Bridges the enqueued callback into a suspension point; each callback branch
                // resumes exactly once, with the squad or null.
                suspendCancellableCoroutine<Squad?> { continuation ->
                    RetrofitApiManager.gamechangerApi.getSquadByTeamId(teamID = teamID).enqueue(
                        object : Callback<BodyWrapper<Squad>> {
                            override fun onResponse(call: Call<BodyWrapper<Squad>>, response: Response<BodyWrapper<Squad>>) {
                                if (response.isSuccessful) {
                                    // A successful response whose wrapper or inner body is missing
                                    // also resumes with null.
                                    val body = response.body()?.body
                                    Log.d(TAG, "Squad fetched")
                                    continuation.resume(body)
                                } else {
                                    // Non-success responses give null, which later skips all five
                                    // squad groups, but the loaned group is still added.
                                    continuation.resume(null)
                                }
                            }

                            override fun onFailure(call: Call<BodyWrapper<Squad>>, t: Throwable) {
                                Log.e(TAG, "Failed to fetch squad", t)
                                continuation.resume(null)
                            }
                        }
                    )
                }
            }
            // The loaned players are only requested once the squad request has finished.
            val squad = deferredSquad.await()

            val deferredLoanedPlayers = async {
                suspendCancellableCoroutine<List<LoanedPlayer>> { continuation ->
                    PathParameterEndpointConverter.getLoanedPlayers(teamID).enqueue(
                        object : Callback<DataWrapper<List<LoanedPlayer>>> {
                            override fun onResponse(call: Call<DataWrapper<List<LoanedPlayer>>>, response: Response<DataWrapper<List<LoanedPlayer>>>) {
                                if (response.isSuccessful) {
                                    // A missing wrapper or data list becomes an empty list, so
                                    // later code never sees null here.
                                    val players = response.body()?.data ?: emptyList()
                                    Log.d(TAG, "Loaned players fetched")
                                    continuation.resume(players)
                                } else {
                                    continuation.resume(emptyList())
                                }
                            }

                            override fun onFailure(call: Call<DataWrapper<List<LoanedPlayer>>>, t: Throwable) {
                                Log.e(TAG, "Failed to fetch loaned players", t)
                                continuation.resume(emptyList())
                            }
                        }
                    )
                }
            }
            val loanedPlayers = deferredLoanedPlayers.await()

            val playerGroups = mutableListOf<PlayerGroup>()
            // When the squad is null, only the "Loaned Out" group can reach the result.
            squad?.let {
                playerGroups.add(PlayerGroup("Goalkeepers", it.goalkeepers))
                playerGroups.add(PlayerGroup("Defenders", it.defenders))
                playerGroups.add(PlayerGroup("Midfielders", it.midfielders))
                playerGroups.add(PlayerGroup("Forwards", it.forwards))
                playerGroups.add(PlayerGroup("Staff", it.staff))
            }
            // Added last, so it always follows the squad groups in display order.
            playerGroups.add(PlayerGroup("Loaned Out", loanedPlayers))

            // Empty groups are dropped; for example, with a null squad and no loaned players, an
            // empty list is still posted, so observers get a result rather than nothing.
            squads.postValue(playerGroups.filter { it.players.isNotEmpty() })
        }
    }
}
