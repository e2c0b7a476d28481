package io.velbetia.gamechanger.videos2.ui.view_holders.latest

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import com.google.gson.JsonParser
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.databinding.Videos2LatestPromoBinding
import io.velbetia.gamechanger.databinding.Videos2LatestSpotlightBinding
import io.velbetia.gamechanger.models.news.RowData
import io.velbetia.gamechanger.models.news.WidgetContent
import io.velbetia.gamechanger.videos2.models.Videos2Link
import io.velbetia.gamechanger.videos2.ui.adapters.Videos2LatestAdapter
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LatestRowsTest {
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    private fun row(json: String) = WidgetContent().apply {
        rowData = RowData().apply { setWidgetDataObject(JsonParser().parse(json).asJsonObject) }
    }

    @Test
    fun aPromoWithoutDescriptionStillOpensItsLink() {
        val opened = mutableListOf<Any?>()
        val callback = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Videos2LatestAdapter.ClickListener::class.java)) { _, m, args ->
            if (m.name == "onLinkClicked") opened.add(args[0])
            null
        } as Videos2LatestAdapter.ClickListener
        val binding = Videos2LatestPromoBinding.inflate(LayoutInflater.from(context))
        LatestPromoViewHolder(binding, context, callback).bind(row(
            """{"title":"Season tickets","buttonText":"Buy now","buttonLink":"https://example.org/tickets","mediaLibraryKey":"k1"}"""))

        binding.promoButton.performClick()
        assertEquals(listOf(Videos2Link("Season tickets", "https://example.org/tickets")), opened)
    }

    @Test
    fun aSpotlightWithATitleButNoSubtitleShowsTheTitle() {
        val binding = Videos2LatestSpotlightBinding.inflate(LayoutInflater.from(context))
        LatestSpotlightViewHolder(binding, null, null).bind(row("""{"title":"Goal of the month"}"""))

        assertEquals(View.VISIBLE, binding.title.visibility)
        assertEquals("Goal of the month", binding.title.text.toString())
    }
}
