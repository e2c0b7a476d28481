/*
 * Fetches one team's squad from the remote API when the view model is created and publishes it
 * through the squads LiveData. The init block starts the request, Retrofit runs it asynchronously
 * through enqueue, and the callback stores the player list on success or null on a network
 * failure.
 */
package io.velbetia.gamechanger.viewmodels

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.velbetia.gamechanger.models.Player
import io.velbetia.gamechanger.retrofit.RetrofitApiManager
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

private const val TAG = "SquadViewModel"

class SquadBasicViewModel(private val teamsID: String = "") : ViewModel() {

    val squads = MutableLiveData<List<Player>?>()

    data class SquadResponse(
        val body: List<Player>
    )

    init {
        /** ViewModel lifecycle start here **/
        getSquadBasic()
    }

    private fun getSquadBasic() {
        viewModelScope.launch {
            // The first parameter of getSquad keeps its default value
            RetrofitApiManager.gamechangerApi.getSquad(teamID = teamsID)
                .enqueue(object : Callback<SquadResponse> {
                    override fun onResponse(
                        call: Call<SquadResponse>,
                        response: Response<SquadResponse>
                    ) {
                        Log.d(TAG, "onResponse ${call.request().url} :")
                        // Non-successful HTTP responses leave squads untouched, so observers get
                        // no update, unlike in onFailure.
                        if (response.isSuccessful) {
                            // A missing body gives null here, so squads can also become null on a
                            // successful response.
                            val apiSquad = response.body()?.body?.toCollection(ArrayList())
                            squads.value = apiSquad
                        }
                    }

                    override fun onFailure(call: Call<SquadResponse>, t: Throwable) {
                        Log.d(TAG, "onFailure ${call.request().url}: ERROR OCCURRED")
                        // Null tells observers the request failed; postValue can be called from
                        // any thread.
                        squads.postValue(null)
                    }
                })
        }
    }
}
