/*
 * Declares the callbacks a feed screen implements to react to taps on aggregated feed items:
 * matches, adverts, videos, news, sponsors, social links, promos, stream playback and featured
 * match actions. Each method receives only the data its action needs, such as a URL, a Fixture or
 * a feed item.
 */
package io.velbetia.gamechanger.aggregate_latest_new

import android.view.View
import io.velbetia.gamechanger.models.aggregatedfeed.AggregatedFeedItemAttributes
import io.velbetia.gamechanger.models.aggregatedfeed.MatchData
import io.velbetia.gamechanger.models.match_centre.Fixture
import io.velbetia.gamechanger.models.news.News
import io.velbetia.gamechanger.models.stream_play.MediaDatum
import io.velbetia.gamechanger.models.stream_play.StreamFixture

interface AggregatedListener {
    fun onMatchItemClicked(matchData: MatchData)
    fun onAdvertClicked(url: String)
    fun onStreamlineItemClicked(video: String?)
    fun onVideoItemClicked(video: String?)
    fun onNewsItemClicked(v: View, item: News?)
    fun SponsorClicked(link: String)
    fun FeaturedMatchLogin()
    fun FeaturedMatchPackages()
    fun FeaturedMatchBuy()
    fun socialLinkOpened()
    fun onSocialClicked(url: String)
    /**
     * Receives the fixture, the chosen media item and an optional kSession together.
     */
    fun onStreamPlayListen(streamFixture: StreamFixture, item: MediaDatum, kSession: String?)
    fun onStreamLocked()
    fun onStreamplayLive()

    fun onPromoItemClicked(item: AggregatedFeedItemAttributes)
    fun NewsViewAll()

    fun FeaturedMatchCentre(f: Fixture)
    fun FeaturedMatchWatch(f: Fixture)

    fun FeaturedMatchStarted(f: Fixture)

    fun FeaturedMatchListen(f: Fixture)

    fun CalendarEventLiveNow()

}
