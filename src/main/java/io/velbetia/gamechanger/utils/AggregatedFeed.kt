/*
 * Holds two string keys, one each for news and promo feed content.
 */
package io.velbetia.gamechanger.utils

object AggregatedFeed {

    const val AGGREGATED_FEED_NEWS = "aggregated-feed-news"
    const val AGGREGATED_FEED_PROMO = "aggregated-feed-promo"
}
