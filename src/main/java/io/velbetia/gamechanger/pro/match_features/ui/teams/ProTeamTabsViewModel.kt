/*
 * Keeps the teams list for a tabbed team screen, plus the index of the selected tab. Both are
 * filled once at construction: the list from StorageUtil's saved data, and the index as 0.
 */
package io.velbetia.gamechanger.pro.match_features.ui.teams

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.velbetia.gamechanger.GamechangerApplication
import io.velbetia.gamechanger.models.retrofitresponses.Team
import io.velbetia.gamechanger.utils.StorageUtil

class ProTeamTabsViewModel: ViewModel() {
    val teamsList = MutableLiveData<List<Team>>()
    val selectedTeamIndex = MutableLiveData<Int>()

    init {
        teamsList.value = StorageUtil.getInstance(GamechangerApplication.appContext).getSavedTeamsListDataV2()
        // 0 points at the first entry of teamsList.
        selectedTeamIndex.value = 0
    }

    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored, and this always returns a new ProTeamTabsViewModel cast to T.
            return ProTeamTabsViewModel() as T
        }
    }
}
