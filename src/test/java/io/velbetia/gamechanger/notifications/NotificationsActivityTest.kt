/*
 * Walks from the main screen through the account toolbar button and the notifications button to
 * the notifications screen, then checks its topic-category list. The expected categories are
 * shown. Switching off Club news turns off both its category and the breaking_news topic in
 * NotificationsManager, leaving only the match-event topics. Rebinding a row to another position
 * shows that position's own switch state. Tapping Match events opens
 * CustomMatchEventsNotifications. Each test repeats the same walk, waiting for each view to be
 * shown before clicking it.
 */
package io.velbetia.gamechanger.notifications

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.materialswitch.MaterialSwitch
import host.AppHost
import io.velbetia.gamechanger.MainActivity
import io.velbetia.gamechanger.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NotificationsActivityTest {
    private val host = AppHost()

    @Before
    fun startStandIns() {
        AppHost.clubApi()
        AppHost.contentApi()
        AppHost.onboarded()
    }

    /** The row of the category with this title. */
    private fun row(list: RecyclerView, title: String): View =
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.category_title).text.toString() == title }

    @Test
    fun theConfigTopicsShowAndACategoryTogglesOff() {
        host.launch()
        // Launching goes through whatever screens come before the main one, which can take a
        // while, hence the 60 seconds.
        val main = host.runUntil(Duration.ofSeconds(60)) { it is MainActivity } as MainActivity
        host.runUntil(Duration.ofSeconds(20)) { main.findViewById<View>(R.id.latest_toolbar_account)?.isShown == true }
        main.findViewById<View>(R.id.latest_toolbar_account).performClick()
        host.runUntil(Duration.ofSeconds(10)) { main.findViewById<View>(R.id.account_notifications_button)?.isShown == true }
        main.findViewById<View>(R.id.account_notifications_button).performClick()
        val screen = host.runUntil(Duration.ofSeconds(10)) { it is NotificationsActivity }
        assertTrue(screen is NotificationsActivity)
        // The condition is never true, so this just runs the looper for two seconds to let the
        // list bind its rows before they are read.
        host.runUntil(Duration.ofSeconds(2)) { false }

        val list = screen.findViewById<RecyclerView>(R.id.notification_topic_categories_recycler)
        val texts = AppHost.visibleTexts(screen)
        // The drawn texts are passed as the failure message, so a failing run lists what was
        // actually on screen.
        assertTrue(texts.toString(), texts.containsAll(listOf("Match events", "Club news", "Breaking news", "Tickets")))
        val clubNews = row(list, "Club news").findViewById<MaterialSwitch>(R.id.category_switch)
        assertTrue(clubNews.isChecked)

        clubNews.performClick()
        // This gives the switch's click handling and whatever it saves time to run before the
        // asserts.
        host.runUntil(Duration.ofSeconds(2)) { false }

        assertFalse(clubNews.isChecked)
        val category = NotificationsManager.getNotificationTopicCategories()!!.first { it.name == "Club news" }
        assertFalse(NotificationsManager.getCategorySwitchState(category))
        assertFalse(NotificationsManager.getTopicSwitchState("breaking_news", true))
        // With Club news off, the subscribed topics are exactly the three match-event ones, in
        // this order.
        assertEquals(listOf("kick_off", "goals", "full_time"), NotificationsManager.topicsToStringArray().toList())
    }

    @Test
    fun aRecycledRowKeepsTheNewCategoryOn() {
        host.launch()
        val main = host.runUntil(Duration.ofSeconds(60)) { it is MainActivity } as MainActivity
        host.runUntil(Duration.ofSeconds(20)) { main.findViewById<View>(R.id.latest_toolbar_account)?.isShown == true }
        main.findViewById<View>(R.id.latest_toolbar_account).performClick()
        host.runUntil(Duration.ofSeconds(10)) { main.findViewById<View>(R.id.account_notifications_button)?.isShown == true }
        main.findViewById<View>(R.id.account_notifications_button).performClick()
        val screen = host.runUntil(Duration.ofSeconds(10)) { it is NotificationsActivity }
        host.runUntil(Duration.ofSeconds(2)) { false }

        // The "Match events" row's holder, switch on, is bound again to "Club news", as on recycling.
        val list = screen.findViewById<RecyclerView>(R.id.notification_topic_categories_recycler)
        val holder = list.getChildViewHolder(row(list, "Match events"))
        (list.adapter as TopicCategoryAdapter).onBindViewHolder(holder, 1)

        // Club news was never switched off in this test, so the rebound switch must read on, and
        // the rebind must not change breaking_news's stored state.
        assertTrue(holder.itemView.findViewById<MaterialSwitch>(R.id.category_switch).isChecked)
        assertTrue(NotificationsManager.getTopicSwitchState("breaking_news", true))
    }

    @Test
    fun tappingTheMatchEventsRowOpensItsScreen() {
        host.launch()
        val main = host.runUntil(Duration.ofSeconds(60)) { it is MainActivity } as MainActivity
        host.runUntil(Duration.ofSeconds(20)) { main.findViewById<View>(R.id.latest_toolbar_account)?.isShown == true }
        main.findViewById<View>(R.id.latest_toolbar_account).performClick()
        host.runUntil(Duration.ofSeconds(10)) { main.findViewById<View>(R.id.account_notifications_button)?.isShown == true }
        main.findViewById<View>(R.id.account_notifications_button).performClick()
        val screen = host.runUntil(Duration.ofSeconds(10)) { it is NotificationsActivity }
        host.runUntil(Duration.ofSeconds(2)) { false }

        // `row()` searches only the children currently attached to the list, so the Match events
        // row must be laid out on screen.
        row(screen.findViewById(R.id.notification_topic_categories_recycler), "Match events").performClick()

        val events = host.runUntil(Duration.ofSeconds(10)) { it is CustomMatchEventsNotifications }
        assertTrue(events is CustomMatchEventsNotifications)
        assertTrue(AppHost.visibleTexts(events).contains("Kick-off"))
    }
}
