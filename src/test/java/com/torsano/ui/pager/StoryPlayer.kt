package com.torsano.ui.pager

import android.app.Activity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import com.torsano.R
import com.torsano.ui.onboarding.OnboardingActivity
import host.AppHost
import io.velbetia.gamechanger.MainActivity
import io.velbetia.gamechanger.composeTexts
import io.velbetia.gamechanger.screen_builder.ui.ScreenBuilderNavigation
import io.velbetia.gamechanger.storyteller.composeNodes
import io.velbetia.gamechanger.tap
import io.velbetia.gamechanger.versions.gamechanger.player_profile.StandardPlayerProfileActivity
import java.time.Duration

/** What the story tests share: the player profile's story row and the pager it opens. */
internal object StoryPlayer {
    /** Starts the app and opens the player's profile (route app://playerprofile/<id>) once its story row shows [title]. */
    fun openProfile(host: AppHost, player: String, title: String): Activity {
        host.launch()
        val main = host.runUntil(Duration.ofSeconds(60)) { it is MainActivity }
        ScreenBuilderNavigation.route(main as MainActivity, "app://playerprofile/$player")
        return host.runUntil(Duration.ofSeconds(30)) { it is StandardPlayerProfileActivity && title in composeTexts(it.window.decorView) }
    }

    /** Taps the story tile titled [title] in the player's profile and returns the pager it opens. */
    fun openStory(host: AppHost, player: String, title: String): Activity {
        val profile = openProfile(host, player, title)
        tapText(profile, title)
        return openPager(host)
    }

    /** The pager that a tile opened; a first-time viewer goes through the SDK's onboarding over it first. */
    fun openPager(host: AppHost): Activity {
        val first = host.runUntil(Duration.ofSeconds(20)) { it is OnboardingActivity || (it is StoryPagerActivity && story(it) != null) }
        if (first is OnboardingActivity) tap(first, first.getString(R.string.storyteller_onboarding_startLabel))
        return host.runUntil(Duration.ofSeconds(20)) { it is StoryPagerActivity && story(it) != null }
    }

    /** The story on screen in the pager. */
    fun story(activity: Activity): StoryFragment? =
        (activity as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<StoryFragment>().firstOrNull { it.isResumed }

    /** Taps the composed text as a finger does: the nearest node that takes a click. */
    fun tapText(activity: Activity, text: String) {
        var n: SemanticsNode? = composeNodes(activity.window.decorView).first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
        n!!.config[SemanticsActions.OnClick].action!!.invoke()
    }
}
