package io.velbetia.gamechanger.pro.match_features.data

import host.AppHost
import io.velbetia.gamechanger.awaitOnMainLooper
import io.velbetia.gamechanger.commons_move_me.Resource
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProMatchCentreRepositoryTest {
    @Before
    fun startClubApi() {
        AppHost.clubApi()
    }

    /** The stand-in answers 404 for a match it does not know: the caller gets an Error, not an endless wait. */
    @Test
    fun anUnknownMatchGivesAnError() {
        val fixture = awaitOnMainLooper { ProMatchCentreRepository().getFixture("no-such-match", "2025", "t101") }
        assertTrue(fixture.toString(), fixture is Resource.Error)
    }
}
