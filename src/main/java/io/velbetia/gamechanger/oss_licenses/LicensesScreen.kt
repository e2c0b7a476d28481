/*
 * Draws the licences list from LicensesViewModel's uiState. The composable collects that state and
 * asks the view model to load the libraries once on entry. It shows a centred spinner while
 * isLoading is true, and otherwise a padded, spaced LazyColumn of LicenseCard rows. The back arrow
 * only forwards to the onBackPressed callback supplied by the caller.
 */
package io.velbetia.gamechanger.oss_licenses

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import io.velbetia.gamechanger.R

/**
 * The open-source licences screen: a bar with a back button over one LicenseCard per library of the
 * app's licence metadata (LicensesViewModel).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LicensesScreen(
    onBackPressed: () -> Unit,
    viewModel: LicensesViewModel = viewModel(),
) {
    // Read here because LaunchedEffect's coroutine is not a composable scope and cannot read
    // LocalContext itself.
    val context = LocalContext.current
    // Each new state from the view model recomposes the screen, which switches between spinner and
    // list.
    val uiState by viewModel.uiState.collectAsState()

    // The Unit key runs this once per entry into composition, not on every recomposition. Leaving
    // and re-entering the composition runs loadLibraries again.
    LaunchedEffect(Unit) {
        viewModel.loadLibraries(context)
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(text = stringResource(id = R.string.account_button_licenses)) },
                navigationIcon = {
                    IconButton(onClick = onBackPressed) {
                        Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                }
            )
        }
    ) { padding ->
        Box(modifier = Modifier.fillMaxSize().padding(padding)) {
            // While loading, the list is not composed at all, so an empty libraries list shows
            // nothing only after loading ends.
            if (uiState.isLoading) {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            } else {
                LazyColumn(
                    verticalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.quarter_padding)),
                    modifier = Modifier.fillMaxSize().background(colorResource(id = R.color.backgroundHigh))
                ) {
                    // Keying on uniqueId keeps each card's state attached to its library when the
                    // list changes. Two libraries with the same uniqueId would make LazyColumn
                    // throw.
                    items(uiState.libraries, key = { it.uniqueId }) { library ->
                        LicenseCard(library = library)
                    }
                }
            }
        }
    }
}

/** Sample libraries and licence of the previews (LicenseCard.kt). */
val testLibrary = MockLibraryData.mockLibraries[0]
/**
 * Needs at least two mock libraries. These top-level values are initialised together, so a shorter
 * list makes the first read of any of them fail.
 */
val testLibrary2 = MockLibraryData.mockLibraries[1]
/**
 * first() throws when the sample library has no licence.
 */
val testLicense = testLibrary.licenses.first()
