/*
 * Fetches one team's squad when the view model is created and publishes it through LiveData. The
 * team id and grouped flag go to getSquadV2, and the Retrofit callback unwraps SquadsResponse down
 * to its attributes and writes them to squads, or null when there is no body or the request fails.
 */
package io.velbetia.gamechanger.viewmodels

import android.app.Application
import android.util.Log

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import io.velbetia.gamechanger.models.PlayerNew
import io.velbetia.gamechanger.retrofit.PathParameterEndpointConverter

import kotlinx.coroutines.launch

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SquadV2ViewModel(
    application: Application,
    private val teamsID: String,
    private val grouped: Boolean

) : AndroidViewModel(application) {

    //region Model Objects

    data class SquadsResponse(val data: SquadsData)
    data class SquadsData(val type: String, val id: String, val attributes: SquadsGroups)
    /**
     * There is no empty default, so a failed load gives observers null, not empty lists.
     */
    data class SquadsGroups(val Players: List<PlayerNew>, val Goalkeepers: List<PlayerNew>, val Defenders: List<PlayerNew>,
                            val Midfielders: List<PlayerNew>, val Forwards: List<PlayerNew>, val Staff: List<PlayerNew>)
    //endregion

    val squads: MutableLiveData<SquadsGroups> = MutableLiveData<SquadsGroups>()

    /**
     * Runs once per instance; nothing here requests the squad again.
     */
    init {
        getSquad()
    }

    private fun getSquad() {
        // enqueue returns at once, so the coroutine ends immediately and only the callback
        // delivers the result.
        viewModelScope.launch {
            PathParameterEndpointConverter
                .getSquadV2(teamsID, grouped)
                .enqueue(object : Callback<SquadsResponse> {
                    override fun onResponse(call: Call<SquadsResponse>, response: Response<SquadsResponse>) {
                        // A non-2xx or empty response has no body, so observers receive null here.
                        // A network failure also sends null to observers.
                        squads.value = response.body()?.data?.attributes
                    }

                    override fun onFailure(call: Call<SquadsResponse>, t: Throwable) {
                        // A failed request is logged and observers receive null
                        Log.e("SquadV2ViewModel", "Squad request failed", t)
                        // Assigning value rather than postValue requires this callback to run on
                        // the main thread.
                        squads.value = null
                    }
                })
        }
    }
}
