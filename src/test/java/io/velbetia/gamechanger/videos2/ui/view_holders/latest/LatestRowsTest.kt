/*
 * Binds Latest-feed view holders and the Latest adapter to rows and checks what they show or call
 * back. row() wraps a JSON object as RowData's widget data object inside a WidgetContent, the
 * shape that bind takes. Listeners are built with java.lang.reflect.Proxy, so only the method a
 * test records does anything. The last test goes through Videos2LatestAdapter and a measured
 * RecyclerView instead of a single holder.
 */
package io.velbetia.gamechanger.videos2.ui.view_holders.latest

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.databinding.Videos2LatestPromoBinding
import io.velbetia.gamechanger.databinding.Videos2LatestSpotlightBinding
import io.velbetia.gamechanger.models.news.RowData
import io.velbetia.gamechanger.models.news.WidgetContent
import io.velbetia.gamechanger.videos2.models.Videos2HeroContent
import io.velbetia.gamechanger.videos2.models.Videos2Link
import io.velbetia.gamechanger.videos2.ui.adapters.Videos2LatestAdapter
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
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
        // Records the first argument of each onLinkClicked call; every method returns null, which
        // suits methods that return nothing.
        val callback = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Videos2LatestAdapter.ClickListener::class.java)) { _, m, args ->
            if (m.name == "onLinkClicked") opened.add(args[0])
            null
        } as Videos2LatestAdapter.ClickListener
        val binding = Videos2LatestPromoBinding.inflate(LayoutInflater.from(context))
        LatestPromoViewHolder(binding, context, callback).bind(row(
            """{"title":"Season tickets","buttonText":"Buy now","buttonLink":"https://example.org/tickets","mediaLibraryKey":"k1"}"""))

        binding.promoButton.performClick()
        // assertEquals compares through Videos2Link's equals; the expected link pairs the row's
        // title with its buttonLink.
        assertEquals(listOf(Videos2Link("Season tickets", "https://example.org/tickets")), opened)
    }

    @Test
    fun aSpotlightWithATitleButNoSubtitleShowsTheTitle() {
        val binding = Videos2LatestSpotlightBinding.inflate(LayoutInflater.from(context))
        LatestSpotlightViewHolder(binding, null, null).bind(row("""{"title":"Goal of the month"}"""))

        assertEquals(View.VISIBLE, binding.title.visibility)
        assertEquals("Goal of the month", binding.title.text.toString())
    }

    @Test
    fun aLiveHeroRowIsShownWithItsTitle() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Every call on this listener does nothing and returns null.
        val callback = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Videos2LatestAdapter.ClickListener::class.java)) { _, _, _ -> null } as Videos2LatestAdapter.ClickListener
        val recycler = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        val adapter = Videos2LatestAdapter(callback, activity)
        recycler.adapter = adapter
        adapter.addHeroLive(Videos2HeroContent(title = "Live: Millbrook Town v Eastmoor United"))

        // A RecyclerView creates and places its children only when it is measured and laid out;
        // fixing it at 1080 by 1920 px does that without attaching it to a window.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 1920)
        // A single child means addHeroLive put exactly one row into the empty adapter.
        assertEquals(1, recycler.childCount)
        assertEquals("Live: Millbrook Town v Eastmoor United", recycler.getChildAt(0).findViewById<TextView>(R.id.title).text.toString())
    }
}
