/*
 * Drives the score predictor from the match centre to the share sheet. The next fixture's match
 * centre is opened and its predictor button starts ScorePredictorActivity. The two number pickers
 * are clicked and the prediction is submitted, then it is read back from StorageUtil under the
 * fixture id. The latest dialog's positive button opens ShareDialogActivity, which must show the
 * same two numbers and start a chooser around a PNG send intent. Each screen is reached through
 * host.runUntil before its views are read, so the clicks have to come in this order.
 */
package io.velbetia.gamechanger.fan_engagement.score_predictor

import androidx.appcompat.app.AlertDialog
import androidx.core.graphics.ColorUtils
import android.content.Intent
import android.view.View
import com.google.android.material.button.MaterialButton
import host.AppHost
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.fan_engagement.ShareDialogActivity
import io.velbetia.gamechanger.utils.StorageUtil
import io.velbetia.gamechanger.versions.gamechanger.matches.FixturesAdapter
import io.velbetia.gamechanger.versions.gamechanger.matches.openMatchCentre
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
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
    /**
     * JUnit builds a new instance of the class for each test, so each test gets its own AppHost.
     */
    private val host = AppHost()

    /**
     * JUnit runs this before each test, so these AppHost calls come ahead of any screen the test
     * opens.
     */
    @Before
    fun startStandIns() {
        AppHost.clubApi()
        AppHost.contentApi()
        AppHost.onboarded()
    }

    @Test
    fun aScorePredictionIsSavedAndShared() {
        val centre = host.openMatchCentre(FixturesAdapter.TYPE_NEXT)
        // Offered for the featured match (stored at the start) before kick-off
        assertEquals(View.VISIBLE, centre.findViewById<View>(R.id.fan_engagement_pregame_container).visibility)
        centre.findViewById<View>(R.id.score_predictor).performClick()
        // runUntil runs the app for up to ten seconds until the predicate holds and returns the
        // front activity. The class check on the next line fails plainly if the wait ran out on
        // another screen.
        val predictor = host.runUntil(Duration.ofSeconds(10)) { it is ScorePredictorActivity }
        assertEquals(ScorePredictorActivity::class.java, predictor.javaClass)

        // The home number goes up twice, the away number once
        fun number(id: Int) = predictor.findViewById<android.widget.TextView>(id).text.toString().toInt()
        // The expected values are read before any click. Each click on a _down button is expected
        // to add one to the shown number, so shown values of 0 and 0 give an expected prediction
        // of home 2, away 1.
        val home = number(R.id.score_predictor_number_home) + 2
        val away = number(R.id.score_predictor_number_away) + 1
        predictor.findViewById<View>(R.id.number_picker_home_down).performClick()
        predictor.findViewById<View>(R.id.number_picker_home_down).performClick()
        predictor.findViewById<View>(R.id.number_picker_away_down).performClick()
        predictor.findViewById<View>(R.id.button_submit).performClick()

        // The prediction is read back by the fixture id g2025007; a null here means submitting
        // stored nothing for that match.
        val saved = StorageUtil.getInstance(predictor).getScorePrediction("g2025007")
        assertNotNull(saved)
        assertEquals(listOf(home, away), listOf(saved!!.homePrediction, saved.awayPrediction))

        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Waits for the share screen that the dialog's positive button, pressed just above, has to
        // start.
        val share = host.runUntil(Duration.ofSeconds(10)) { it is ShareDialogActivity }
        assertEquals(ShareDialogActivity::class.java, share.javaClass)
        // The share screen must show the stored numbers as text, for example "2" and "1" in the
        // home and away score views.
        assertEquals(listOf("$home", "$away"), listOf(R.id.lineup_dialog_home_score, R.id.lineup_dialog_away_score)
            .map { share.findViewById<android.widget.TextView>(it).text.toString() })

        // The Share button's word reads on the button (at least 4.5:1)
        val button = share.findViewById<MaterialButton>(R.id.button_share)
        // The tint is resolved for the button's current drawable state, so the colour measured is
        // the one shown now. A null tint list fails the test at the !!.
        assertTrue(ColorUtils.calculateContrast(button.currentTextColor, button.backgroundTintList!!.getColorForState(button.drawableState, 0)) >= 4.5)
        button.performClick()
        // The chooser is taken from the activities recorded as started for the application.
        val chooser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The String-only getParcelableExtra is deprecated from API 33 in favour of the typed
        // overload; the suppression keeps this one call for every SDK.
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The chooser must wrap an ACTION_SEND of type image/png, so the prediction goes out as a
        // picture.
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("image/png", send.type)
    }
}
