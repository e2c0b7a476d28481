/*
 * Renders one screen-builder widget as a Storyteller component, driven by the JSON text in its
 * WidgetContent. ShowStoryteller parses that text into an optional title and a query object. It
 * then draws a column holding an optional title row and, below it, whatever StorytellerWidget
 * picks from the query's contentType: stories, clips or a card. Stories and clips branch again on
 * viewType (row or grid) and cellType (round or square), and some branches attach a theme built
 * through UzStorytellerThemes. A "more" control in the title row sends taps to onMoreClicked,
 * which opens the squad route or a subpage with a Bundle naming either categories or a collection.
 */
package io.velbetia.gamechanger.storyteller

import android.os.Bundle
import android.util.Log
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import androidx.navigation.findNavController
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.torsano.data.StorytellerClipsDataModel
import com.torsano.data.StorytellerStoriesDataModel
import com.torsano.domain.entities.StorytellerListViewCellType
import com.torsano.domain.entities.theme.builders.ThemeType
import com.torsano.domain.entities.theme.builders.UiThemeBuilder
import com.torsano.ui.compose.components.cards.StorytellerCard
import com.torsano.ui.compose.components.cards.StorytellerCardDataModel
import com.torsano.ui.compose.components.cards.rememberStorytellerCardState
import com.torsano.ui.compose.components.lists.grid.StorytellerClipsGrid
import com.torsano.ui.compose.components.lists.grid.StorytellerStoriesGrid
import com.torsano.ui.compose.components.lists.row.StorytellerClipsRow
import com.torsano.ui.compose.components.lists.row.StorytellerStoriesRow
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.screen_builder.data.models.WidgetContent
import io.velbetia.gamechanger.screen_builder.ui.ScreenBuilderNavigation
import io.velbetia.gamechanger.storyteller.data.StorytellerWidgetDataQuery
import io.velbetia.gamechanger.storyteller.theming.UzStorytellerThemes
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

object StorytellerComposables {
    /**
     * A single Gson instance is shared by every call and is used only to turn the query text into
     * StorytellerWidgetDataQuery.
     */
    private val gson = Gson()
    private val TAG = StorytellerComposables::class.simpleName

    /**
     * These four strings are the accepted values for the query's viewType ("grid", "row") and
     * cellType ("square", "round"), compared with plain equality, so case matters.
     */
    private val grid = "grid"
    private val row = "row"
    private val square = "square"
    private val round = "round"

    /**
     * Emits the widget into the current composition and returns the same ComposeView it was given,
     * unchanged, so callers can chain on it.
     */
    @Composable
    fun ShowStoryteller(
        composeView: ComposeView,
        widgetContent: WidgetContent,
        activity: FragmentActivity?
    ): ComposeView {
        Log.d(TAG, "in ShowStoryteller")
        Log.d(TAG, "widget content: $widgetContent")

        // The pair is (title, query); either parse failure collapses both to null, which later
        // shows the error text instead of any widget.
        val dataObject: Pair<String?, StorytellerWidgetDataQuery?> =
            try {
                val dataObject = JSONObject(widgetContent.jsonDataString)
                // The query is read as text and handed to Gson as a second parse; a missing or
                // blank query gives a null query and so the error text.
                val queryData = dataObject.optString("query")
                // isNull is true for both a missing key and a JSON null, so in either case no
                // title row is drawn.
                val title = if (dataObject.isNull("title")) null else dataObject.optString("title")
                Log.d(TAG, "deserialised title: $title")
                val storytellerContent: StorytellerWidgetDataQuery? =
                    if (queryData != null && queryData.isNotBlank()) {
                        gson.fromJson(queryData, StorytellerWidgetDataQuery::class.java)
                    } else {
                        null
                    }
                title to storytellerContent
            } catch (e: JSONException) {
                Log.e(
                    TAG,
                    "failed to parse string '${widgetContent.jsonDataString}' into valid JSON ",
                    e
                )
                null to null
            } catch (e: JsonParseException) {
                Log.e(TAG, "failed to parse query in '${widgetContent.jsonDataString}'", e)
                null to null
            }

        // The title font is loaded from app assets at the path held in a string resource, on every
        // composition of this widget.
        val customFontPath = stringResource(R.string.content_widget_title_font)
        val customFont = FontFamily(Font(customFontPath, LocalContext.current.assets))
        Log.d(TAG, "deserialised JSONObject: $dataObject")
        val sectionOrder = widgetContent.sectionOrder
        val order = widgetContent.order
        Log.d(TAG, "ShowStoryteller: sectionOrder $sectionOrder order $order")
        // A card that is the first widget of the first section gets no top padding
        val query = dataObject.second
        if (query != null) {
            // Example: sectionOrder 1, order 0 and contentType "card" give 0dp; the same position
            // with "stories", or a card at order 1, gets halve_padding.
            val paddingTop =
                if (
                    widgetContent.sectionOrder == 1 &&
                        widgetContent.order == 0 &&
                        query.contentType == "card"
                ) {
                    0.dp
                } else {
                    dimensionResource(R.dimen.halve_padding)
                }
            Column(
                modifier =
                    Modifier.padding(
                        start = 0.dp,
                        top = paddingTop,
                        end = 0.dp,
                        bottom = dimensionResource(R.dimen.halve_padding)
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The "more" control lives inside this title row, so a widget without a title
                // never shows it, even when subpage fields are set.
                dataObject.first?.let { storytellerTitle ->
                    Row(
                        modifier =
                            Modifier.padding(
                                start = dimensionResource(R.dimen.standard_padding),
                                end = dimensionResource(R.dimen.standard_padding),
                                bottom = dimensionResource(R.dimen.standard_padding)
                            ),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            modifier = Modifier.weight(1f),
                            text = storytellerTitle,
                            fontSize = 22.sp,
                            fontFamily = customFont,
                            color = Color(0xFF25282A)
                        )
                        // These subpage fields only decide whether the control appears; the actual
                        // navigation choice is made again in onMoreClicked.
                        val subpageCategories = query.subpageCategories
                        val collectionId = query.subpageCollectionId

                        val hasSubpageCategories =
                            subpageCategories != null && subpageCategories.isNotEmpty()
                        val hasCollectionId = collectionId != null && collectionId.isNotEmpty()
                        // The control shows when either field is set, or for the squad subpage.
                        // onMoreClicked otherwise needs exactly one of them, so if both are set, a
                        // tap only logs.
                        if (hasSubpageCategories || hasCollectionId ||
                            query.subpageTitle?.lowercase(Locale.ROOT) == "squad") {
                            // onMoreClicked is called from two places here (the row and the button).
                            // Set the entire Row element to be clickable...
                            Row(
                                modifier = Modifier.clickable { onMoreClicked(composeView, query, activity) },
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // ...then add the text and button
                                val subpageTextHint = query.subpageTextHint
                                // The hint text and its accent font are only composed when a hint
                                // is present; otherwise just the chevron button shows.
                                subpageTextHint?.let {
                                    val accentFontPath = stringResource(R.string.accent_font)
                                    val accentFont =
                                        FontFamily(Font(accentFontPath, LocalContext.current.assets))
                                    Text(
                                        text = subpageTextHint,
                                        fontFamily = accentFont,
                                        modifier =
                                            Modifier.align(Alignment.CenterVertically)
                                                .padding(
                                                    end = dimensionResource(R.dimen.halve_padding)
                                                ),
                                        fontSize = 10.sp
                                    )
                                }

                                // Only the container colour is overridden, taken from the
                                // colorPrimary resource; other button colours keep the Material
                                // defaults.
                                val buttonColors =
                                    IconButtonDefaults.filledIconButtonColors()
                                        .copy(
                                            containerColor = Color(composeView.context.getColor(R.color.colorPrimary)),
                                        )
                                FilledIconButton(
                                    modifier =
                                        Modifier.height(dimensionResource(R.dimen.normal_300))
                                            .width(dimensionResource(R.dimen.normal_300))
                                            .padding(dimensionResource(R.dimen.normal_25)),
                                    colors = buttonColors,
                                    onClick = { onMoreClicked(composeView, query, activity) }
                                ) {
                                    // The hint is used as the accessibility label when present,
                                    // else the widget title.
                                    Icon(
                                        painterResource(R.drawable.ic_chevron_right),
                                        contentDescription = query.subpageTextHint
                                            ?: storytellerTitle
                                    )
                                }
                            }
                        }
                    }
                }

                // Drawn under the title row in the same column whether or not a title exists.
                StorytellerWidget(query)
            }
        } else {
            // Reached when parsing failed or the query was missing or blank.
            Text("Error! bad response")
        }
        return composeView
    }

    /**
     * Picks a destination from the query's subpage fields: squad first, then exactly one of
     * categories or collection ID.
     */
    private fun onMoreClicked(
        binding: ComposeView,
        data: StorytellerWidgetDataQuery,
        activity: FragmentActivity?
    ) {
        Log.i(TAG, "in onMoreClicked; subpageTitle: ${data.subpageTitle}")
        if (data.subpageTitle?.lowercase(Locale.ROOT) == "squad") {
            Log.i(TAG, "it's squad")
            ScreenBuilderNavigation.route(activity, "app://squad")
            return
        }
        val categories = data.subpageCategories
        val collectionId = data.subpageCollectionId
        val hasCategories = categories != null && categories.isNotEmpty()
        val hasCollectionId = collectionId != null && collectionId.isNotEmpty()
        // Empty lists and empty strings count as unset. Example: categories ["news"] with
        // collectionId "" passes as a category subpage; both non-empty, or both empty, fails.
        val isCategoryXorCollection =
            hasCategories && !hasCollectionId || !hasCategories && hasCollectionId
        if (!isCategoryXorCollection) {
            Log.e(
                TAG,
                "subpageCategories and subpageCollectionId were both null, or were both non-null. Only one should be non-null!" +
                    "\nsubpageCategories: '$categories'; subpageCollectionId: '$collectionId'"
            )
            return
        }
        val bundle =
            Bundle().apply {
                // The flag is true for a collection subpage and false for a category subpage,
                // matching which of the two keys below is filled.
                putBoolean("falseIsCategoryTrueIsCollection", !hasCategories)
                if (hasCategories) {
                    putStringArray("categories", categories?.toTypedArray())
                } else {
                    putString("collectionId", collectionId)
                }
                // The title is passed as is and may be null.
                putString("title_text", data.subpageTitle)
            }
        Log.d(
            TAG,
            "navigating to subpage, passing the following data: $bundle"
        )
        // The navigation controller is looked up from the ComposeView's place in the view
        // hierarchy.
        val nav = binding.findNavController()
        nav.navigate(R.id.navigation_storyteller_subpage, bundle)
    }

    @Composable
    private fun StorytellerWidget(data: StorytellerWidgetDataQuery) {
        // Dispatch is by contentType only; an unknown value draws nothing and logs with a fresh
        // Exception so the log carries a stack trace.
        when (data.contentType) {
            "stories" -> ShowStories(data)
            "clips" -> ShowClips(data)
            "card" -> ShowCard(data)
            else ->
                Log.e(
                    TAG,
                    "error: unknown content/view type combo:'${data.contentType}/${data.viewType}'",
                    Exception()
                )
        }
    }

    @Composable
    private fun ShowStories(data: StorytellerWidgetDataQuery) {
        // Any cellType other than "round" or "square", null included, throws
        // IllegalArgumentException during composition.
        val cellType =
            when (data.cellType) {
                round -> StorytellerListViewCellType.ROUND
                square -> StorytellerListViewCellType.SQUARE
                else -> throw IllegalArgumentException("unknown cellType '${data.cellType}'")
            }
        // A null category list becomes empty, and null entries are dropped.
        val categories = data.categories?.filterNotNull() ?: listOf()
        val dataModel =
            StorytellerStoriesDataModel(
                categories,
                theme = null,
                displayLimit = data.displayLimit ?: Int.MAX_VALUE,
                cellType = cellType
            )
        // A viewType other than "row" or "grid" draws nothing and logs nothing.
        when (data.viewType) {
            row -> {
                // Fixed aspect ratios per cell type
                val aspectRatio = if (cellType == StorytellerListViewCellType.ROUND) 4.3f else 2.3f

                // storyRow configures the builder before build is called; the built theme then
                // replaces the null theme on a copy of the data model.
                val themeBuilder = UiThemeBuilder()
                UzStorytellerThemes.storyRow(themeBuilder)
                // aspectRatio is passed as visibleTiles, so a round row shows 4.3 tiles across and
                // a square row 2.3.
                StorytellerStoriesRow(
                    dataModel = dataModel.copy(theme = themeBuilder.build(ThemeType.LIGHT_AND_DARK),
                        visibleTiles = aspectRatio),
                    delegate = StorytellerListviewDelegateUZ()
                )
            }

            // The grid is not scrollable and is padded horizontally by standard_padding.
            grid -> {
                val modifier =
                    Modifier.padding(horizontal = dimensionResource(R.dimen.standard_padding))

                // The "singleton" theme shows a single row
                StorytellerStoriesGrid(
                    dataModel = if (data.theme == "singleton") {
                        val themeBuilder = UiThemeBuilder()
                        UzStorytellerThemes.singleton(themeBuilder)
                        // Forcing displayLimit to 1 means the singleton grid holds one story even
                        // when the query asks for more.
                        dataModel.copy(
                            theme = themeBuilder.build(ThemeType.LIGHT_AND_DARK),
                            displayLimit = 1
                        )
                                  } else dataModel,
                    modifier = modifier,
                    isScrollable = false,
                    delegate = StorytellerListviewDelegateUZ()
                )
            }
        }
    }

    @Composable
    private fun ShowClips(data: StorytellerWidgetDataQuery) {
        // Same cellType rule as for stories: anything but "round" or "square" throws.
        val cellType =
            when (data.cellType) {
                round -> StorytellerListViewCellType.ROUND
                square -> StorytellerListViewCellType.SQUARE
                else -> throw IllegalArgumentException("unknown cellType '${data.cellType}'")
            }
        // As with stories, an unknown viewType draws nothing.
        when (data.viewType) {
            row -> {
                // A missing collectionId is passed as an empty string; the row has no theme and
                // shows 2.6 tiles across.
                StorytellerClipsRow(
                    dataModel = StorytellerClipsDataModel(data.collectionId ?: "", theme = null, displayLimit = data.displayLimit ?: Int.MAX_VALUE, cellType = cellType, visibleTiles = 2.6f),
                    delegate = StorytellerListviewDelegateUZ()
                )
            }
            grid -> {
                // Unlike the clips row, the grid gets the globalDefault theme from
                // UzStorytellerThemes.
                val dataModel = StorytellerClipsDataModel(data.collectionId ?: "", theme = null, displayLimit = data.displayLimit ?: Int.MAX_VALUE, cellType = cellType)
                val modifier =
                    Modifier.padding(horizontal = dimensionResource(R.dimen.standard_padding))
                val themeBuilder = UiThemeBuilder()
                UzStorytellerThemes.globalDefault(themeBuilder)
                StorytellerClipsGrid(
                    modifier = modifier,
                    dataModel = dataModel.copy(theme = themeBuilder.build(ThemeType.LIGHT_AND_DARK)),
                    delegate = StorytellerListviewDelegateUZ()
                )
            }
        }
    }

    @Composable
    private fun ShowCard(
            data: StorytellerWidgetDataQuery
    ) {
        // Unlike stories and clips, the card ignores viewType and cellType and needs only a
        // collection ID.
        Log.i(TAG, "passed card data: $data; ratio: ${data.aspectRatio}")
        val collectionId = data.collectionId
        // Without a collection ID, nothing is drawn and an error with a stack trace is logged.
        if (collectionId == null) {
            Log.e(TAG, "no collection ID for Storyteller card", Exception())
            return
        }

        val dataModel = StorytellerCardDataModel(collectionId)
        // The card state comes from a remember-style helper given the collection ID, so it is not
        // rebuilt from scratch on every recomposition.
        val state = rememberStorytellerCardState(dataModel.collectionId)
        // remember keeps a single delegate instance across recompositions instead of creating one
        // each time.
        val delegate = remember { ShowCardViewDelegate() }

        StorytellerCard(dataModel = dataModel,
            // Lays the card out at its own measured size
            modifier = Modifier.layout { measurable, constraints ->
                val placeable = measurable.measure(constraints)
                // Width and height are read directly from the measured card, so the reported size
                // always equals the card's size under the incoming constraints.
                val width = placeable.width
                val height = placeable.height
                layout(width, height) {
                    // Because the layout is exactly as wide as the card, placing at x = 0 gives
                    // the same position in left-to-right and right-to-left layouts.
                    placeable.placeRelative(x = 0, y = 0)
                }
            },
            state = state,
            delegate = delegate)
    }
}
