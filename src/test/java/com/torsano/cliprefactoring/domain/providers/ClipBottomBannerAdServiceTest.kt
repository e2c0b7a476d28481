/*
 * Tests ClipBottomBannerAdService with a hand-built ad module that only records the completion
 * callback it receives, so the test decides when a banner arrives. The app is launched through
 * AppHost until the stories SDK is initialized. The service takes its logger and analytics manager
 * from the SDK's own component, while the ad context and the module list are supplied here.
 */
package com.torsano.cliprefactoring.domain.providers

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.torsano.Storyteller
import com.torsano.cliprefactoring.data.remote.response.clip.ThumbnailsModel
import com.torsano.cliprefactoring.domain.model.clip.ClipKey
import com.torsano.cliprefactoring.domain.model.clip.ClipModel
import com.torsano.domain.ads.entities.StorytellerAdLoadError
import com.torsano.domain.ads.entities.StorytellerAdRequestInfo
import com.torsano.domain.ads.ports.AdContext
import com.torsano.domain.ads.ports.AdsGateway
import com.torsano.domain.ads.ports.AdsPort
import com.torsano.domain.ads.ports.StorytellerModule
import com.torsano.domain.entities.ads.StorytellerAd
import com.torsano.domain.entities.ads.StorytellerStandardAd
import com.torsano.domain.entities.theme.builders.ThemeType
import com.torsano.domain.entities.theme.builders.UiThemeBuilder
import com.torsano.ui.di.StorytellerComponent
import com.torsano.ui.di.StorytellerComponents
import host.AppHost
import io.velbetia.gamechanger.storyteller.theming.UzStorytellerThemes
import java.time.Duration
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ClipBottomBannerAdServiceTest {
    private val host = AppHost()

    @Before
    fun startStandIns() {
        AppHost.clubApi()
        AppHost.contentApi()
        AppHost.onboarded()
    }

    /**
     * The clip list goes away (its load is cancelled) while the ad module is still loading the
     * bottom banner; the banner the module then delivers is disposed, not left holding its view.
     */
    @Test
    fun aBannerDeliveredAfterTheLoadWasCancelledIsDisposed() {
        val activity = host.launch()
        host.runUntil(Duration.ofSeconds(60)) { Storyteller.isInitialized }
        val component = StorytellerComponents.getStorytellerComponent() as StorytellerComponent

        val delivered = mutableListOf<(StorytellerAd) -> Unit>()
        val module = object : StorytellerModule {
            override fun getAd(
                adContext: AdContext,
                adRequestInfo: StorytellerAdRequestInfo,
                onComplete: (StorytellerAd) -> Unit,
                onError: (StorytellerAdLoadError) -> Unit,
            ) {
                // The request is kept, not answered, and onError is never called, so the banner
                // arrives only when the test invokes this callback.
                delivered += onComplete
            }
        }
        val theme = UiThemeBuilder().apply(UzStorytellerThemes.singleton).build(ThemeType.LIGHT_AND_DARK).light
        val service = ClipBottomBannerAdService(
            object : AdsPort {
                override fun setAdContext(adContext: AdContext?, owner: LifecycleOwner?) {}
                override fun loadAdContext() = AdContext(activity, activity, theme, false, false, false, false)
            },
            component.loggerProvider.get(),
            object : AdsGateway {
                override fun currentModuleId() = "module"
                override fun getModules() = listOf<StorytellerModule>(module)
            },
            component.clipAdsAnalyticsManagerProvider.get(),
        )
        val clip = ClipModel(
            id = "clip-1", externalId = "clip-1", title = "Goal", playcardUrl = "", url = "",
            isAd = false, isLive = false, thumbnails = ThumbnailsModel("", "", ""), eyebrow = null,
        )

        var disposed = 0
        // runBlocking runs everything on one thread, so the order of launch, yield, cancel and
        // delivery is fixed by the code, not by timing.
        runBlocking {
            val load = launch {
                // This launched call only starts running when the outer coroutine yields below.
                service.scheduleBottomBanner(clip, null, "collection", true, "session", ClipKey.Type.Default, 0, 1, null, null)
            }
            // yield lets the load run as far as the module request; the check that follows
            // confirms exactly one request was recorded before the load is cancelled.
            yield()
            assertEquals(1, delivered.size)
            load.cancel()

            val banner = StorytellerStandardAd.BannerStandardAd(
                "banner-1", View(activity), null, {}, false, onDispose = { disposed++ },
            )
            // Invoking the recorded callback after the cancel acts as the module answering late,
            // and the banner's onDispose counts each disposal.
            delivered.single()(StorytellerAd.createBannerAd("banner-1", banner, null))
        }

        // Together these two checks show that the late banner was not kept among the loaded
        // banners and was disposed exactly once.
        assertTrue(service.loadedBannerAds.isEmpty())
        assertEquals(1, disposed)
    }
}
