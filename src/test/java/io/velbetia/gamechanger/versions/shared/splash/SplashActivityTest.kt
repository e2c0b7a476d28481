package io.velbetia.gamechanger.versions.shared.splash

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import com.sun.net.httpserver.HttpServer
import host.AppHost
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.assertOnScreenApart
import io.velbetia.gamechanger.ui.onboarding.ProOnboardingActivity
import io.velbetia.gamechanger.utils.OkHttpClientProvider
import io.velbetia.gamechanger.utils.StorageUtil
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SplashActivityTest {
    @Before
    fun startStandIns() {
        AppHost.clubApi()
        AppHost.contentApi()
    }

    /** A first start: the splash stores the club's data from the club API, then opens the first-run onboarding. */
    @Test
    fun firstStartLoadsTheClubDataAndOpensOnboarding() {
        val host = AppHost()
        // The splash shows the club's crest (its crest animation) drawn in the middle of the screen
        val crest = host.launch().findViewById<View>(R.id.splash_animation)
        host.runUntil(Duration.ofSeconds(5)) { crest.width > 0 }
        assertOnScreenApart(crest)
        val drawn = Bitmap.createBitmap(crest.width, crest.height, Bitmap.Config.ARGB_8888).also { crest.draw(Canvas(it)) }
        assertTrue("the crest draws nothing", Color.alpha(drawn.getPixel(crest.width / 2, crest.height / 2)) > 0)
        val onboarding = host.runUntil(Duration.ofSeconds(40)) { it is ProOnboardingActivity }
        assertTrue(onboarding is ProOnboardingActivity)

        val storage = StorageUtil.getInstance(onboarding)
        assertNotNull(storage.getConfig()?.core)
        assertTrue(storage.getSponsorLocations().any { it.sectionKey == "loadingScreen_App" })
        assertEquals("promo-season-tickets-2026", storage.getPromoOverlays()[0].promoID)
        assertEquals("Club News", storage.getSavedNewsCategories()[0].newsCategory)
        assertFalse(storage.getNewsList().isEmpty())
        assertTrue(storage.getFeaturedMatch()!!.teamData!!.any { it.teamID == "t101" })
        assertEquals(listOf("t101", "t102"), storage.getSavedTeamsListDataV2().map { it.id })
        assertFalse(storage.getSquadList("t101").isEmpty())
        assertTrue(storage.getFixtureList().all { f -> f.teamData!!.any { it.teamID == "t101" } })
        assertFalse(storage.getFixtureList().isEmpty())
    }

    /**
     * A first start (setup never completed) where a request fails after everything else has come in:
     * the hosts that resources name (the rewards page) reach a proxy that never answers, so their
     * requests time out. The splash goes on to the onboarding.
     */
    @Test
    fun firstStartGoesOnWhenTheLastRequestFails() {
        val release = CountDownLatch(1)
        val proxy = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        val pool = Executors.newCachedThreadPool()
        proxy.executor = pool
        proxy.createContext("/") { ex ->
            release.await(60, TimeUnit.SECONDS)
            ex.close()
        }
        proxy.start()
        try {
            assertFirstStartReachesOnboardingThroughProxy(proxy.address.port)
        } finally {
            release.countDown()
            proxy.stop(0)
            pool.shutdown()
        }
    }

    /**
     * A first start without a connection: every request, the club API's too, goes through a proxy
     * that is not there. Each request fails, and the splash goes on to the onboarding.
     */
    @Test
    fun firstStartGoesOnWithoutAConnection() {
        val closedPort = ServerSocket(0, 0, InetAddress.getLoopbackAddress()).use { it.localPort }
        System.setProperty("http.nonProxyHosts", "")
        try {
            assertFirstStartReachesOnboardingThroughProxy(closedPort)
        } finally {
            System.clearProperty("http.nonProxyHosts")
        }
    }

    /** The splash's alert is up when the phone turns to night mode: the splash is made again, its alert still up. */
    @Test
    fun theAlertSurvivesANightModeChange() {
        ShadowBuild.setTags("test-keys")
        val host = AppHost()
        host.launch()
        host.runUntil(Duration.ofSeconds(2)) { false }
        RuntimeEnvironment.setQualifiers("+night")
        val splash = host.configurationChange()
        host.runUntil(Duration.ofSeconds(2)) { false }
        assertTrue(splash is SplashActivity && !splash.isFinishing && ShadowDialog.getLatestDialog().isShowing)
    }

    /** A first start (setup never completed), with requests sent through the proxy at this port, goes on to the onboarding. */
    private fun assertFirstStartReachesOnboardingThroughProxy(port: Int) {
        StorageUtil.getInstance(RuntimeEnvironment.getApplication()).saveFirstTimeSetup(false)
        val proxyPort = System.getProperty("http.proxyPort")
        System.setProperty("http.proxyPort", port.toString())
        OkHttpClientProvider.okHttpClient.connectionPool.evictAll()
        try {
            val onboarding = AppHost().apply { launch() }.runUntil(Duration.ofSeconds(40)) { it is ProOnboardingActivity }
            assertTrue(onboarding is ProOnboardingActivity)
        } finally {
            System.setProperty("http.proxyPort", proxyPort)
        }
    }
}
