/*
 * Holds a user's segment data in LiveData and loads it once at construction through the repository
 * in the ViewModel's coroutine scope. Observers receive null when the fetch fails.
 */
package io.velbetia.gamechanger.screen_builder.ui.segmentation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import io.velbetia.gamechanger.models.user_segments.UserSegmentData
import kotlinx.coroutines.launch

class UserSegmentationViewModel (
    private val repository: UserSegmentationRepository,
    private val ssoID: String
) : ViewModel() {
    private val TAG = this::class.simpleName

    val userSegmentData = MutableLiveData<UserSegmentData?>()

    init {
        loadScreenData(ssoID)
    }

    /**
     * Builds the model with the given ssoID and a new repository; the unchecked cast assumes this
     * ViewModel is the requested class.
     */
    class Factory(private val ssoID: String) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return UserSegmentationViewModel(UserSegmentationRepository(), ssoID) as T
        }
    }

    fun loadScreenData(ssoID: String) {
        viewModelScope.launch {
            val data = repository.getUserSegment(ssoID)
            // viewModelScope runs on the main thread, which setting value directly requires.
            userSegmentData.value = data
        }
    }
}
