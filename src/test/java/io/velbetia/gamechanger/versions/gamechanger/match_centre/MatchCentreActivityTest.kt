package io.velbetia.gamechanger.versions.gamechanger.match_centre

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.sun.net.httpserver.HttpServer
import host.AppHost
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.assertOnScreenApart
import io.velbetia.gamechanger.constants.TabTypes
import io.velbetia.gamechanger.drawnTexts
import io.velbetia.gamechanger.shown
import io.velbetia.gamechanger.shownRows
import io.velbetia.gamechanger.versions.gamechanger.matches.FixturesAdapter
import io.velbetia.gamechanger.versions.gamechanger.matches.openMatchCentre
import io.velbetia.gamechanger.utils.OkHttpClientProvider
import io.velbetia.gamechanger.versions.gamechanger.matches.tables.TablesAdapter
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.URL
import java.time.Duration
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MatchCentreActivityTest {
    private val host = AppHost()

    @Before
    fun startStandIns() {
        AppHost.clubApi()
        AppHost.contentApi()
        AppHost.onboarded()
    }

    private fun selectTab(centre: Activity, title: String, until: (List<String>) -> Boolean): List<String> {
        val tabs = centre.findViewById<TabLayout>(R.id.tabs)
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == title }.select()
        host.runUntil(Duration.ofSeconds(30)) { until(drawnTexts(it.window.decorView)) }
        return drawnTexts(centre.window.decorView)
    }

    /** J14: the header's teams and score and the tabs under it lie on the first screen, apart. */
    @Test
    fun aResultShowsItsScoreAndTabsOnTheFirstScreen() {
        val picked = host.openMatchCentre(FixturesAdapter.TYPE_RESULT).intent
        val centre = host.start(Intent(picked).setClass(RuntimeEnvironment.getApplication(), MatchCentreActivity::class.java))
        host.runUntil(Duration.ofSeconds(10)) { it === centre && "Eastmoor" in drawnTexts(it.window.decorView) }
        val ids = listOf(R.id.match_centre_home_team, R.id.match_centre_home_score, R.id.match_centre_away_score, R.id.match_centre_away_team, R.id.tabs)
        assertOnScreenApart(*ids.map { centre.findViewById<View>(it) }.toTypedArray())
    }

    @Test
    fun aResultOpenedWithThePickersIntentShowsItsCommentaryLineupsAndTodaysGames() {
        // The intent the picker's activity got from a results row, sent to the view-based match centre
        val picked = host.openMatchCentre(FixturesAdapter.TYPE_RESULT).intent
        val centre = host.start(Intent(picked).setClass(RuntimeEnvironment.getApplication(), MatchCentreActivity::class.java))
        host.runUntil(Duration.ofSeconds(30)) { it === centre && AppHost.visibleTexts(it).any { t -> t.startsWith("Match ends, ") } }
        val texts = AppHost.visibleTexts(centre)
        assertTrue(texts.toString(), texts.any { it.startsWith("Match ends, Millbrook Town") })

        // The line-ups, down to the bench with its events: Harvey Milne came on after 77 minutes
        selectTab(centre, TabTypes.TYPE_MATCH_LINEUPS) { t -> "Starting 11" in t }
        val list = centre.findViewById<RecyclerView>(R.id.lineup_recyclerview)
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        host.runUntil(Duration.ofSeconds(5)) { "Harvey Milne 77'" in drawnTexts(it.window.decorView) }
        val lineups = drawnTexts(centre.window.decorView)
        assertTrue(lineups.toString(), lineups.containsAll(listOf("Substitutes", "19", "Harvey Milne 77'")))

        // The other league matches of that day, drawn in rows
        val today = selectTab(centre, TabTypes.TYPE_TODAYS_GAMES) { t -> "Wexley" in t }
        assertTrue(today.toString(), today.containsAll(listOf("Oakhurst", "Hollins Pk", "Tarnfield", "Wexley")))
    }

    // Tapped in order, the tabs end on the Table page, which draws its rows (it stayed blank once the pager had
    // laid it out beside Today's Games and dropped it in a later pass)
    @Test
    fun theTablePageReachedThroughTheTabsInOrderDrawsItsRows() {
        val picked = host.openMatchCentre(FixturesAdapter.TYPE_RESULT).intent
        val centre = host.start(Intent(picked).setClass(RuntimeEnvironment.getApplication(), MatchCentreActivity::class.java))
        val tabs = centre.findViewById<TabLayout>(R.id.tabs)
        // The header scrolled away, as a user does to read a page
        centre.findViewById<AppBarLayout>(R.id.appbar).setExpanded(false, false)
        for (i in 0 until tabs.tabCount) {
            tabs.getTabAt(i)!!.select()
            host.runUntil(Duration.ofSeconds(3)) { false }
        }
        assertTrue(tabs.getTabAt(tabs.tabCount - 1)!!.text == TabTypes.TYPE_MATCH_TABLE)
        host.runUntil(Duration.ofSeconds(30)) { a -> shown(a.window.decorView, ViewPager2::class.java).all { it.scrollState == 0 } && shownRows(a.window.decorView, TablesAdapter::class.java).size >= 3 }
        val drawn = shownRows(centre.window.decorView, TablesAdapter::class.java)
        assertTrue("${drawn.size} rows drawn", drawn.size >= 3)
        assertOnScreenApart(drawn[1], drawn[2])
    }

    // A refresh of Today's Games whose answer holds an error string, not a fixture list, as its body: the spinner
    // stops and the games already shown stay (a proxy answers that path so; the rest reaches the stand-in)
    @Test
    fun todaysGamesAnsweredWithAnErrorBodyKeepTheGamesShown() {
        val picked = host.openMatchCentre(FixturesAdapter.TYPE_RESULT).intent
        val centre = host.start(Intent(picked).setClass(RuntimeEnvironment.getApplication(), MatchCentreActivity::class.java))
        selectTab(centre, TabTypes.TYPE_TODAYS_GAMES) { t -> "Wexley" in t }
        val proxy = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        proxy.createContext("/") { ex ->
            val uri = ex.requestURI.toString()
            val body = if ("/fixturessameday" in uri) """{"body":"Internal error"}""".toByteArray()
                else URL(uri).openConnection(Proxy.NO_PROXY).getInputStream().use { it.readBytes() }
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        proxy.start()
        val proxyPort = System.getProperty("http.proxyPort")
        System.setProperty("http.proxyPort", proxy.address.port.toString())
        System.setProperty("http.nonProxyHosts", "")
        OkHttpClientProvider.okHttpClient.connectionPool.evictAll()
        try {
            val today = (centre as MatchCentreActivity).supportFragmentManager.fragments.filterIsInstance<TodaysGamesFragment>().single()
            val spinner = today.requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)
            today.onRefresh()
            host.runUntil(Duration.ofSeconds(10)) { !spinner.isRefreshing }
            assertFalse(spinner.isRefreshing)
            assertTrue("Wexley" in drawnTexts(centre.window.decorView))
        } finally {
            System.setProperty("http.proxyPort", proxyPort)
            System.clearProperty("http.nonProxyHosts")
            OkHttpClientProvider.okHttpClient.connectionPool.evictAll()
            proxy.stop(0)
        }
    }
}
