/*
 * Loads one screen's attributes from the repository and exposes them as LiveData wrapped in
 * Resource. Construction starts the first load for screenPath right away, and the Factory supplies
 * a fresh repository for each instance.
 */
package io.velbetia.gamechanger.screen_builder.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import io.velbetia.gamechanger.commons_move_me.Resource
import io.velbetia.gamechanger.screen_builder.data.models.ScreenBuilderAttributes
import io.velbetia.gamechanger.screen_builder.data.repository.ScreenBuilderRepository

import kotlinx.coroutines.launch

class ScreenBuilderViewModel(
    private val repository: ScreenBuilderRepository,
    private val screenPath: String
) : ViewModel() {

    private val TAG = this::class.java.simpleName

    private val _screenData = MutableLiveData<Resource<ScreenBuilderAttributes>>()
    val screenData: MutableLiveData<Resource<ScreenBuilderAttributes>> get() = _screenData

    init {
        loadScreenData(screenPath)
    }

    fun loadScreenData(fullPath: String) {
        // Set synchronously before launching, so observers see Loading first; the result then
        // replaces it. If loads overlap, whichever finishes last wins.
        _screenData.value = Resource.Loading(null)
        viewModelScope.launch {
            val result = repository.getScreen(fullPath)
            _screenData.value = result
        }
    }

    class Factory(
        private val screenPath: String
    ) : ViewModelProvider.Factory {


        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Ignores modelClass and always builds this type, so the cast is unchecked.
            return ScreenBuilderViewModel(ScreenBuilderRepository(), screenPath) as T
        }
    }

}
