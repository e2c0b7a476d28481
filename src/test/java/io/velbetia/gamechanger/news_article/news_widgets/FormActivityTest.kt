package io.velbetia.gamechanger.news_article.news_widgets

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import host.AppHost
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.apis.GcApiUrlsJvm
import io.velbetia.gamechanger.news_article.NativeNewsActivity
import java.time.Duration
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FormActivityTest {
    @Before
    fun startClubApi() {
        AppHost.clubApi().clearPosted()
    }

    @Test
    fun aFormInAnArticleIsFilledInAndPosted() {
        val host = AppHost()
        // The intent the app builds for an article by its slug (push, related links).
        host.start(Intent(RuntimeEnvironment.getApplication(), NativeNewsActivity::class.java).putExtra("POST_SLUG", "fan-survey"))
        val article = host.runUntil(Duration.ofSeconds(15)) { it.findViewById<View>(R.id.form_open)?.isShown == true }
        article.findViewById<View>(R.id.form_open).performClick()
        val form = host.runUntil(Duration.ofSeconds(10)) { it is FormActivity }
        val fields = form.findViewById<View>(R.id.form_fields_container)
        fields.findViewWithTag<EditText>("name").setText("Sam Fielding")
        fields.findViewWithTag<EditText>("email").setText("sam@example.org")
        fields.findViewWithTag<RadioButton>("2").isChecked = true
        form.findViewById<View>(R.id.form_submit).performClick()
        host.runUntil(Duration.ofSeconds(10)) { form.findViewById<View>(R.id.form_success).isShown }

        assertTrue(form.findViewById<View>(R.id.form_success).isShown)
        val posted = AppHost.clubApi().posted(GcApiUrlsJvm.FORMS_URL)
        assertEquals(1, posted.size)
        val answers = JSONObject(posted[0]).getJSONObject("model")
        assertEquals("Sam Fielding", answers.getString("name"))
        assertEquals("some", answers.getString("attendance"))
    }
}
