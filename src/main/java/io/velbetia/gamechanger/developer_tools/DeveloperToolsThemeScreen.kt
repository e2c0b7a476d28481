/*
 * Builds a Compose developer screen with a top bar whose back button calls the caller's
 * onBackPressed, above one scrolling list of two sections: file names from the app's "fonts" asset
 * folder, then the project's colour resources, followed by a bottom spacer. Both data lists are
 * built once inside remember and then passed into LazyColumn items. Small private composables
 * supply the title, icon, headers, empty message and row wrappers, so the main function only
 * decides which items appear and in what order.
 */
package io.velbetia.gamechanger.developer_tools

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource

import io.velbetia.gamechanger.R

/** Developer screen listing the bundled font files and the project's colours.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ThemeScreen(onBackPressed: () -> Unit) {

   val context = LocalContext.current
    // Reads only the names in the "fonts" asset folder, not their contents. A null result or any
    // exception gives an empty list, which the list below shows as "No fonts found" rather than
    // letting the screen fail. remember keeps the result across recompositions, so the assets are
    // not listed again on every redraw.
    val fontFiles = remember {
       try {
           context.assets.list("fonts")?.toList() ?: emptyList()
       } catch (e: Exception) {
           emptyList<String>()
       }
    }
    // The order of this list is the order the colours appear on screen. Each entry pairs a display
    // label with a colour resource id.
    val projectColors = remember {
        listOf(
            ProjectColor("Primary", R.color.colorPrimary),
            ProjectColor("Secondary", R.color.colorSecondary),
            ProjectColor("Tertiary", R.color.colorAccent),
            ProjectColor("Clear", R.color.distinct),
            ProjectColor("Subtle", R.color.subtle),
            ProjectColor("Dim", R.color.dim),
            ProjectColor("Barely Visible", R.color.barelyVisible),
            ProjectColor("Clear Inverse", R.color.distinctInverse),
            ProjectColor("Surface", R.color.surface),
            ProjectColor("Elevation High", R.color.elevationHigh),
            ProjectColor("Elevation Low", R.color.elevationLow)
        )
    }

    // The padding the Scaffold passes to its content is applied to the LazyColumn, so the first
    // rows start below the top bar instead of under it.
    Scaffold(
        topBar = {
            val colors = TopAppBarDefaults.topAppBarColors(
                containerColor = MaterialTheme.colorScheme.primary,
                navigationIconContentColor = MaterialTheme.colorScheme.onPrimary,
                titleContentColor = MaterialTheme.colorScheme.onPrimary
            )
            TopAppBar(
                title = { ThemeScreenTitle() },
                navigationIcon = {
                    IconButton(onClick = onBackPressed) {
                        BackIcon()
                    }
                },
                colors = colors
            )
        },
        containerColor = MaterialTheme.colorScheme.surface
    ) { padding ->
        LazyColumn(modifier = Modifier.fillMaxSize().padding(padding)) {

            item {
                FontsHeader()
            }

            // The empty and non-empty cases are exclusive, so either the single message or the
            // file rows appear, never both.
            if (fontFiles.isEmpty()) {
                item {
                    NoFontsMessage()
                }
            } else {
                // Every font row, the last one included, is drawn together with its own divider
                // inside the same list item.
                items(fontFiles) { fileName ->
                    FontListItem(fileName)

                    HorizontalDivider(
                        modifier = Modifier.padding(horizontal = DevMenuPadding.standard),
                        thickness = dimensionResource(R.dimen.normal_0_5)
                    )
                }
            }
            item {
                ColorsHeader()
            }
            // Items are emitted by index rather than by element so that ProjectColorItem can
            // compare each index with lastIndex. With the 11 colours above, indices run from 0 to
            // 10 and lastIndex is 10, so 10 dividers are drawn.
            items(projectColors.size) { index ->
                ProjectColorItem(projectColors, index)
            }

            item {
                ColorsFooter()
            }
        }
    }
}

@Composable
private fun ThemeScreenTitle() {
    Text("Theme")
}

@Composable
private fun BackIcon() {
    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
}

@Composable
private fun FontsHeader() {
    ListHeader("Fonts")
}

@Composable
private fun NoFontsMessage() {
    Text(
        text = "No fonts found",
        modifier = Modifier.padding(horizontal = DevMenuPadding.standard, vertical = DevMenuPadding.half),
        color = MaterialTheme.colorScheme.onSurfaceVariant
    )
}

@Composable
private fun ColorsHeader() {
    ListHeader("Colours")
}

/** The colour at [index], with a divider below it unless it is the last one. */
@Composable
private fun ProjectColorItem(projectColors: List<ProjectColor>, index: Int) {
    ColorListItem(projectColors[index])
    if (index < projectColors.lastIndex) {
        HorizontalDivider(
            modifier = Modifier.padding(horizontal = DevMenuPadding.standard),
            thickness = dimensionResource(R.dimen.normal_0_5)
        )
    }
}

@Composable
private fun ColorsFooter() {
    // Adds space below the last colour row so the list does not end flush against the bottom edge.
    Spacer(modifier = Modifier.height(DevMenuPadding.double))
}
