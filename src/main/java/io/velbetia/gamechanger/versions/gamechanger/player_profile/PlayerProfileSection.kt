/*
 * Lists every kind of section a player profile screen can show, with each kind as a data class
 * holding its content, so code that switches over them with when covers them all.
 */
package io.velbetia.gamechanger.versions.gamechanger.player_profile

import io.velbetia.gamechanger.models.StatGroup
import io.velbetia.gamechanger.models.news.News
import io.velbetia.gamechanger.models.players.PlayerSponsor
import io.velbetia.gamechanger.videos2.models.Videos2Data

sealed class PlayerProfileSection {
    data class Bio(
        val name: String,
        val shirtNumber: String,
        val position: String,
        val quote: String?,
        val bio: String,
        val imageUrl: String,
    ) : PlayerProfileSection()

    data class Stats(
        val statGroups: List<StatGroup>,
        val seasonName: String?
    ) : PlayerProfileSection()

    /**
     * Because onItemClick is a constructor property, equals compares the lambda by reference, so
     * two Videos with the same lists but different click lambdas are unequal.
     */
    data class Videos(
        val title: String,
        val videos: List<Videos2Data>,
        val onItemClick: (Videos2Data) -> Unit = {}
    ) : PlayerProfileSection()

    /**
     * A section built with only a search query starts as loading and has no news items.
     */
    data class Articles(
        val searchQuery: String,
        val newsItems: List<News> = emptyList(),
        val isLoading: Boolean = true
    ) : PlayerProfileSection()

    data class PlayersSponsors(
        val sponsors: java.util.ArrayList<PlayerSponsor>?
    ) : PlayerProfileSection()

    data class Moments(
        val collection: String?
    ) : PlayerProfileSection()

    /**
     * ButtonItem is nested here but does not extend PlayerProfileSection, so a when over the
     * sealed class never handles it.
     */
    data class ButtonItem(val label: String)
}
