/*
 * Renders one AboutLibraries library as a card that shows its name, an optional description, its
 * unique id and a horizontal row of license chips. Each chip opens its license URL through
 * ChromeTabLauncher when the license has a non-blank URL. The card passes each license to
 * NameChip, and NameChip reads the Android context during composition so the click handler can
 * launch the tab later. The preview functions render these composables with sample data inside
 * AppTheme.
 */
package io.velbetia.gamechanger.oss_licenses

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import com.mikepenz.aboutlibraries.entity.Library
import com.mikepenz.aboutlibraries.entity.License
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.composables.AppTheme
import io.velbetia.gamechanger.helpers.ChromeTabLauncher

/**
 * Spacing, shape, colours and elevation all come from app resources, so changing the look means
 * editing those resource values rather than this code.
 */
@Composable
fun LicenseCard(
    library: Library,
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(dimensionResource(id = R.dimen.card_radius)),
        colors = CardDefaults.cardColors(
            containerColor = colorResource(id = R.color.elevationHigh),
            contentColor = colorResource(id = R.color.distinct)
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = dimensionResource(id = R.dimen.normal_25))
    ) {
        Column(Modifier.fillMaxWidth().padding(all = dimensionResource(id = R.dimen.standard_padding))) {
            Text(text = library.name, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
            // A null, empty or whitespace-only description skips both the text and the spacer
            // above it, so no empty gap is left in the card.
            if (!library.description.isNullOrBlank()) {
                Spacer(Modifier.height(dimensionResource(id = R.dimen.halve_padding)))
                // The guard above means the fallback is never used, but the property cannot be
                // smart-cast here, so the elvis keeps the argument non-null.
                Text(text = library.description ?: "",
                    style = MaterialTheme.typography.bodyMedium)
            }
            Spacer(Modifier.height(dimensionResource(id = R.dimen.halve_padding)))
            Text(text = library.uniqueId,
                style = MaterialTheme.typography.bodyMedium)
            Spacer(Modifier.height(dimensionResource(id = R.dimen.halve_padding)))
            LazyRow(
                horizontalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.halve_padding))
            ) {
                // The licenses collection is copied to a list for the list-based items overload,
                // and the chips follow that collection's iteration order. A library with no
                // licenses leaves an empty row, but the spacer above it still takes its height.
                items(library.licenses.toList()) {nm ->
                    NameChip(license = nm)
                }
            }
        }
    }
}

@Composable
fun NameChip(
    license: License,
) {
    // The context is read during composition because composition locals cannot be read from inside
    // the click lambda.
    val context = LocalContext.current
    // The chip's click is disabled when the URL is null or blank, so the chip is not clickable in
    // that case. When the URL is null, the safe-call chain in the handler does nothing.
    Row(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.secondary, RoundedCornerShape(50f)) // Rounded corners
            .clickable(enabled = !license.url.isNullOrBlank(), onClick = {
                license.url?.let { Uri.parse(it) }?.also {
                    ChromeTabLauncher.launchChromeTab(context, it)
                }
            }),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The content description uses the license name, so screen readers can tell apart chips
        // that share the same link icon.
        Icon(
            painter = painterResource(id = R.drawable.ic_link),
            contentDescription = "${license.name} details URL",
            modifier = Modifier.padding(start = dimensionResource(id = R.dimen.halve_padding)),
            tint = MaterialTheme.colorScheme.onSecondary
        )
        // Text Content
        Text(
            text = license.name,
            modifier = Modifier
                .padding(
                    horizontal = dimensionResource(id = R.dimen.halve_padding),
                    vertical = dimensionResource(id = R.dimen.quarter_padding)
                ),
            color = MaterialTheme.colorScheme.onSecondary,
            style = MaterialTheme.typography.titleSmall,
        )
    }
}

/**
 * Shows two sample cards on a high-elevation background, spaced by a quarter padding.
 */
@Preview
@Composable
fun LicenseCardPreview(){
    AppTheme {
        LazyColumn(
            verticalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.quarter_padding)),
            modifier = Modifier.background(colorResource(id = R.color.backgroundHigh))
        ) {
            item {
                LicenseCard(
                    library = testLibrary
                )
            }
            item {
                LicenseCard(
                    library = testLibrary2
                )
            }
        }

    }
}

/**
 * This preview matches the one above except that the list background uses the low background
 * colour.
 */
@Preview
@Composable
fun LicenseCardPreviewDark(){
    AppTheme {
        LazyColumn(
            verticalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.quarter_padding)),
            modifier = Modifier.background(colorResource(id = R.color.backgroundLow))
        ) {
            item {
                LicenseCard(
                    library = testLibrary
                )
            }
            item {
                LicenseCard(
                    library = testLibrary2
                )
            }
        }

    }
}

/**
 * Renders a single chip with a sample license so its colours and padding can be checked by
 * themselves.
 */
@Preview
@Composable
fun NameChipPreview(){
    AppTheme {
        NameChip(license = testLicense)
    }
}


/**
 * Renders the same sample chip inside AppTheme.
 */
@Preview
@Composable
fun NameChipPreviewDark(){
    AppTheme {
        NameChip(license = testLicense)
    }
}
