/*
 * Exposes season pass data as LiveData. fetchUserData fills it from a season pass JSON string
 * saved on the device when there is no network, and from the repository otherwise. Work runs in a
 * coroutine tied to the view model. The nested Factory builds the view model around a repository
 * supplied from outside.
 */
package io.velbetia.gamechanger.ticketing.fortress.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson

import io.velbetia.gamechanger.GamechangerApplication
import io.velbetia.gamechanger.ticketing.fortress.FortressGB
import io.velbetia.gamechanger.ticketing.fortress.data.FortressRepository
import io.velbetia.gamechanger.ticketing.fortress.models.SeasonPasses
import io.velbetia.gamechanger.utils.NetworkUtil

import kotlinx.coroutines.launch

class FortressMainViewModel(private val repository: FortressRepository): ViewModel() {

    /**
     * Starts as null. Observers also get null when offline with nothing saved, so null alone
     * cannot tell "not loaded yet" from "no saved data".
     */
    private val _userData = MutableLiveData<SeasonPasses?>(null)
    val userData: LiveData<SeasonPasses?> = _userData

    fun fetchUserData(details: Map<String, String>) {

        // viewModelScope dispatches on the main thread, which the direct value assignments below
        // need. The job is cancelled when the view model is cleared.
        viewModelScope.launch {

            if(!NetworkUtil.isNetworkAvailable(GamechangerApplication.appContext)) {

                // The offline path reads the copy stored under the "SEASON_PASS_DATA" key and does
                // not use details.
                val str = FortressGB.getSavedTicketData(
                    GamechangerApplication.appContext,
                    "SEASON_PASS_DATA"
                )

                if(str != null) {
                    val gson = Gson()
                    // Gson maps the stored JSON straight onto SeasonPasses, so the saved string
                    // must match that model's field layout.
                    val data = gson.fromJson(str, SeasonPasses::class.java)
                    _userData.value = data
                } else {
                    _userData.value = null
                }
            } else {
                // The online path never reads the saved copy. The details map is passed to the
                // repository unchanged.
                _userData.value = repository.getUserDate(details)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    class Factory(private var repository: FortressRepository) : ViewModelProvider.Factory {

        @Suppress("unchecked_Cast")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Returns a FortressMainViewModel whatever modelClass asks for. The cast holds only
            // when callers request this class.
            return FortressMainViewModel(repository) as T
        }
    }

}
