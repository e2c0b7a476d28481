/*
 * Checks that TablesRepository reads a team's league table from the club API that the setup
 * starts, and that it gives null for a team id that has no table. Each lookup runs through
 * awaitOnMainLooper, and the test asserts on what it returns.
 */
package io.velbetia.gamechanger.versions.gamechanger.matches.tables

import host.AppHost
import io.velbetia.gamechanger.awaitOnMainLooper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TablesRepositoryTest {
    @Before
    fun startClubApi() {
        AppHost.clubApi()
    }

    @Test
    fun leagueTableOfTheTeamComesFromTheClubApi() {
        // The !! makes a missing table fail here, before any field is read.
        val table = awaitOnMainLooper { TablesRepository().getTablesData("t101") }!!
        assertEquals("Championship Division", table.competitionName)
        val standings = table.leagueTable!!.teamStandings!!
        assertEquals(1, standings.first().position)
        assertEquals("Stanway City", standings.first().teamName)
    }

    @Test
    fun aTeamWithoutATableGivesNull() {
        assertNull(awaitOnMainLooper { TablesRepository().getTablesData("no-such-team") })
    }
}
