/*
 * Drives a form that sits inside a news article. The article with slug fan-survey is opened by
 * intent and swiped up until its form widget shows, and the widget's button opens FormActivity.
 * There the two text fields are filled in, a radio answer is picked and Send posts the answers to
 * FORMS_URL. The first test checks the posted JSON model and that the views of each step are
 * placed on screen. The second test leaves the required radio question unanswered and checks that
 * nothing is posted and that the question is listed as missing.
 */
package io.velbetia.gamechanger.news_article.news_widgets

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import host.AppHost
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.apis.GcApiUrlsJvm
import io.velbetia.gamechanger.assertOnScreenApart
import io.velbetia.gamechanger.news_article.NativeNewsActivity
import io.velbetia.gamechanger.shown
import io.velbetia.gamechanger.startStandInsWithDisplayFrames
import io.velbetia.gamechanger.swipeUp
import io.velbetia.gamechanger.tap
import java.time.Duration
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FormActivityTest {
    @Before
    fun startClubApi() {
        startStandInsWithDisplayFrames()
        // Posts are cleared before each test, so the counts of 1 and 0 below cover only this
        // test's sends.
        AppHost.clubApi().clearPosted()
    }

    @Test
    fun aFormInAnArticleIsFilledInAndPosted() {
        val host = AppHost()
        // The intent the app builds for an article by its slug (push, related links).
        host.start(Intent(RuntimeEnvironment.getApplication(), NativeNewsActivity::class.java).putExtra("POST_SLUG", "fan-survey"))
        // Waits for the form button, the header image's drawable and the related news list
        // together, so the checks and swipes below act on a loaded article.
        val article = host.runUntil(Duration.ofSeconds(15)) {
            it.findViewById<View>(R.id.form_open)?.isShown == true && it.findViewById<ImageView>(R.id.news_article_header_image).drawable != null &&
                it.findViewById<View>(R.id.related_news_recycler)?.isShown == true
        }
        assertOnScreenApart(article.findViewById(R.id.toolbar_back), article.findViewById(R.id.news_article_header_title))
        // Two swipes up are expected to bring the whole form widget into view for the check below.
        repeat(2) { host.swipeUp(article) }
        val widget = listOf(R.id.toolbar_title, R.id.form_title, R.id.form_description, R.id.form_open).map { article.findViewById<View>(it) }
        assertOnScreenApart(*widget.toTypedArray())
        tap(article, "Open the form")
        // A submit button taller than 0 means the form has been laid out, so the swipes and taps
        // below land on real positions.
        val form = host.runUntil(Duration.ofSeconds(10)) { it is FormActivity && it.findViewById<View>(R.id.form_submit).height > 0 }

        // The fields stand one under another; the user types into those shown, picks an answer and sends
        val (name, email) = shown(form.findViewById(R.id.form_fields_container), EditText::class.java)
        assertOnScreenApart(form.findViewById(R.id.toolbar_close), form.findViewById(R.id.form_title), name, email)
        // name and email are the first two shown EditTexts in the container, taken in order. The
        // field order matters, and fewer than two fields throws.
        name.setText("Sam Fielding")
        email.setText("sam@example.org")
        host.swipeUp(form)
        val some = shown(form.window.decorView, RadioButton::class.java).first { it.text == "A few times a season" }
        assertOnScreenApart(some.parent as View) // its group: the group gives its buttons generated ids, which have no resource name
        some.performClick()
        // Three more swipes are expected to bring the Send button on screen.
        repeat(3) { host.swipeUp(form) }
        assertOnScreenApart(form.findViewById(R.id.form_submit))
        tap(form, "Send")
        // Success must be shown and have a height, not just be visible, before its place on screen
        // is checked.
        host.runUntil(Duration.ofSeconds(10)) { form.findViewById<View>(R.id.form_success).let { it.isShown && it.height > 0 } }

        assertOnScreenApart(form.findViewById(R.id.form_success))
        // Exactly one post is expected, and its body holds the answers under model, keyed by field
        // name.
        val posted = AppHost.clubApi().posted(GcApiUrlsJvm.FORMS_URL)
        assertEquals(1, posted.size)
        val answers = JSONObject(posted[0]).getJSONObject("model")
        assertEquals("Sam Fielding", answers.getString("name"))
        assertEquals("sam@example.org", answers.getString("email"))
        // The label picked, "A few times a season", is posted as the value some, not as its text.
        assertEquals("some", answers.getString("attendance"))
    }

    @Test
    fun aRequiredQuestionLeftUnansweredStopsTheForm() {
        val host = AppHost()
        host.start(Intent(RuntimeEnvironment.getApplication(), NativeNewsActivity::class.java).putExtra("POST_SLUG", "fan-survey"))
        val article = host.runUntil(Duration.ofSeconds(15)) { it.findViewById<View>(R.id.form_open)?.isShown == true }
        repeat(2) { host.swipeUp(article) }
        tap(article, "Open the form")
        val form = host.runUntil(Duration.ofSeconds(10)) { it is FormActivity && it.findViewById<View>(R.id.form_submit).height > 0 }

        // Name and email typed in, but no answer picked for the required attendance question
        val (name, email) = shown(form.findViewById(R.id.form_fields_container), EditText::class.java)
        name.setText("Sam Fielding")
        email.setText("sam@example.org")
        // Four swipes, the first test's one plus three, bring Send into reach.
        repeat(4) { host.swipeUp(form) }
        tap(form, "Send")
        // A predicate that is never true makes runUntil run the app for the full three seconds, so
        // a post has time to appear if one were sent.
        host.runUntil(Duration.ofSeconds(3)) { false }

        assertEquals(0, AppHost.clubApi().posted(GcApiUrlsJvm.FORMS_URL).size)
        assertTrue(form.findViewById<View>(R.id.form_errors_container).visibility == View.VISIBLE)
        val missing = form.findViewById<android.widget.TextView>(R.id.form_missing_fields).text.toString()
        // The missing-fields text must name the attendance question together with its (required)
        // mark.
        assertTrue(missing, missing.contains("How often do you come to Millbrook Park? (required)"))
    }
}
