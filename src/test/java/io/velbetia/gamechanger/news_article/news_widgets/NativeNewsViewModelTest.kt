package io.velbetia.gamechanger.news_article.news_widgets

import android.net.Uri
import host.AppHost
import io.velbetia.gamechanger.apis.GcApiUrlsJvm
import io.velbetia.gamechanger.runMainLooperUntil
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NativeNewsViewModelTest {
    @Before
    fun startClubApi() {
        AppHost.clubApi()
    }

    /** The URL NativeNewsActivity builds for an article by its slug. */
    private fun articleUrl(slug: String) =
        Uri.Builder().encodedPath(GcApiUrlsJvm.NEWS_BY_SLUG).appendQueryParameter("postSlug", slug).build().toString()

    @Test
    fun anArticleLoadsBySlug() {
        val viewModel = NativeNewsViewModel(RuntimeEnvironment.getApplication())
        viewModel.loadNewsContent(articleUrl("report-millbrook-town-3-1-redcliffe-albion"))
        runMainLooperUntil { viewModel.newsContentData.value != null }
        assertEquals("Report: Millbrook Town 3-1 Redcliffe Albion", viewModel.newsContentData.value?.postTitle)
    }
}
