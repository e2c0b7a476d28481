/*
 * Renders ClipFollowableIcon alone in a bare ComponentActivity, once as followed and once as not.
 * After each render it collects every content description in the composition, and the test checks
 * that the labels name the action a tap would take: unfollow for a followed category, follow
 * otherwise.
 */
package com.torsano.cliprefactoring.presentation.clip.components

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.torsano.R
import com.torsano.ui.ContextThemeResolver
import io.velbetia.gamechanger.storyteller.composeNodes
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ClipFollowableIconTest {
    /** A screen reader hears what a tap on the toggle does: unfollow for a followed category, follow for another. */
    @Test
    fun theToggleIsLabelledWithWhatATapDoes() {
        assertTrue(labels(followed = true).contains(activity.getString(R.string.storyteller_accessibility_unfollow)))
        assertTrue(labels(followed = false).contains(activity.getString(R.string.storyteller_accessibility_follow)))
    }

    /**
     * The activity is built and driven through setup() when the test instance is constructed,
     * before the test method runs.
     */
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    private fun labels(followed: Boolean): List<String> {
        val theme = ContextThemeResolver(activity).resolveTheme()
        // setContent replaces what the previous call composed, so each call's labels come only
        // from its own render.
        activity.setContent {
            ClipFollowableIcon(null, followed, true, theme, null, {}, {}, {})
        }
        // Idling the main looper lets the composition run before its nodes are read.
        shadowOf(Looper.getMainLooper()).idle()
        return composeNodes(activity.window.decorView).flatMap { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
    }
}
