package io.velbetia.gamechanger.viewmodels

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import io.velbetia.gamechanger.retrofit.PathParameterEndpointConverter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

private const val TAG = "MatchesViewModel"

/**
 * The matches of one team in one season, optionally of one competition, fetched once when the
 * ViewModel is created. A failed request or an unsuccessful response leaves the value unset, so
 * observers only ever get a response to read.
 */
class MatchesViewModel(
    application: Application,
    private val teamId: String,
    private val seasonId: String,
    private val competitionId: String?
) : AndroidViewModel(application) {

    val matchesResponse = MutableLiveData<MatchesResponse>()

    init {
        getMatches()
    }

    private fun getMatches() {
        PathParameterEndpointConverter.getMatchesByTeamAndSeason(teamId, seasonId, competitionId)
            .enqueue(object : Callback<MatchesResponse> {
                override fun onResponse(call: Call<MatchesResponse>, response: Response<MatchesResponse>) {
                    Log.d(TAG, "onResponse ${call.request().url}")
                    val body = response.body()
                    if (response.isSuccessful && body != null) {
                        matchesResponse.value = body
                    }
                }

                override fun onFailure(call: Call<MatchesResponse>, t: Throwable) {
                    Log.d(TAG, "onFailure ${call.request().url}: ${t.message}")
                }
            })
    }
}
