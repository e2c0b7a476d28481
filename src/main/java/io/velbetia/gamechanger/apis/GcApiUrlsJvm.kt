/*
 * Republishes GcApiUrls values as static fields, so Java reads them as GcApiUrlsJvm.NAME without
 * going through an object instance.
 */
package io.velbetia.gamechanger.apis

/**
 * Static mirror of the [GcApiUrls] fields that Java code reads; each value comes from GcApiUrls.
 */
object GcApiUrlsJvm {
    /**
     * Each field is assigned once, from GcApiUrls, when this object is first initialised.
     */
    @JvmField val IMAGE_HANDLER_URL = GcApiUrls.IMAGE_HANDLER_URL
    @JvmField val LEAGUE_TABLE_URL = GcApiUrls.LEAGUE_TABLE_URL
    @JvmField val NEWS_LIST_URL = GcApiUrls.NEWS_LIST_URL
    @JvmField val NEWS_BY_SLUG = GcApiUrls.NEWS_BY_SLUG
    @JvmField val FIXTURE_SINGLE_URL = GcApiUrls.FIXTURE_SINGLE_URL
    @JvmField val TEAM_FILTERS_URL = GcApiUrls.TEAM_FILTERS_URL
    @JvmField val FORMS_URL = GcApiUrls.FORMS_URL
    @JvmField val FIXTURES_LIST_URL = GcApiUrls.FIXTURES_LIST_URL
    @JvmField val FEATURED_MATCH_URL = GcApiUrls.FEATURED_MATCH_URL
    @JvmField val YOUTUBE_FEED = GcApiUrls.YOUTUBE_FEED
    @JvmField val TODAYS_GAMES_URL = GcApiUrls.TODAYS_GAMES_URL
    @JvmField val PUSH_TOKEN_REGISTRATION = GcApiUrls.PUSH_TOKEN_REGISTRATION
    @JvmField val PAGE_BY_SLUG = GcApiUrls.PAGE_BY_SLUG
    @JvmField val NEWS_CATEGORIES_URL = GcApiUrls.NEWS_CATEGORIES_URL
    @JvmField val MIN_BY_MIN_URL = GcApiUrls.MIN_BY_MIN_URL
}
