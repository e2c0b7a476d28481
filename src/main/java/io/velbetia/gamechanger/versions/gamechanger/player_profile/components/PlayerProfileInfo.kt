/*
 * Renders the player profile's vitals row, an inline biography teaser and a full-biography bottom
 * sheet. BioSection owns a showSheet flag: its icon button sets the flag, which composes
 * BiographyBottomSheet, and dismissing the sheet clears it. The teaser shows only the first
 * paragraph of the biography. Text with a tag-like match goes through a regex that keeps the first
 * `<p>` up to its first `<br>` or `</p>`; other text is cut at the first blank line; the result is
 * parsed with AnnotatedString.fromHtml. The sheet passes the whole biography to HtmlBioWebView,
 * and boolean resources turn the quote mark, teaser, capitals and vitals on or off per build.
 */
package io.velbetia.gamechanger.versions.gamechanger.player_profile.components

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FileOpen
import androidx.compose.material.icons.filled.Storefront
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.fromHtml
import coil3.compose.AsyncImage
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.apis.GcApiUrls
import io.velbetia.gamechanger.composables.rememberFlavorFontFamily
import io.velbetia.gamechanger.helpers.ChromeTabLauncher
import io.velbetia.gamechanger.models.Player
import io.velbetia.gamechanger.utils.DateUtil
import io.velbetia.gamechanger.utils.spResource
import java.util.regex.Pattern

/**
 * Matches `<`, then any run of double-quoted strings, single-quoted strings or characters other
 * than quotes and `>`, then `>`, so a `>` inside a quoted attribute does not end the tag: `<a
 * title="x>y">` matches as one tag.
 */
private val HTML_PATTERN: Pattern = Pattern.compile("""<("[^"]*"|'[^']*'|[^'">])*>""")
/**
 * The lazy `(.*?)` stops at the first `<br>`, `<br/>`, `<br />` or `</p>`, and DOTALL lets it
 * cross newlines; group 0 keeps the opening tag and the terminator, e.g. `<p
 * class=a>Hi<br/>there</p>` gives `<p class=a>Hi<br/>`.
 */
private val FIRST_P_TAG_PATTERN: Pattern = Pattern.compile("""<p[^>]*>(.*?)(?:<br\s*/?>|</p>)""", Pattern.DOTALL)

/**
 * Compact header used only inside the bottom sheet: a circular cropped headshot followed by a
 * first-name line and a surname line.
 */
@Composable
private fun PlayerCompactHeadline(player: Player) {
    Row(
        modifier = Modifier.fillMaxWidth().background(MaterialTheme.colorScheme.surface).padding(
            bottom = dimensionResource(R.dimen.standard_padding),
        ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The model is null when there is no profile data or image key; otherwise the key is
        // appended to the image handler URL. The surfaceVariant background sits under the clipped
        // image.
        AsyncImage(
            model = player.playerProfileData?.squadImageKey?.let { GcApiUrls.IMAGE_HANDLER_URL + it },
            contentDescription = "${player.displayName} headshot",
            modifier = Modifier.size(dimensionResource(R.dimen.player_profile_compact_header_image))
                .clip(CircleShape)
                .background(MaterialTheme.colorScheme.surfaceVariant),
            contentScale = ContentScale.Crop,
        )
        Spacer(Modifier.width(dimensionResource(R.dimen.standard_padding)))
        Column {
            // The first name shows only when it is non-empty and there is no known name, because a
            // known name takes the surname slot below; firstName "Ana" with knownName "Ace" shows
            // only "Ace".
            player.firstName?.takeIf { it.isNotEmpty() && player.knownName.isNullOrEmpty() }?.let {
                Text(
                    text = it,
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = spResource(R.dimen.font_size_14),
                    fontWeight = FontWeight.Black,
                    fontFamily = rememberFlavorFontFamily(R.string.player_profile_first_name_font),
                )
            }
            // A non-empty known name wins over the surname; if both are null the second line is
            // skipped.
            val surname = player.knownName.takeIf { !it.isNullOrEmpty() } ?: player.surname
            surname?.let {
                Text(
                    text = it,
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = spResource(R.dimen.font_size_20),
                    fontFamily = rememberFlavorFontFamily(R.string.player_profile_surname_font),
                )
            }
        }
    }
}

/**
 * Vitals row: country, date joined, age, and a button on the right that opens the player's retail link.
 */
@Composable
fun VitalsSection(player: Player) {
    // The left column has weight 1f, so it takes the width the kit button leaves and the button
    // sits at the right edge.
    Row(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.surface)
            .padding(horizontal = dimensionResource(R.dimen.standard_padding)),
        verticalAlignment = Alignment.Top,
    ) {
        Column(
            modifier = Modifier.weight(1f)
                .padding(top = dimensionResource(R.dimen.standard_padding)),
        ) {
            // Country draws nothing when the country is null, so the date and age vitals move up.
            Country(player.country, player.alpha2Code)
            // Date joined and age are each left out when their source date is null; age is the
            // number from DateUtil.calculateAge, shown as a string.
            player.joinDate?.let {
                Vital(stringResource(R.string.player_profile_date_joined), DateUtil.formatPlayerBioDate(it))
            }
            player.dob?.let {
                Vital(stringResource(R.string.player_profile_age), DateUtil.calculateAge(it).toString())
            }
        }
        // The kit button is composed only when a primary retail link exists.
        val kitLink = player.playerProfileData?.primaryRetailLink
        if (kitLink != null) {
            // The context is read during composition and captured by onClick, since a
            // CompositionLocal's current value can only be read from composable code.
            val context = LocalContext.current
            ExtendedFloatingActionButton(
                text = { Text("MATCHED KIT") },
                icon = { Icon(Icons.Filled.Storefront, contentDescription = null) },
                onClick = {
                    ChromeTabLauncher.launchChromeTab(context, Uri.parse(kitLink))
                },
                modifier = Modifier
                    .padding(top = dimensionResource(R.dimen.standard_padding))
                    .align(Alignment.Top),
                containerColor = colorResource(R.color.player_profile_kit_button_color),
            )
        }
    }
}

/**
 * One label-over-value pair; the end padding spaces pairs apart when several sit in one Row, as in
 * the bottom sheet.
 */
@Composable
private fun Vital(label: String, value: String) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start,
        modifier = Modifier.padding(end = dimensionResource(R.dimen.padding_24))) {
        Text(text = label, color = MaterialTheme.colorScheme.onSurface,
            fontSize = spResource(R.dimen.font_size_14))
        Text(text = value, color = MaterialTheme.colorScheme.onSurface,
            fontSize = spResource(R.dimen.font_size_14),
            fontFamily = rememberFlavorFontFamily(R.string.primary_font))
    }
}

/**
 * The whole block is skipped when the country is null; `it` in the block is the country name, used
 * for the flag's description and the text.
 */
@Composable
private fun Country(country: String?, countryCode: String?) {
    country?.let {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start,
            modifier = Modifier.padding(end = dimensionResource(R.dimen.padding_24))) {
            Text(text = stringResource(R.string.bio_country), color = MaterialTheme.colorScheme.onSurface,
                fontSize = spResource(R.dimen.font_size_14))
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The flag comes from a bundled SVG asset named by the lowercased code, so "GB"
                // loads `flags/gb.svg`; a null or blank code shows the name alone.
                if (!countryCode.isNullOrBlank()) {
                    AsyncImage(
                        model = "file:///android_asset/flags/${countryCode.lowercase()}.svg",
                        contentDescription = "$it flag",
                        modifier = Modifier.width(dimensionResource(R.dimen.player_profile_flag_width)).height(dimensionResource(R.dimen.player_profile_flag_height))
                            .clip(RoundedCornerShape(dimensionResource(R.dimen.player_profile_flag_radius))),
                        contentScale = ContentScale.Crop,
                    )
                }
                // The start padding applies even when no flag is drawn, so the name keeps the same
                // indent.
                Text(text = it, color = MaterialTheme.colorScheme.onSurface,
                    fontSize = spResource(R.dimen.font_size_14),
                    fontFamily = rememberFlavorFontFamily(R.string.primary_font),
                    modifier = Modifier.padding(start = dimensionResource(R.dimen.halve_padding)))
            }
        }
    }
}

/**
 * Section-heading style used on the player profile.
 * Pulls from R.color.player_profile_section_title + dimen R.dimen.player_profile_section_label
 * + R.string.list_header_font, and renders the text uppercased.
 */
@Composable
fun SectionLabel(text: String, modifier: Modifier = Modifier) {
    // The explicit color and fontSize override those in titleSmall, while the rest of that style
    // still applies.
    Text(
        text = text.uppercase(),
        modifier = modifier,
        color = colorResource(R.color.player_profile_section_title),
        fontSize = spResource(R.dimen.player_profile_section_label),
        fontFamily = rememberFlavorFontFamily(R.string.list_header_font),
        style = MaterialTheme.typography.titleSmall,
    )
}

/**
 * Inline biography card: label, optional quote, first-paragraph teaser and a button that opens the
 * full sheet.
 */
@Composable
fun BioSection(player: Player) {
    // Held with remember, so it lives across recompositions but not across a configuration change
    // that rebuilds the composition.
    var showSheet by remember { mutableStateOf(false) }

    Column(
        modifier = Modifier.fillMaxWidth().background(MaterialTheme.colorScheme.surface)
            .padding(horizontal = dimensionResource(R.dimen.standard_padding))
            .padding(bottom = dimensionResource(R.dimen.standard_padding)),
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start,
    ) {
        Spacer(Modifier.height(height = dimensionResource(R.dimen.standard_padding)))

        // Label, quote, teaser and button all need a non-null biography; a quote without a
        // biography shows nothing here, though the top spacer is still drawn.
        player.playerProfileData?.biography?.let { biography ->
            SectionLabel("Biography")
            Spacer(Modifier.height(height = dimensionResource(R.dimen.halve_padding)))

            // The quote mark image and the quote text appear only when a quote exists, and the
            // image also needs the show-quote-mark flag.
            player.playerProfileData?.quote?.let { rawQuote ->
                if (booleanResource(R.bool.player_profile_show_quote_mark)) {
                    Spacer(Modifier.height(dimensionResource(R.dimen.standard_padding)))
                    Image(
                        painter = painterResource(R.drawable.ic_quote),
                        contentDescription = stringResource(R.string.bio_quote_icon),
                        modifier = Modifier.size(dimensionResource(R.dimen.normal_400)),
                        contentScale = ContentScale.Fit,
                    )
                }
                // Capitals are a per-build resource choice; the stored quote is not changed.
                val quote = if (booleanResource(R.bool.player_profile_quote_all_caps)) {
                    rawQuote.uppercase()
                } else {
                    rawQuote
                }
                Text(
                    text = quote,
                    color = colorResource(R.color.player_profile_quote),
                    fontSize = spResource(R.dimen.player_profile_quote_font),
                    fontWeight = FontWeight.Black,
                    fontFamily = rememberFlavorFontFamily(R.string.player_profile_quote_font),
                    lineHeight = spResource(R.dimen.font_size_40),
                )
                Spacer(Modifier.height(dimensionResource(R.dimen.standard_padding)))
            }

            // Turning the bio flag off hides only the teaser; the button that opens the full sheet
            // still shows.
            if (booleanResource(R.bool.player_profile_show_bio)) {
                // Text with a tag-like match goes straight to the `<p>` extractor. Plain text goes
                // through getFirstParagraph, which checks again, finds no tag and splits on the
                // blank line: "One\n\nTwo" gives "One".
                val paragraph = if (validateHtml(biography)) {
                    getFirstHtmlParagraph(biography)
                } else getFirstParagraph(biography)
                // Read outside remember, because remember's calculation block may not call
                // composable code such as MaterialTheme.
                val linkColor = MaterialTheme.colorScheme.primary
                // Keyed on the paragraph string, so the HTML is parsed again only when the
                // extracted text changes.
                val annotated = remember(paragraph) {
                    AnnotatedString.fromHtml(
                        htmlString = paragraph,
                        linkStyles = TextLinkStyles(SpanStyle(color = linkColor)),
                    )
                }
                Text(
                    text = annotated, modifier = Modifier.padding(top = dimensionResource(R.dimen.halve_padding)),
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = .9f),
                    fontSize = spResource(R.dimen.font_size_18),
                    fontFamily = rememberFlavorFontFamily(R.string.secondary_font),
                )
            }

            Spacer(Modifier.height(dimensionResource(R.dimen.standard_padding)))
            // The surface gives the icon button a rounded primary-colored backing; the icon uses
            // onPrimary for contrast.
            Surface(
                shape = RoundedCornerShape(dimensionResource(R.dimen.card_radius)),
                color = MaterialTheme.colorScheme.primary,
            ) {
                // Only sets the flag; the sheet itself is composed below, outside the Column.
                IconButton(onClick = { showSheet = true }) {
                    Icon(Icons.Filled.FileOpen, "Biography", tint = MaterialTheme.colorScheme.onPrimary)
                }
            }
        }
    }

    // When the flag is false the sheet leaves the composition, so its scroll and sheet state start
    // afresh the next time it opens.
    if (showSheet) BiographyBottomSheet(player, onDismiss = { showSheet = false })
}

// ── Sheet ─────────────────────────────────────────────────────────────────────

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun BiographyBottomSheet(player: Player, onDismiss: () -> Unit) {
    // skipPartiallyExpanded makes the sheet open straight to full height, with no half-open stop.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = MaterialTheme.colorScheme.surface,
    ) {
        // Scroll comes before the paddings, so the paddings and the navigation-bar inset are
        // inside the scrolling content and the last lines can scroll clear of the system bar.
        Column(
            modifier = Modifier.fillMaxWidth()
                .verticalScroll(rememberScrollState(), reverseScrolling = false)
                .padding(horizontal = dimensionResource(R.dimen.standard_padding))
                .windowInsetsPadding(WindowInsets.navigationBars)
                .padding(bottom = dimensionResource(R.dimen.double_padding)),
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start,
        ) {
            // Behind a flag, the sheet repeats the vitals under a compact headline, laid out in
            // one row instead of VitalsSection's column.
            if (booleanResource(R.bool.player_profile_show_vitals)) {
                PlayerCompactHeadline(player)
                Row(
                    modifier = Modifier.fillMaxWidth().background(MaterialTheme.colorScheme.surface).padding(
                        bottom = dimensionResource(R.dimen.double_padding),
                    ),
                    verticalAlignment = Alignment.Top,
                ) {
                    Country(player.country, player.alpha2Code)
                    player.joinDate?.let {
                        Vital(stringResource(R.string.player_profile_date_joined), DateUtil.formatPlayerBioDate(it))
                    }
                    player.dob?.let {
                        Vital(stringResource(R.string.player_profile_age), DateUtil.calculateAge(it).toString())
                    }
                }
            }

            SectionLabel("Biography")
            Spacer(Modifier.height(height = dimensionResource(R.dimen.halve_padding)))

            // Unlike the teaser, this quote has no quote mark, no Black weight and a 30 sp line
            // height.
            player.playerProfileData?.quote?.let { quote ->
                val displayQuote = if (booleanResource(R.bool.player_profile_quote_all_caps)) quote.uppercase() else quote
                Text(
                    text = displayQuote,
                    color = colorResource(R.color.player_profile_quote),
                    fontSize = spResource(R.dimen.player_profile_quote_font),
                    fontFamily = rememberFlavorFontFamily(R.string.player_profile_quote_font),
                    lineHeight = spResource(R.dimen.font_size_30),
                )
                Spacer(Modifier.height(dimensionResource(R.dimen.standard_padding)))
            }

            // Gets the full biography, not the first paragraph; a null biography becomes an empty
            // string. With fontScale 1.3, an 18 sp resource becomes 18 × density × 1.3 px, and
            // dividing by density gives 23.4.
            HtmlBioWebView(
                html = player.playerProfileData?.biography ?: "",
                textColor = MaterialTheme.colorScheme.onSurface.copy(alpha = .9f),
                linkColor = MaterialTheme.colorScheme.primary,
                // Font size in scaled sp-equivalent units (px divided by density)
                fontSizeSp = with(LocalDensity.current) { spResource(R.dimen.font_size_18).toPx() / density },
                modifier = Modifier.padding(top = dimensionResource(R.dimen.halve_padding)),
            )
        }
    }
}

// ── HTML helpers ──────────────────────────────────────────────────────────────

private fun validateHtml(text: String?): Boolean =
    !text.isNullOrEmpty() && HTML_PATTERN.matcher(text).find()

/**
 * Returns the trimmed first-paragraph match with its tags, for fromHtml to parse; if there is no
 * `<p>` match, the whole text is returned trimmed, so `<b>Hi</b>` passes through unchanged.
 */
private fun getFirstHtmlParagraph(htmlText: String): String {
    // An empty input returns at once, before the regex runs.
    if (htmlText.isEmpty()) return ""
    val m = FIRST_P_TAG_PATTERN.matcher(htmlText)
    if (m.find()) return m.group(0)?.trim() ?: ""
    return htmlText.trim()
}

/**
 * A null input gives an empty string, and tagged text goes to the `<p>` extractor. Otherwise the
 * text before the first "\n\n" is returned trimmed; text with no blank line is returned whole,
 * because split always yields at least one element.
 */
private fun getFirstParagraph(text: String?): String {
    if (text == null) return ""
    if (validateHtml(text)) return getFirstHtmlParagraph(text)
    return text.split("\n\n").getOrNull(0)?.trim() ?: ""
}
