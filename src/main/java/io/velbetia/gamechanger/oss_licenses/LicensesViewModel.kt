/*
 * Holds the licenses screen's state and fills it once with the library list that AboutLibraries
 * builds from the given context. Callers observe uiState and call loadLibraries. The list is built
 * on the IO dispatcher, then stored with loading cleared.
 */
package io.velbetia.gamechanger.oss_licenses

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mikepenz.aboutlibraries.Libs
import com.mikepenz.aboutlibraries.util.withContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class LicensesViewModel : ViewModel() {
    private val _uiState = MutableStateFlow(LicensesUiState())
    val uiState: StateFlow<LicensesUiState> = _uiState.asStateFlow()

    fun loadLibraries(context: Context) {
        // Once a non-empty list is stored, later calls return at once; an empty result leaves this
        // check open, so the next call builds again.
        if (_uiState.value.libraries.isNotEmpty()) return

        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true) }

            val libraries = withContext(Dispatchers.IO) {
                Libs.Builder().withContext(context).build().libraries
            }

            _uiState.update {
                it.copy(
                    isLoading = false,
                    libraries = libraries
                )
            }
        }
    }
}
