/*
 * Checks OnboardingManager's start counter, LOGIN_COUNTER, kept in the app's onboarding shared
 * preferences. A start whose intent carries FROM_RECREATE leaves the count unchanged, and a plain
 * start adds one. A start that finds the count at 5 shows the RegisterPromptBottomSheet and resets
 * the count to 0. The prompt is added through the main activity's fragment manager, so pending
 * transactions are executed before looking it up by tag.
 */
package io.velbetia.gamechanger.onboarding

import android.content.Context
import android.content.Intent
import host.AppHost
import io.velbetia.gamechanger.MainActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/** The registration prompt's start counter (one test: the manager is one per process). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OnboardingManagerTest {

    /** A recreated screen is no new start; once the prompt shows, the count starts over. */
    @Test
    fun recreationsDontCountAndThePromptResetsTheCount() {
        AppHost.clubApi()
        AppHost.contentApi()
        AppHost.onboarded()
        val app = RuntimeEnvironment.getApplication()
        val host = AppHost()
        val main = host.start(Intent(app, MainActivity::class.java)) as MainActivity
        host.runUntil(Duration.ofSeconds(2)) { false }
        val prefs = app.getSharedPreferences(app.packageName + ".onboarding", Context.MODE_PRIVATE)
        val manager = OnboardingManager.getInstance(app)
        val fm = main.supportFragmentManager

        // `commit` writes synchronously, so the manager reads 2 on its next call rather than a
        // pending value.
        prefs.edit().putInt("LOGIN_COUNTER", 2).commit()
        manager.shouldShowRegistrationPrompt(fm, Intent().putExtra("FROM_RECREATE", true))
        assertEquals(2, prefs.getInt("LOGIN_COUNTER", -1))
        manager.shouldShowRegistrationPrompt(fm, Intent())
        // The count goes from 2 to 3 with no prompt, so a start at a count of 3 is still below the
        // threshold.
        assertEquals(3, prefs.getInt("LOGIN_COUNTER", -1))
        fm.executePendingTransactions()
        assertNull(fm.findFragmentByTag("RegisterPromptBottomSheet"))

        prefs.edit().putInt("LOGIN_COUNTER", 5).commit()
        manager.shouldShowRegistrationPrompt(fm, Intent())
        fm.executePendingTransactions()
        assertNotNull(fm.findFragmentByTag("RegisterPromptBottomSheet"))
        // The counter starts over from zero once the prompt has been shown.
        assertEquals(0, prefs.getInt("LOGIN_COUNTER", -1))
    }
}
