/*
 * Holds the table screen's state as a LiveData of Resource. loadTable first publishes Loading,
 * then fills in the repository's result from a coroutine tied to this ViewModel's lifetime.
 * Factory supplies the repository when the ViewModel is built.
 */
package io.velbetia.gamechanger.pro.match_features.ui.tables

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import io.velbetia.gamechanger.commons_move_me.Resource
import io.velbetia.gamechanger.models.tables.TableResponse
import io.velbetia.gamechanger.pro.match_features.data.ProTableRepository
import kotlinx.coroutines.launch

class ProTableViewModel(private val repository: ProTableRepository): ViewModel() {
    val screenData = MutableLiveData<Resource<TableResponse>>()

    fun loadTable(teamID: String, competitionID: Int? = null) {
        // This is set synchronously, so observers see Loading before the coroutine starts and
        // before any result arrives.
        screenData.value = Resource.Loading(null)

        // viewModelScope runs on the main dispatcher, so the direct value assignment below is
        // allowed. The coroutine is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            screenData.value = repository.getTable(teamID, competitionID)
        }
    }

    class Factory(
        private var proTablesRepository: ProTableRepository
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored, so this always builds a ProTableViewModel and relies on an
            // unchecked cast to T.
            return ProTableViewModel(proTablesRepository) as T
        }
    }
}
