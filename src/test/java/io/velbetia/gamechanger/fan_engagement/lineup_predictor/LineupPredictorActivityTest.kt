/*
 * Tests the line-up predictor, opened from the match centre of the next fixture. The first test
 * fills all eleven places from the squad picker and saves the line-up under the match's id. It
 * then shows the line-up in the centre's predictions tab and shares it as a PNG. The second test
 * checks that one player leaves submit and share off. The third checks that the formation picker
 * survives a turn of the phone. Empty places are the shown TextViews reading R.string.player, so
 * their count falls by one with each pick. Each picker is looked up among the activity's fragments
 * and counts as open only while added and not being removed.
 */
package io.velbetia.gamechanger.fan_engagement.lineup_predictor

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import host.AppHost
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.constants.FormationEnum
import io.velbetia.gamechanger.constants.TabTypes
import io.velbetia.gamechanger.fan_engagement.ShareDialogActivity
import io.velbetia.gamechanger.pro.match_features.ui.match_centre.ProMatchCentreActivity
import io.velbetia.gamechanger.shown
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
class LineupPredictorActivityTest {
    private val host = AppHost()

    @Before
    fun startStandIns() {
        AppHost.clubApi()
        AppHost.contentApi()
        AppHost.onboarded()
    }

    /**
     * A filled place no longer reads the placeholder label, so the size of this list is the number
     * of places left. It is 11 on a fresh 4-4-2 pitch.
     */
    private fun emptyPlaces(activity: Activity) =
        shown(activity.window.decorView, TextView::class.java).filter { it.text.toString() == activity.getString(R.string.player) }

    @Test
    fun aLineupPredictionIsPickedSavedShownInPredictionsAndShared() {
        val centre = host.openMatchCentre(FixturesAdapter.TYPE_NEXT)
        centre.findViewById<View>(R.id.lineup_predictor).performClick()
        // Eleven empty places means the pitch is drawn and holds no saved player.
        val predictor = host.runUntil(Duration.ofSeconds(10)) { it is LineupPredictorActivity && emptyPlaces(it).size == 11 }
        assertEquals(LineupPredictorActivity::class.java, predictor.javaClass)
        assertEquals(FormationEnum.F442.displayName, predictor.findViewById<TextView>(R.id.current_formation).text.toString())
        assertTrue(!predictor.findViewById<View>(R.id.submit_button).isEnabled)

        // Each empty place opens the squad picker; its first player fills the place
        val picked = mutableListOf<String>()
        // Round n fills one place and waits for 10 - n to remain. For example, round 0 leaves 10
        // and round 10 leaves 0, which should enable submit.
        repeat(11) { n ->
            tapUp(emptyPlaces(predictor).first())
            host.runUntil(Duration.ofSeconds(5)) { pickerView(predictor) != null }
            val list = shown(pickerView(predictor)!!, RecyclerView::class.java).first()
            // The picker's list lays out its rows after the dialog shows, so row 0 may not exist
            // at first.
            host.runUntil(Duration.ofSeconds(2)) { list.findViewHolderForAdapterPosition(0) != null }
            val first = list.findViewHolderForAdapterPosition(0)!!.itemView
            // The name is recorded before the click, because the click closes the picker and
            // replaces the row.
            picked += shown(first, TextView::class.java).first { it.id == R.id.name }.text.toString()
            first.performClick()
            // Both checks are needed: the picker must have closed and the count must have fallen,
            // so the next round finds a new empty place.
            host.runUntil(Duration.ofSeconds(5)) { pickerView(predictor) == null && emptyPlaces(it).size == 10 - n }
        }
        host.runUntil(Duration.ofSeconds(2)) { predictor.findViewById<View>(R.id.submit_button).isEnabled }
        predictor.findViewById<View>(R.id.submit_button).performClick()

        // The prediction is read back from storage under the match id, which shows that submit
        // saved it.
        val saved = StorageUtil.getInstance(predictor).getLineupPrediction("g2025007")
        assertNotNull(saved)
        assertEquals(FormationEnum.F442, saved!!.formation)
        assertEquals(picked.toSet(), saved.lineupPrediction.values.map { it.displayName }.toSet())
        // Every round took the picker's first row, yet the names must be eleven different ones, so
        // the picker must not offer a player already placed.
        assertEquals(11, picked.toSet().size)

        // "Later": back in the match centre, the predictions tab shows the saved line-up and shares it
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        // The negative button ("Later") must lead back to the match centre instead of another
        // screen.
        host.runUntil(Duration.ofSeconds(5)) { it is ProMatchCentreActivity }
        // centre is the activity opened at the start. The tab and the share button are looked up
        // in it.
        val tabs = centre.findViewById<TabLayout>(R.id.tabs)
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == TabTypes.TYPE_PREDICTIONS }.select()
        // The share button shows only once the predictions tab has loaded the saved line-up.
        host.runUntil(Duration.ofSeconds(10)) { c -> c.findViewById<View?>(R.id.share_lineup)?.isShown == true }
        val texts = AppHost.visibleTexts(centre)
        assertTrue(texts.toString(), texts.containsAll(picked))

        centre.findViewById<View>(R.id.share_lineup).performClick()
        // Tapping share opens ShareDialogActivity, whose texts must also hold every picked name.
        val share = host.runUntil(Duration.ofSeconds(10)) { it is ShareDialogActivity }
        assertEquals(ShareDialogActivity::class.java, share.javaClass)
        val shareTexts = AppHost.visibleTexts(share)
        assertTrue(shareTexts.toString(), shareTexts.containsAll(picked))

        share.findViewById<View>(R.id.button_share).performClick()
        // The share button starts a chooser, so the send intent is read from the chooser's
        // EXTRA_INTENT.
        val chooser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // getParcelableExtra without a class argument is deprecated on newer APIs.
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The line-up is shared as a PNG image, not as text.
        assertEquals("image/png", send.type)
    }

    /** One player on the pitch is no line-up yet: submit and share stay off. */
    @Test
    fun aPartLineupCannotBeSubmitted() {
        // An empty pitch for this match, whatever an earlier case saved
        StorageUtil.getInstance(RuntimeEnvironment.getApplication()).saveLineupPredictions(LineupPrediction("g2025007", FormationEnum.F442, mutableMapOf()))
        host.openMatchCentre(FixturesAdapter.TYPE_NEXT).findViewById<View>(R.id.lineup_predictor).performClick()
        val predictor = host.runUntil(Duration.ofSeconds(10)) { it is LineupPredictorActivity && emptyPlaces(it).size == 11 }
        tapUp(emptyPlaces(predictor).first())
        host.runUntil(Duration.ofSeconds(5)) { pickerView(predictor) != null }
        val list = shown(pickerView(predictor)!!, RecyclerView::class.java).first()
        host.runUntil(Duration.ofSeconds(2)) { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        host.runUntil(Duration.ofSeconds(2)) { predictor.findViewById<View>(R.id.submit_button).isEnabled }
        // After one pick, 10 places remain.
        assertEquals(10, emptyPlaces(predictor).size)
        // A line-up with only one player must keep submit and share disabled.
        assertTrue(!predictor.findViewById<View>(R.id.submit_button).isEnabled)
        assertTrue(!predictor.findViewById<View>(R.id.button_share).isEnabled)
    }

    /** The formation picker comes back after a turn of the phone, and its pick reaches the new screen. */
    @Test
    fun theFormationPickerOutlivesATurnOfThePhone() {
        host.openMatchCentre(FixturesAdapter.TYPE_NEXT).findViewById<View>(R.id.lineup_predictor).performClick()
        val predictor = host.runUntil(Duration.ofSeconds(10)) { it is LineupPredictorActivity && emptyPlaces(it).size == 11 }
        predictor.findViewById<View>(R.id.change).performClick()
        host.runUntil(Duration.ofSeconds(5)) { formationPicker(it) != null }

        // The qualifier change alone does not recreate the screen; configurationChange does. After
        // it, predictor is stale and only turned is used.
        RuntimeEnvironment.setQualifiers("+land")
        val turned = host.configurationChange()
        // The fragment manager puts the picker back into the recreated activity, so it is looked
        // up again there.
        host.runUntil(Duration.ofSeconds(5)) { formationPicker(it) != null }
        val list = shown(formationPicker(turned)!!, RecyclerView::class.java).first()
        // Row 1 of the formation list is expected to be 4-1-2-1-2, as the last assertion checks.
        host.runUntil(Duration.ofSeconds(2)) { list.findViewHolderForAdapterPosition(1) != null }
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        host.runUntil(Duration.ofSeconds(5)) { formationPicker(it) == null }
        // The pick must reach the new activity's formation label, not the one destroyed by the
        // turn.
        assertEquals(FormationEnum.F41212.displayName, turned.findViewById<TextView>(R.id.current_formation).text.toString())
    }

    /**
     * An instance that is being removed still sits in the fragments list for a while, so only
     * added instances that are not being removed count as open.
     */
    private fun formationPicker(activity: Activity): View? =
        (activity as FragmentActivity).supportFragmentManager.fragments
            .filterIsInstance<LineupPredictorFormationPickerDialog>().firstOrNull { it.isAdded && !it.isRemoving }?.view

    /** Taps the place that holds this text (the nearest parent with a click listener). */
    private fun tapUp(view: View) {
        // This climbs from the label to the nearest parent with a click listener, since the place
        // view takes the click, not the label. It throws if no parent has one.
        var v: View? = view
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        v!!.performClick()
    }

    /** The view of the open player picker, if one is shown. */
    private fun pickerView(activity: Activity): View? =
        (activity as FragmentActivity).supportFragmentManager.fragments
            .filterIsInstance<LineupPredictorPlayerPickerDialog>().firstOrNull { it.isAdded && !it.isRemoving }?.view
}
