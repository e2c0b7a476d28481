/*
 * Declares the Retrofit service that the app uses to fetch remote content: news, pages, squads,
 * fixtures, match centre commentary, league tables, config, adverts and video streaming data.
 * Every method takes an @Url parameter, which Retrofit uses as the request address in place of a
 * path. Its default comes from GcApiUrls, so a caller can send a different address per request.
 * Kotlin default arguments only apply when calling from Kotlin; Java callers must supply every
 * argument. Query values that are null are left out of the request entirely. All methods except
 * getAggregated return a Call, which sends nothing until execute or enqueue is called. The generic
 * wrappers differ per endpoint (BodyWrapper, DataWrapper, AttributesWrapper), so the return type
 * must match the JSON envelope that endpoint actually sends.
 */
package io.velbetia.gamechanger.retrofit.interfaces

import com.google.gson.JsonObject

import io.velbetia.gamechanger.apis.GcApiUrls
import io.velbetia.gamechanger.models.AttributesWrapper
import io.velbetia.gamechanger.models.BodyWrapper
import io.velbetia.gamechanger.models.ConfigResponse
import io.velbetia.gamechanger.models.DataWrapper
import io.velbetia.gamechanger.models.EcommerceLink
import io.velbetia.gamechanger.models.LoanedPlayer
import io.velbetia.gamechanger.models.NewsCategory
import io.velbetia.gamechanger.models.SinglePlayerResponse
import io.velbetia.gamechanger.models.SponsorLocation
import io.velbetia.gamechanger.models.Squad
import io.velbetia.gamechanger.models.TicketingLink
import io.velbetia.gamechanger.models.adverts.AdvertResponse
import io.velbetia.gamechanger.models.aggregatedfeed.AggregatedFeedItemAttributes
import io.velbetia.gamechanger.models.match_centre.CommentaryResponseV2
import io.velbetia.gamechanger.models.match_centre.Fixture
import io.velbetia.gamechanger.models.match_centre.FixturesResponse
import io.velbetia.gamechanger.models.match_centre.MatchCentreResponse
import io.velbetia.gamechanger.models.match_centre.SingleFixtureResponse
import io.velbetia.gamechanger.models.match_centre.commentary.CommentaryFeed
import io.velbetia.gamechanger.models.match_centre.commentary.CommentaryResponse
import io.velbetia.gamechanger.models.news.Form
import io.velbetia.gamechanger.models.news.News
import io.velbetia.gamechanger.models.page_templates.PageTemplateResponse
import io.velbetia.gamechanger.models.retrofitresponses.FiltersResponse
import io.velbetia.gamechanger.models.retrofitresponses.SeasonsResponse
import io.velbetia.gamechanger.models.tables.TableData
import io.velbetia.gamechanger.models.tables.TableResponse
import io.velbetia.gamechanger.models.user_segments.UserSegmentData
import io.velbetia.gamechanger.models.youtube.YoutubeItem
import io.velbetia.gamechanger.screen_builder.data.models.ScreenBuilderResponse
import io.velbetia.gamechanger.videos2.models.Videos2CategoryResponse
import io.velbetia.gamechanger.videos2.models.Videos2ConfigResponse
import io.velbetia.gamechanger.videos2.models.Videos2ContentResponse
import io.velbetia.gamechanger.videos2.models.Videos2MembershipsResponse
import io.velbetia.gamechanger.videos2.streamline.models.AdvertSlotsResponse
import io.velbetia.gamechanger.videos2.streamline.models.PlaylistResponse
import io.velbetia.gamechanger.videos2.streamline.models.PlaylistVideosResponse
import io.velbetia.gamechanger.videos2.streamline.models.StreamLineData
import io.velbetia.gamechanger.videos2.streamline.models.StreamlineContentResponse
import io.velbetia.gamechanger.videos2.streamline.models.StreamlineSessionCheckResponse
import io.velbetia.gamechanger.videos2.streamline.models.UserEntitlementsResponse
import io.velbetia.gamechanger.videos2.streamline.models.content_feed.ContentFeedResponse
import io.velbetia.gamechanger.viewmodels.MatchesResponse
import io.velbetia.gamechanger.viewmodels.NewsViewModel
import io.velbetia.gamechanger.viewmodels.SquadBasicViewModel
import io.velbetia.gamechanger.viewmodels.SquadV2ViewModel

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Interface definitions for Gamechangers API's.
 */
interface GamechangerApi {

    @GET
    fun sponsorsApi(
       @Url url: String = GcApiUrls.SPONSORS_API
    ): Call<BodyWrapper<List<SponsorLocation>>>

    /**
     * competitionID is nullable and is dropped from the query when null, but seasonID is a
     * non-null Int. It is always sent; for example, 2023 becomes seasonID=2023.
     */
    @GET
    fun todaysGamesUrl(
            @Url url: String = GcApiUrls.TODAYS_GAMES_URL,
            @Query("matchID") matchID : String,
            @Query("competitionID") competitionID : Int?,
            @Query("seasonID") seasonID: Int,
            @Query("teamID") teamID: String
    ): Call<BodyWrapper<List<Fixture>>>

    @GET
    fun pageBySlug(
            @Url url: String = GcApiUrls.PAGE_BY_SLUG,
            @Query("fullPath") pageSlug: String
    ): Call<BodyWrapper<News>>

    @GET
    fun newsBySlug(
            @Url url: String = GcApiUrls.NEWS_BY_SLUG,
            @Query("postSlug") postSlug: String
    ): Call<BodyWrapper<List<News>>>

    /**
     * No query parameters are added, so anything that identifies the post has to be part of the
     * url argument already; otherwise the default address is requested unchanged.
     */
    @GET
    fun newsByPostId(
            @Url url : String = GcApiUrls.NEWS_BY_POST_ID
    ) : Call<BodyWrapper<List<News>>>

    /**
     * getNewsList is overloaded. This version sends pageSize and featured, and the one below sends
     * paging, search and sort. With the url defaulted, named arguments or the parameter types
     * decide which one a call binds to.
     */
    @GET
    fun getNewsList(
            @Url url: String = GcApiUrls.NEWS_LIST_URL,
            @Query(value = "pageSize", encoded = true) pageSize: String,
            @Query(value = "featured", encoded = true) featured: Boolean
    ): Call<NewsViewModel.NewsListResponse>

    /**
     * encoded = true makes Retrofit pass these values without percent-encoding, so a q containing
     * spaces or & must be encoded by the caller. The sort value is sent as given unless
     * overridden.
     */
    @GET
    fun getNewsList(
        @Url url: String = GcApiUrls.NEWS_API_SEARCH,
        @Query(value = "page.number", encoded = true) pageNumber: String,
        @Query(value = "page.size", encoded = true) pageSize: String,
        @Query(value = "q", encoded = true) q: String,
        @Query(value = "sort", encoded = true) sort: String = "publishedDateTime:desc"
    ): Call<NewsViewModel.NewsListResponse>

    @GET
    fun newsCategoriesUrl(
            @Url url: String = GcApiUrls.NEWS_CATEGORIES_URL
    ): Call<BodyWrapper<List<NewsCategory>>>

    @GET
    fun newsBreakingUrl(
            @Url url: String = GcApiUrls.NEWS_BREAKING_URL
    ): Call<BodyWrapper<News>>

    /**
     * Shares its default address with getLeagueTable but parses the body as BodyWrapper<TableData>
     * rather than TableResponse, and sends no competitionID.
     */
    @GET
    fun leagueTableUrl(
            @Url url : String = GcApiUrls.LEAGUE_TABLE_URL,
            @Query("teamID") teamID : String
    ): Call<BodyWrapper<TableData>>

    /**
     * Both values skip percent-encoding. If teamID is null, only playerID is sent.
     */
    @GET
    fun getPlayer(
       @Url url : String = GcApiUrls.PLAYER_GET_SINGLE_URL,
       @Query(value = "playerID", encoded = true) playerID : String,
       @Query(value = "teamID", encoded = true) teamID : String?
    ): Call<SinglePlayerResponse>

    @GET
    fun getSquadByTeamId(
        @Url url : String = GcApiUrls.SQUAD_BY_POS_URL,
        @Query("teamID") teamID : String
    ): Call<BodyWrapper<Squad>>

    @GET
    fun getSquad(
        @Url url : String = GcApiUrls.SQUADS_BASIC,
        @Query("teamID") teamID : String
    ): Call<SquadBasicViewModel.SquadResponse>

    /**
     * If grouped is null the parameter is omitted; otherwise it is sent as grouped=true or
     * grouped=false.
     */
    @GET
    fun getSquadV2(
        @Url url : String = GcApiUrls.SQUADS_BY_TEAM,
        @Query("grouped") grouped : Boolean?
    ): Call<SquadV2ViewModel.SquadsResponse>

    @GET
    fun getSeasons(
        @Url url: String = GcApiUrls.MATCHES_TEAMS_URL
    ): Call<SeasonsResponse>

    /**
     * The fixed Cache-Control request header lets any HTTP cache in the client accept a stored
     * response up to 3600 seconds old, so fixture lists can be up to an hour stale. seasonID is
     * optional; the other three values are always sent.
     */
    @GET
    @Headers("Cache-Control: max-age=3600")
    fun getFixtures(
        @Url url: String = GcApiUrls.FIXTURES_LIST_URL,
        @Query("clientMatches") clientMatches: String,
        @Query("teamID") teamID: String,
        @Query("pageSize") pageSize: String,
        @Query("seasonID") seasonID: String?
    ): Call<FixturesResponse>

    /**
     * Every query value is nullable and unencoded. Passing all three as null requests the bare url
     * with no query.
     */
    @GET
    fun getFixture(
        @Url url: String = GcApiUrls.FIXTURE_SINGLE_URL,
        @Query(value = "matchID", encoded = true) matchID: String?,
        @Query(value = "seasonID", encoded = true) seasonID: String?,
        @Query(value = "teamID", encoded = true) teamID: String?
    ): Call<SingleFixtureResponse>

    @GET
    @Headers("Cache-Control: max-age=3600")
    fun getFilters(
        @Url url: String = GcApiUrls.TEAM_FILTERS_URL
    ): Call<FiltersResponse>

    /**
     * showCustom defaults to true. Passing null explicitly removes it from the query instead of
     * sending false.
     */
    @GET
    fun loadCommentary(
            @Url url: String = GcApiUrls.MIN_BY_MIN_URL,
            @Query("matchID") matchID: String,
            @Query("seasonID") seasonID: Int?,
            @Query("teamID") teamID: String,
            @Query("showCustom") hasCustomCommentary: Boolean? = true
    ): Call<CommentaryResponse>

    /**
     * Same endpoint and parameters as loadCommentary; only the expected envelope differs. It
     * returns BodyWrapper<CommentaryFeed>, so use whichever matches the response shape the url
     * serves.
     */
    @GET
    fun loadCommentaryWithBodyWrapper(
            @Url url: String = GcApiUrls.MIN_BY_MIN_URL,
            @Query("matchID") matchID: String,
            @Query("seasonID") seasonID: Int?,
            @Query("teamID") teamID: String,
            @Query("showCustom") hasCustomCommentary: Boolean? = true
    ): Call<BodyWrapper<CommentaryFeed>>

    /**
     * Takes only a url, so the match to fetch must be encoded in it.
     */
    @GET
    fun getMatchCentreCommentary(
        @Url url : String = GcApiUrls.MATCH_CENTRE_COMMENTARY
    ) : Call<CommentaryResponseV2>

    @GET
    fun getMatchCentre(
        @Url url: String = GcApiUrls.MATCH_CENTRE_V2
    ): Call<MatchCentreResponse>

    @GET
    fun ticketingLinks(
            @Url url: String = GcApiUrls.TICKETING_LINKS
    ): Call<BodyWrapper<List<TicketingLink>>>

    @GET
    fun ecommerceLinks(
            @Url url: String = GcApiUrls.ECOMMERCE_LINKS
    ): Call<BodyWrapper<List<EcommerceLink>>>

    /**
     * pageNumber and pageSize are non-null Ints, always sent. The response may come from cache for
     * up to an hour.
     */
    @GET
    @Headers("Cache-Control: max-age=3600")
    fun youtubeFeed(
            @Url url: String = GcApiUrls.YOUTUBE_FEED,
            @Query("pageNumber") pageNumber: Int,
            @Query("pageSize") pageSize: Int
    ): Call<BodyWrapper<List<YoutubeItem>>>

    @GET
    fun formsUrl(
            @Url url: String = GcApiUrls.FORMS_URL,
            @Query("formID") formID: String
    ): Call<BodyWrapper<Form>>

    /**
     * Adverts are parsed from a DataWrapper envelope, unlike the BodyWrapper lists used by the
     * link and sponsor endpoints above.
     */
    @GET
    fun getAdverts(
            @Url url: String = GcApiUrls.AD_SLOTS_API
    ): Call<DataWrapper<AdvertResponse>>

    /**
     * Both config methods parse the same DataWrapper<AttributesWrapper<ConfigResponse>> shape and
     * carry the one-hour Cache-Control header. They differ only in their default address.
     */
    @GET
    @Headers("Cache-Control: max-age=3600")
    fun getConfigForProperty(
            @Url url: String = GcApiUrls.CONFIG_BY_PROPERTY
    ): Call<DataWrapper<AttributesWrapper<ConfigResponse>>>

    @GET
    @Headers("Cache-Control: max-age=3600")
    fun getConfigV2(
        @Url url: String = GcApiUrls.CONFIG_V2
    ): Call<DataWrapper<AttributesWrapper<ConfigResponse>>>

    /**
     * The only suspend method here. Retrofit returns the Response directly, so a non-2xx status
     * does not throw and must be checked with isSuccessful, while network failures surface as
     * exceptions to the coroutine.
     */
    @GET
    @Headers("Cache-Control: max-age=3600")
    suspend fun getAggregated(
            @Url url: String = GcApiUrls.AGGREGATED_FEED_API,
            @Query("page.number") pageNumber: String,
            @Query("page.size") pageSize: String
    ): Response<DataWrapper<List<AttributesWrapper<AggregatedFeedItemAttributes>>>>

    /**
     * Same request as getAggregated but without the Cache-Control header, and returned as a Call
     * for callback or blocking use.
     */
    @GET
    fun getAggregatedCall(
        @Url url: String = GcApiUrls.AGGREGATED_FEED_API,
        @Query("page.number") pageNumber: String,
        @Query("page.size") pageSize: String
    ): Call<DataWrapper<List<AttributesWrapper<AggregatedFeedItemAttributes>>>>

    /**
     * All three filters are nullable and omitted when null. With all null, only the url is
     * requested.
     */
    @GET
    @Headers("Cache-Control: max-age=3600")
    fun getLastResults(
            @Url url : String = GcApiUrls.LAST_RESULTS,
            @Query("teamID") teamID: String?,
            @Query("seasonID") seasonID: Int?,
            @Query("numberOfFixtures") numberOfFixtures: Int?
    ) : Call<FixturesResponse>

    /**
     * Only the opponent is sent; any team or season context has to come from the url.
     */
    @GET
    @Headers("Cache-Control: max-age=3600")
    fun getPrevious(
            @Url url : String = GcApiUrls.PREVIOUS,
            @Query("opponentTeamID") opponentTeamID: String
    ) : Call<FixturesResponse>

    /**
     * Unlike the fixed one-hour headers elsewhere, the caller supplies the Cache-Control value per
     * request. The parameter is non-null, so a value must always be given.
     */
    @GET
    fun getUpcomingFixtures(
            @Url url : String = GcApiUrls.MATCHES_UPCOMING,
            @Query("teamID") teamID: String?,
            @Query("seasonID") seasonID: Int?,
            @Query("numberOfMatches") numberOfMatches: Int?,
            @Header("Cache-Control") cache: String
    ) : Call<FixturesResponse>

    @GET
    fun getUserSegment(
            @Url url: String = GcApiUrls.USER_SEGMENT
    ): Call<UserSegmentData>

    /**
     * competitionID is a String here, while other fixture and table methods take it as Int?.
     */
    @GET
    fun getMatchesByTeamAndSeason(
            @Url url: String = GcApiUrls.MATCHES_BY_TEAM_AND_SEASON,
            @Query("competitionID") competitionID: String?
    ): Call<MatchesResponse>

    /**
     * A null fullPath removes the parameter, so the url's own path and query decide what is
     * returned.
     */
    @GET
    fun getScreenByPath(
            @Url url: String = GcApiUrls.PAGE_BY_SLUG_V2,
            @Query("fullPath") fullPath: String?
    ): Call<ScreenBuilderResponse>

    /**
     * Its default points to a fixed external address rather than a GcApiUrls constant, and
     * fullPath is non-null. The response is parsed as the same ScreenBuilderResponse as
     * getScreenByPath.
     */
    @GET
    fun getScreenByPathFake(
            @Url url: String = "https://api.npoint.io/a5af8df633b699ae5b43",
            @Query("fullPath") fullPath: String
    ): Call<ScreenBuilderResponse>

    /**
     * competitionID is omitted when null, leaving only teamID in the query.
     */
    @GET
    fun getLeagueTable(
        @Url url: String = GcApiUrls.LEAGUE_TABLE_URL,
        @Query("teamID") teamID: String,
        @Query("competitionID") competitionID : Int?
    ): Call<TableResponse>

    @GET
    fun getLoanedOutPLayers(
            @Url url: String = GcApiUrls.LOANED_OUT_PLAYERS_API
    ): Call<DataWrapper<List<LoanedPlayer>>>

    /**
     * excludePastEvents has no default here, unlike getSchedule, which defaults it to true.
     */
    @GET
    fun getCalendarEvents(
                @Url url: String = GcApiUrls.CALENDAR_API,
                @Query("excludePastEvents") excludePastEvents: Boolean
    ): Call<StreamLineData>


    //--------------------------------------- Video Apis -------------------------------------------------------------
    @GET
    fun getAdvertSlots(@Url url: String = GcApiUrls.STREAMLINE_ADVERT_SLOTS_API): Call<AdvertSlotsResponse>


    /**
     * getStreamlineConfig and getConfig parse the same Videos2ConfigResponse and differ only in
     * their default address.
     */
    @GET
    fun getStreamlineConfig(@Url url: String = GcApiUrls.STREAMLINE_CONFIG_API): Call<Videos2ConfigResponse>

    @GET
    fun getConfig(@Url url: String = GcApiUrls.VIDEOS_CONFIG_API): Call<Videos2ConfigResponse>

    @GET
    fun getCategories(@Url url: String = GcApiUrls.VIDEOS_CATEGORIES_API): Call<Videos2CategoryResponse>

    @GET
    fun getContentFeed(@Url url: String = GcApiUrls.VIDEOS_CONTENT_BY_FEED_ID): Call<Videos2ContentResponse>

    @GET
    fun getMemberships(@Url url: String = GcApiUrls.VIDEOS_MEMBERSHIP_API): Call<Videos2MembershipsResponse>

    @GET
    fun getPageTemplate(@Url url : String = GcApiUrls.PAGE_TEMPLATE) : Call<PageTemplateResponse>

    /**
     * dvrMode defaults to true, so calls that omit it send dvrMode=true.
     */
    @GET
    fun getStream(
            @Url url: String = GcApiUrls.STREAMLINE_STREAM_BY_ID,
            @Query("dvrMode") dvrMode: Boolean = true) : Call<StreamLineData>

    /**
     * The video to fetch is identified only through the url, since no query parameters are
     * declared.
     */
    @GET
    fun getVideoById(@Url url: String = GcApiUrls.STREAMLINE_VIDEO_BY_ID) : Call<StreamlineContentResponse>

    @GET
    fun getPlaylistVideos(@Url url: String = GcApiUrls.STREAMLINE_PLAYLIST_BY_ID) : Call<PlaylistVideosResponse>

    @GET
    fun getPlaylists(@Url url: String = GcApiUrls.STREAMLINE_PLAYLIST_API) : Call<PlaylistResponse>

    @GET
    fun getStreamlineContent(@Url url: String = GcApiUrls.STREAMLINE_CONTENT_BY_FEED_ID) : Call<ContentFeedResponse>

    /**
     * pageNumber and pageSize are dropped when null, while q and sort are always sent. The sort
     * string is passed as given unless the caller overrides it.
     */
    @GET
    fun getVideoSearch(
            @Url url: String = GcApiUrls.STREAMLINE_SEARCH_VIDEOS,
            @Query("q") query : String,
            @Query("page.number") pageNumber : Int?,
            @Query("page.size") pageSize : Int?,
            @Query("sort") sort: String = "publicationData.startAt:desc"

    ) : Call<StreamLineData>

    /**
     * Returns the same StreamLineData type as getCalendarEvents and getVideoSearch, so one parser
     * handles all three.
     */
    @GET
    fun getSchedule(@Url url: String = GcApiUrls.STREAMLINE_SCHEDULE,
                    @Query("excludePastEvents") excludePastEvents: Boolean = true) : Call<StreamLineData>

    /**
     * Only a url is sent; no auth header is declared here, so any credentials must be added
     * outside this interface.
     */
    @GET
    fun getUserEntitlements(@Url url : String = GcApiUrls.STREAMLINE_USER_ENTITLEMENTS) : Call<UserEntitlementsResponse>

    /**
     * The only POST. The JsonObject body is serialized by the converter registered on the Retrofit
     * instance, and the static header marks the payload as JSON.
     */
    @Headers("Content-Type: application/json")
    @POST
    fun postSessionCheck(@Url url : String = GcApiUrls.STREAMLINE_SESSION_CHECK, @Body body : JsonObject) : Call<StreamlineSessionCheckResponse>

}
