/*
 * Checks that FixturesRepository.getFixtures returns a non-empty list for team t101, in which
 * every fixture names t101 among its teams.
 */
package io.velbetia.gamechanger.versions.gamechanger.matches

import host.AppHost
import io.velbetia.gamechanger.awaitOnMainLooper
import java.time.LocalDate
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FixturesRepositoryTest {
    @Before
    fun startClubApi() {
        AppHost.clubApi()
    }

    @Test
    fun theTeamsFixturesComeFromTheClubApi() {
        // The season is the year of the date 182 days ago. Run on 1 March 2025, that is 1
        // September 2024, giving "2024"; run on 1 August 2025, it gives "2025".
        val season = LocalDate.now().minusDays(182).year.toString()
        // The result is awaited on the main looper, and !! fails the test if it comes back null.
        val fixtures = awaitOnMainLooper { FixturesRepository().getFixtures(teamId = "t101", seasonId = season) }!!
        assertTrue(fixtures.isNotEmpty())
        // Each fixture must list t101 in its teamData; !! fails on a null fixture or a null team
        // list.
        assertTrue(fixtures.all { f -> f!!.teamData!!.any { it.teamID == "t101" } })
    }
}
