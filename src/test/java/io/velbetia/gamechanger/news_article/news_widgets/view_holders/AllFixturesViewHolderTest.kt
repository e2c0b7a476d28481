/*
 * Inflates the fixtures widget layout inside a news activity, binds it to article content parsed
 * from JSON that names a squad and a season, and checks that the progress view is hidden once the
 * fixture list has rows. The main looper is run until the list's adapter reports items, so the
 * visibility assert reads the state after loading rather than before it.
 */
package io.velbetia.gamechanger.news_article.news_widgets.view_holders

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import host.AppHost
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.models.news.NewsContent
import io.velbetia.gamechanger.news_article.NativeNewsActivity
import io.velbetia.gamechanger.runMainLooperUntil
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AllFixturesViewHolderTest {
    @Before
    fun startClubApi() {
        AppHost.clubApi()
    }

    /** Once the team's fixtures are shown, the progress bar under them is gone. */
    @Test
    fun theProgressGoesWhenTheFixturesShow() {
        val activity = AppHost().start(Intent(RuntimeEnvironment.getApplication(), NativeNewsActivity::class.java)) as NativeNewsActivity
        val view = LayoutInflater.from(activity).inflate(R.layout.news_content_widget_widget_fixtures, null)
        // This is the year of the day 182 days back: a day in March gives last year and a day in
        // September gives this year, so the season matches roughly half a year ago.
        val season = LocalDate.now().minusDays(182).year.toString()
        val content = Gson().fromJson("""{"rowData":{"widgetData":{"fixtures":{"squad":"t101","season":"$season"}}}}""", NewsContent::class.java)
        AllFixturesViewHolder(activity, view, activity, activity).bind(content)
        // The `!!` requires bind to have set an adapter on the recycler by the first check. The
        // wait polls for up to 15000 ms.
        runMainLooperUntil(15_000) { view.findViewById<RecyclerView>(R.id.fixtures_recycler).adapter!!.itemCount > 0 }
        assertEquals(View.GONE, view.findViewById<View>(R.id.progress).visibility)
    }
}
