/*
 * Parses a widget's JSON into StorytellerWidgetData and maps the query's contentType and viewType
 * strings onto enum values. It also defines one nested ContentWidgetTypes object for each
 * supported pairing of content type and view type. Each of these objects gets a recyclerViewType
 * integer hashed from the outer textValue and the two names. Each enum's from() calls
 * getWidgetData itself, so the JSON is parsed again on every call. A parse failure is logged and
 * comes back as null, and the from() functions then also return null.
 */
package io.velbetia.gamechanger.screen_builder.ui.content_widgets

import android.util.Log

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

import io.velbetia.gamechanger.screen_builder.data.models.WidgetContent
import io.velbetia.gamechanger.storyteller.data.StorytellerWidgetData

object STORYTELLER_WIDGET_TYPE : ContentWidgetTypes(
    textValue = "Storyteller",
    recyclerViewType = null
) {

    private val TAG = this::class.simpleName
    /**
     * A single Gson instance, shared by every call to getWidgetData.
     */
    private val gson: Gson = Gson()

    /**
     * Returns null when the JSON is malformed, since JsonSyntaxException is caught and logged
     * rather than rethrown. Any other exception Gson throws still propagates.
     */
    fun getWidgetData(widgetContent: WidgetContent): StorytellerWidgetData? {
        var parsedResultData: StorytellerWidgetData? = null

        try {
            parsedResultData = gson.fromJson(
                widgetContent.jsonDataString,
                StorytellerWidgetData::class.java
            )
        } catch (e: JsonSyntaxException) {
            Log.e(
                TAG,
                "unable to convert raw JSON in 'widgetData' to StorytellerWidgetData! " +
                        "raw JSON: \n" +
                        widgetContent.jsonDataString +
                        " ", e
            )
        }
        return parsedResultData
    }

    enum class StorytellerContentTypes(val jsonName: String) {
        STORIES("stories"),
        CLIPS("clips"),
        CARD("card");

        companion object {
            /**
             * Returns null if the data doesn't parse, the query is absent, or contentType matches
             * no jsonName. The match is exact and case-sensitive, so "Stories" gives null.
             */
            fun from(widgetContent: WidgetContent): StorytellerContentTypes? {
                var parsedResult: StorytellerContentTypes? = null
                val widgetData: StorytellerWidgetData? =
                    getWidgetData(widgetContent)
                widgetData?.let { data ->
                    parsedResult = entries.firstOrNull {
                        it.jsonName == data.query?.contentType
                    }
                }
                return parsedResult
            }
        }
    }

    enum class StorytellerViewTypes(val jsonName: String) {

        ROW("row"),
        GRID("grid");

        companion object {
            /**
             * Works the same as StorytellerContentTypes.from, but reads query.viewType against
             * "row" and "grid".
             */
            fun from(widgetContent: WidgetContent): StorytellerViewTypes? {
                var parsedResult: StorytellerViewTypes? = null
                val widgetData: StorytellerWidgetData? =
                    getWidgetData(widgetContent)
                widgetData?.let { data ->
                    parsedResult = entries.firstOrNull {
                        it.jsonName == data.query?.viewType
                    }
                }
                return parsedResult
            }
        }
    }

    /**
     * textValue here is the outer object's "Storyteller", because this function belongs to
     * STORYTELLER_WIDGET_TYPE. With h as hashCode, STORIES_GRID gets
     * 31*(31*(31+h("Storyteller"))+h("grid"))+h("stories"). A null view type drops the middle
     * step, giving 31*(31+h("Storyteller"))+h("card") for CARD. Int arithmetic wraps on overflow.
     */
    private fun generateRecyclerViewType(
        contentType: StorytellerContentTypes,
        storytellerViewType: StorytellerViewTypes?
    ): Int {
        var result = 31 + textValue.hashCode()
        // a missing view type is left out of the hash entirely
        storytellerViewType?.let {
            result = 31 * result + it.jsonName.hashCode()
        }
        result = 31 * result + contentType.jsonName.hashCode()
        return result
    }

    /**
     * Each nested object's textValue, such as "stories_grid", differs from the enum jsonNames.
     * Only recyclerViewType encodes the content/view pairing.
     */
    object STORIES_GRID : ContentWidgetTypes(
        textValue = "stories_grid",
        recyclerViewType = generateRecyclerViewType(
            contentType = StorytellerContentTypes.STORIES,
            storytellerViewType = StorytellerViewTypes.GRID
        )
    )

    object STORIES_ROW : ContentWidgetTypes(
        textValue = "stories_row",
        recyclerViewType = generateRecyclerViewType(
            contentType = StorytellerContentTypes.STORIES,
            storytellerViewType = StorytellerViewTypes.ROW
        )
    )

    object CLIPS_ROW : ContentWidgetTypes(
        textValue = "clips_row",
        recyclerViewType = generateRecyclerViewType(
            contentType = StorytellerContentTypes.CLIPS,
            storytellerViewType = StorytellerViewTypes.ROW
        )
    )

    object CLIPS_GRID : ContentWidgetTypes(
        textValue = "clips_grid",
        recyclerViewType = generateRecyclerViewType(
            contentType = StorytellerContentTypes.CLIPS,
            storytellerViewType = StorytellerViewTypes.GRID
        )
    )

    /**
     * Because the view type is null, this id depends only on the content type.
     */
    object CARD : ContentWidgetTypes(
        textValue = "card_",
        // not using the 'viewType' for this one
        recyclerViewType = generateRecyclerViewType(
            contentType = StorytellerContentTypes.CARD,
            storytellerViewType = null
        )
    )
}
