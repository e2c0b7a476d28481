package io.velbetia.gamechanger.fan_engagement.score_predictor

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import host.AppHost
import io.velbetia.gamechanger.MainActivity
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.fan_engagement.ShareDialogActivity
import io.velbetia.gamechanger.pro.match_features.ui.match_centre.ProMatchCentreActivity
import io.velbetia.gamechanger.shown
import io.velbetia.gamechanger.utils.StorageUtil
import io.velbetia.gamechanger.versions.gamechanger.matches.FixturesAdapter
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScorePredictorActivityTest {
    private val host = AppHost()

    @Before
    fun startStandIns() {
        AppHost.clubApi()
        AppHost.contentApi()
        AppHost.onboarded()
    }

    /** From the start: Matches in the bottom bar, its "Matches" tab, then the next match (the featured one). */
    private fun openNextMatch(): Activity {
        host.launch()
        val main = host.runUntil(Duration.ofSeconds(60)) { it is MainActivity }
        main.findViewById<View>(R.id.navigation_matches).performClick()
        host.runUntil(Duration.ofSeconds(10)) { "Stanway" in AppHost.visibleTexts(it) }
        shown(main.window.decorView, TabLayout::class.java).first().getTabAt(0)!!.select()
        host.runUntil(Duration.ofSeconds(10)) { "Tarnfield" in AppHost.visibleTexts(it) }
        val fixtures = shown(main.window.decorView, RecyclerView::class.java).first { it.id == R.id.fixtures_recycler }
        val position = (0 until fixtures.adapter!!.itemCount).first { fixtures.adapter!!.getItemViewType(it) == FixturesAdapter.TYPE_NEXT }
        fixtures.scrollToPosition(position)
        host.runUntil(Duration.ofSeconds(2)) { fixtures.findViewHolderForAdapterPosition(position) != null }
        fixtures.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        return host.runUntil(Duration.ofSeconds(15)) { it is ProMatchCentreActivity }
    }

    @Test
    fun aScorePredictionIsSavedAndShared() {
        val centre = openNextMatch()
        // Offered for the featured match (stored at the start) before kick-off
        assertEquals(View.VISIBLE, centre.findViewById<View>(R.id.fan_engagement_pregame_container).visibility)
        centre.findViewById<View>(R.id.score_predictor).performClick()
        val predictor = host.runUntil(Duration.ofSeconds(10)) { it is ScorePredictorActivity }
        assertEquals(ScorePredictorActivity::class.java, predictor.javaClass)

        // The home number goes up twice, the away number once
        fun number(id: Int) = predictor.findViewById<android.widget.TextView>(id).text.toString().toInt()
        val home = number(R.id.score_predictor_number_home) + 2
        val away = number(R.id.score_predictor_number_away) + 1
        predictor.findViewById<View>(R.id.number_picker_home_down).performClick()
        predictor.findViewById<View>(R.id.number_picker_home_down).performClick()
        predictor.findViewById<View>(R.id.number_picker_away_down).performClick()
        predictor.findViewById<View>(R.id.button_submit).performClick()

        val saved = StorageUtil.getInstance(predictor).getScorePrediction("g2025007")
        assertNotNull(saved)
        assertEquals(listOf(home, away), listOf(saved!!.homePrediction, saved.awayPrediction))

        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val share = host.runUntil(Duration.ofSeconds(10)) { it is ShareDialogActivity }
        assertEquals(ShareDialogActivity::class.java, share.javaClass)
        assertEquals(listOf("$home", "$away"), listOf(R.id.lineup_dialog_home_score, R.id.lineup_dialog_away_score)
            .map { share.findViewById<android.widget.TextView>(it).text.toString() })

        share.findViewById<View>(R.id.button_share).performClick()
        val chooser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("image/png", send.type)
    }
}
