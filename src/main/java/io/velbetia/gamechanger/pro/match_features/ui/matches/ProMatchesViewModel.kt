/*
 * Holds the fixtures screen state. loadFixtures first posts a Loading resource to screenData, then
 * posts whatever ProMatchesRepository.getFixtures returns, from a coroutine scoped to this
 * ViewModel.
 */
package io.velbetia.gamechanger.pro.match_features.ui.matches

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import io.velbetia.gamechanger.commons_move_me.Resource
import io.velbetia.gamechanger.models.match_centre.FixturesResponse
import io.velbetia.gamechanger.pro.match_features.data.ProMatchesRepository
import kotlinx.coroutines.launch

class ProMatchesViewModel (private val repository: ProMatchesRepository) : ViewModel() {

    // LiveData holding the UI data state
    val screenData = MutableLiveData<Resource<FixturesResponse>>()



    fun loadFixtures(teamID: String, season: String?) {
        // Set synchronously, so observers see Loading before the request starts.
        screenData.value = Resource.Loading(null)

        viewModelScope.launch {
            screenData.value = repository.getFixtures(teamID, season)
        }
    }

    /**
     * Always builds a ProMatchesViewModel around the given repository, whatever modelClass is
     * requested, through an unchecked cast.
     */
    class Factory(private var proMatchesRepository: ProMatchesRepository) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ProMatchesViewModel(proMatchesRepository) as T
        }
    }
}
