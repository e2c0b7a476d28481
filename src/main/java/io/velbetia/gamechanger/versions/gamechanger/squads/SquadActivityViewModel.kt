package io.velbetia.gamechanger.versions.gamechanger.squads

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import io.velbetia.gamechanger.apis.GcApiUrls
import io.velbetia.gamechanger.models.Player
import io.velbetia.gamechanger.models.SinglePlayerResponse
import io.velbetia.gamechanger.retrofit.RetrofitApiManager
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Fetches a single player and exposes it through playerResponse for SquadActivity.
 */
class SquadActivityViewModel(application: Application) : AndroidViewModel(application) {

    companion object {
        private const val TAG = "SquadActivityViewModel"
        val Factory: ViewModelProvider.Factory = viewModelFactory {
            initializer {
                SquadActivityViewModel(
                    Application()
                )
            }
        }
    }

    val playerResponse: MutableLiveData<Player> = MutableLiveData()

    /**
     * Set when getPlayer gets no player (a failed request or an answer without a body), so that a
     * screen waiting for the player can stop waiting. playerResponse keeps its value then.
     */
    val playerFetchFailed: MutableLiveData<Boolean> = MutableLiveData()

    fun getPlayer(playerID: String, teamID: String? = null) {
        viewModelScope.launch {
        // Retrofit runs the request itself through enqueue. The coroutine only starts it and does
        // not wait for the result.
        val call: Call<SinglePlayerResponse> = RetrofitApiManager.gamechangerApi.getPlayer(GcApiUrls.PLAYER_GET_SINGLE_URL, playerID, teamID)
            call.enqueue(object:
                Callback<SinglePlayerResponse> {
                override fun onResponse(
                    call: Call<SinglePlayerResponse?>,
                    response: Response<SinglePlayerResponse?>
                ) {
                    Log.d(TAG, "get single player response: $response")
                    // A value is posted only when both the outer and inner bodies are non-null.
                    // Error responses leave playerResponse unchanged and set playerFetchFailed.
                    val playerData = response.body()?.body
                    if (playerData != null) {
                        playerResponse.postValue(playerData)
                    } else {
                        playerFetchFailed.postValue(true)
                    }
                }

                // Failures leave playerResponse unchanged and set playerFetchFailed.
                override fun onFailure(call: Call<SinglePlayerResponse?>, t: Throwable) {
                    Log.e(TAG, "call failed: " + call.request().url, t)
                    playerFetchFailed.postValue(true)
                }
            })
        }
    }

    /**
     * Posts a player directly, with no network request.
     */
    fun setPlayer(player: Player) {
        playerResponse.postValue(player)
    }
}
