package io.velbetia.gamechanger.versions.gamechanger.matches

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import host.AppHost
import io.velbetia.gamechanger.MainActivity
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.pro.match_features.ui.match_centre.MatchCentreActivityPicker
import io.velbetia.gamechanger.shown
import java.time.Duration

/** Launches the app and taps "Matches" in the bottom bar: it opens on its "Tables" tab (the graph's default). */
fun AppHost.openMatches(): Activity {
    launch()
    val main = runUntil(Duration.ofSeconds(60)) { it is MainActivity }
    main.findViewById<View>(R.id.navigation_matches).performClick()
    runUntil(Duration.ofSeconds(10)) { "Stanway" in AppHost.visibleTexts(it) }
    return main
}

/** Selects the screen's "Matches" tab and gives the fixtures list of the first team, once it has loaded. */
fun AppHost.showFixtures(main: Activity): RecyclerView {
    shown(main.window.decorView, TabLayout::class.java).first().getTabAt(0)!!.select()
    runUntil(Duration.ofSeconds(10)) { "Tarnfield" in AppHost.visibleTexts(it) }
    return shown(main.window.decorView, RecyclerView::class.java).first { it.id == R.id.fixtures_recycler }
}

/** The fixtures list's first row of [viewType] (a FixturesAdapter type; the list opens at the next match), scrolled to. */
fun AppHost.firstRow(fixtures: RecyclerView, viewType: Int): View {
    val position = (0 until fixtures.adapter!!.itemCount).first { fixtures.adapter!!.getItemViewType(it) == viewType }
    fixtures.scrollToPosition(position)
    runUntil(Duration.ofSeconds(2)) { fixtures.findViewHolderForAdapterPosition(position) != null }
    return fixtures.findViewHolderForAdapterPosition(position)!!.itemView
}

/** From the start to the match centre of the first fixtures row of [viewType]. */
fun AppHost.openMatchCentre(viewType: Int): Activity {
    firstRow(showFixtures(openMatches()), viewType).performClick()
    return runUntil(Duration.ofSeconds(15)) { it.javaClass == MatchCentreActivityPicker.matchCentreActivityClass }
}
