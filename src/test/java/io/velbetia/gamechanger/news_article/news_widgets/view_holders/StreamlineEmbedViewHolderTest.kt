/*
 * Checks that a streamline embed view holder, bound to one video id and then rebound to another,
 * keeps the last video's title even after a different holder loads the first video again. Rows are
 * built by parsing JSON into NewsContent with Gson. Each holder gets its own inflated binding. The
 * main looper runs until each expected title is drawn, so the final assert catches any later bind
 * reaching back into the first holder's views.
 */
package io.velbetia.gamechanger.news_article.news_widgets.view_holders

import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import host.AppHost
import io.velbetia.gamechanger.databinding.NewsContentWidgetStreamlineEmbedBinding
import io.velbetia.gamechanger.models.news.NewsContent
import io.velbetia.gamechanger.runMainLooperUntil
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StreamlineEmbedViewHolderTest {
    @Before
    fun startClubApi() {
        AppHost.clubApi()
    }

    /** An article row embedding the club video with this id. */
    private fun embed(videoId: String) = Gson().fromJson(
        """{"rowData":{"widgetType":"StreamlineEmbedWidget","widgetData":{"id":"$videoId"}}}""", NewsContent::class.java)

    @Test
    fun aRecycledEmbedKeepsTheVideoItWasLastBoundTo() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Returns the binding paired with its holder, so the test can read the title view that the
        // holder fills.
        fun holder() = NewsContentWidgetStreamlineEmbedBinding.inflate(LayoutInflater.from(activity)).let {
            it to StreamlineEmbedViewHolder(it, activity, activity, null)
        }
        val highlights = "Highlights: Millbrook Town 2-0 Eastmoor United"
        val pressConference = "Manager's press conference"

        // One embed's holder shows the highlights, then is recycled for the press conference further down
        val (first, firstHolder) = holder()
        firstHolder.bind(embed("v101"))
        runMainLooperUntil { first.title.text.toString() == highlights }
        firstHolder.bind(embed("v102"))
        runMainLooperUntil { first.title.text.toString() == pressConference }

        // Another holder now shows the highlights again
        val (second, secondHolder) = holder()
        secondHolder.bind(embed("v101"))
        runMainLooperUntil { second.title.text.toString() == highlights }

        // The second holder's v101 bind must not reach the first holder, whose last bind was v102.
        assertEquals(pressConference, first.title.text.toString())
    }
}
