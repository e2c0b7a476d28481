package io.velbetia.gamechanger.screen_builder.data.models

import io.velbetia.gamechanger.screen_builder.data.models.content_widgets.ContentTab
import io.velbetia.gamechanger.screen_builder.data.models.content_widgets.TabsData
import io.velbetia.gamechanger.screen_builder.data.models.segmentation.Condition
import io.velbetia.gamechanger.screen_builder.data.models.segmentation.Logic
import io.velbetia.gamechanger.screen_builder.data.models.segmentation.LogicBlock
import io.velbetia.gamechanger.screen_builder.data.models.segmentation.Segmentation
import io.velbetia.gamechanger.screen_builder.ui.content_widgets.STORYTELLER_WIDGET_TYPE
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The screen builder's Serializable models written and read back the way a Bundle or an Intent
 * extra holds a Serializable.
 */
@RunWith(RobolectricTestRunner::class)
class ScreenBuilderModelsSerializationTest {

    private fun roundTrip(value: Serializable): Any? {
        val bytes = ByteArrayOutputStream()
        ObjectOutputStream(bytes).use { it.writeObject(value) }
        return ObjectInputStream(ByteArrayInputStream(bytes.toByteArray())).use { it.readObject() }
    }

    /** A Storyteller widget's data, with the query the widget is configured by, survives serialization. */
    @Test
    fun storytellerWidgetDataWithAQuerySerializes() {
        val data = STORYTELLER_WIDGET_TYPE.getWidgetData(
            WidgetContent(
                widgetType = "Storyteller",
                jsonDataString = """{"title":"Moments","query":{"categories":["goals"],"contentType":"clips","viewType":"row","displayLimit":10}}""",
            )
        )!!

        assertEquals(data, roundTrip(data))
    }

    /**
     * A screen as the screen builder repository builds it from the server: a widget with its
     * style and its segmentation rules.
     */
    @Test
    fun aScreenWithAStyledSegmentedWidgetSerializes() {
        val widget = WidgetContent(
            widgetID = "w1", widgetName = "News", widgetType = "NewsRow",
            widgetStyle = WidgetStyle(true, "large", "card", "#000000", null, 0.5f, "dark"),
            segmentation = Segmentation(listOf(LogicBlock(listOf(Condition(Logic("members", "show")))))),
            order = 0, jsonDataString = """{"title":"Latest"}""",
        )
        val screen = ScreenBuilderAttributes(
            false, false, listOf(widget), "/home", 0, null, "home", "publish", "Home", null, null,
        )

        assertEquals(screen, roundTrip(screen))
    }

    /** A tabs widget's data as the tabs widget builds it: a tab holding a styled widget. */
    @Test
    fun tabsDataWithATabSerializes() {
        val tabs = TabsData(
            "Fixtures",
            listOf(
                ContentTab(
                    "Men",
                    listOf(
                        WidgetContent(
                            "w1", "Fixtures", "FixturesRow",
                            WidgetStyle(false, "small", null, null, null, null, "light"),
                            null, 0, null, null, """{"team":"men"}""",
                        )
                    ),
                )
            ),
        )

        assertEquals(tabs, roundTrip(tabs))
    }
}
