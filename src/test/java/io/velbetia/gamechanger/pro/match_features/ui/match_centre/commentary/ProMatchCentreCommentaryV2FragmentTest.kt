/*
 * Attaches the commentary page to a bare activity under Robolectric, without a view container, and
 * checks that its prefs is the same SharedPreferences object the activity hands out for the
 * private "match_centre_cache" file.
 */
package io.velbetia.gamechanger.pro.match_features.ui.match_centre.commentary

import android.content.Context
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProMatchCentreCommentaryV2FragmentTest {
    /** Once the page is on an activity, its match centre cache is that activity's preferences file. */
    @Test
    fun theAttachedPageCachesInTheMatchCentrePreferences() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = ProMatchCentreCommentaryV2Fragment.newInstance()
        // commitNow runs the add at once, so the page is attached before prefs is read below.
        activity.supportFragmentManager.beginTransaction().add(page, null).commitNow()

        assertSame(activity.getSharedPreferences("match_centre_cache", Context.MODE_PRIVATE), page.prefs)
    }
}
