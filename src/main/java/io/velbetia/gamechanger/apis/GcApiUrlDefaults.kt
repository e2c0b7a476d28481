/*
 * Builds the set of endpoint addresses the API clients use, as string properties computed once,
 * while a concrete subclass is being constructed. Each address is joined by url() through host()
 * from four parts: the https scheme, a subdomain from Prefix, the GC_API_BASE_URL domain and a
 * route from Path. When STAND_IN_ORIGIN is non-null, host() swaps the scheme and domain for that
 * origin and turns the subdomain into the first path segment. Every property is open, so a
 * subclass can replace one address and inherit the rest. Routes with brace placeholders such as
 * {teamID} keep their braces in the result.
 */
package io.velbetia.gamechanger.apis

/**
 * Default API URLs, each built from a [Prefix], the base domain and a [Path].
 * Subclasses may override individual URLs.
 */
abstract class GcApiUrlDefaults(
    val GC_API_BASE_URL: String,
    /**
     * Origin of a stand-in server (such as "http://127.0.0.1:8080"), or null. When set, every URL
     * built from a prefix becomes this origin, "/", the prefix without its trailing dot, then the
     * path, instead of PROTOCOL + prefix + GC_API_BASE_URL + path.
     */
    private val STAND_IN_ORIGIN: String? = null
) {

    /**
     * Must stay declared above the URL properties. Kotlin runs property initializers in
     * declaration order, and host() reads PROTOCOL, so moving this line below them would make
     * host() read it before it is assigned.
     */
    private val PROTOCOL = "https://"

    open val CONFIG_V2 = url(Prefix.CMS_CONFIG, Path.LIVE_V2)
    /**
     * PROPERTY_V2 carries a {propertyID} placeholder, so this address ends "/v2/{propertyID}" with
     * the braces left as literal text.
     */
    open val CONFIG_BY_PROPERTY = url(Prefix.CMS_CONFIG, Path.PROPERTY_V2)
    /**
     * Calls host() with a literal prefix that has no Prefix entry, then appends a slash. With
     * STAND_IN_ORIGIN set to O, removeSuffix drops the final dot, giving O + "/images.gc/".
     */
    open val IMAGE_HANDLER_URL = host("images.gc.") + "/"

    /**
     * A fixed literal that never passes through host(), so neither GC_API_BASE_URL nor
     * STAND_IN_ORIGIN changes it.
     */
    open val ADVERTISING = "https://images.gc.clientmedia.example/"
    open val PAGE_TEMPLATE = url(Prefix.CMS_PAGE_TEMPLATES, Path.V2_BY_PAGETEMPLATE_ID)
    open val AGGREGATED_FEED_API = url(Prefix.CMS_AGGREGATED_FEED, Path.FEED_V2)
    open val ECOMMERCE_LINKS = url(Prefix.CMS_APPCONTENT, Path.ECOMMERCELINKS_V1)
    open val TICKETING_LINKS = url(Prefix.CMS_APPCONTENT, Path.TICKETINGLINKS_V1)
    open val FORMS_URL = url(Prefix.CMS_FORMS, Path.V1)
    open val NEWS_BREAKING_URL = url(Prefix.CMS_NEWS, Path.BREAKING_V1)
    open val NEWS_BY_SLUG = url(Prefix.CMS_NEWS, Path.BYSLUG_V1)
    open val NEWS_CATEGORIES_URL = url(Prefix.CMS_NEWS, Path.CATEGORIES_ONSITE_V1)
    open val NEWS_API = url(Prefix.CMS_NEWS, Path.V2)
    open val NEWS_LIST_URL = url(Prefix.CMS_NEWS, Path.V1)
    open val NEWS_BY_POST_ID = url(Prefix.CMS_NEWS, Path.V1_BY_POST_ID)
    open val VIDEOS_CONFIG_API = url(Prefix.CMS_VIDEOS, Path.CONFIG_V2)
    open val VIDEOS_MEMBERSHIP_API = url(Prefix.CMS_VIDEOS, Path.MEMBERSHIPS_V2)
    open val VIDEOS_CATEGORIES_API = url(Prefix.CMS_VIDEOS, Path.CATEGORIES_V2)
    open val VIDEOS_CONTENT_BY_FEED_ID = url(Prefix.CMS_VIDEOS, Path.CONTENT_BY_ID_V2)
    open val STREAMLINE_CONFIG_API = url(Prefix.CMS_STREAMLINE, Path.CONFIG_V2)
    open val STREAMLINE_CONTENT_BY_FEED_ID = url(Prefix.CMS_STREAMLINE, Path.CONTENT_BY_ID_V2)
    open val STREAMLINE_ADVERT_SLOTS_API = url(Prefix.CMS_STREAMLINE, Path.ADVERT_SLOTS_V2)
    open val STREAMLINE_PLAYLIST_API = url(Prefix.CMS_STREAMLINE, Path.PLAYLISTS_V2)
    open val STREAMLINE_PLAYLIST_BY_ID = url(Prefix.CMS_STREAMLINE, Path.PLAYLIST_BY_ID)
    open val STREAMLINE_USER_ENTITLEMENTS = url(Prefix.CMS_STREAMLINE, Path.USER_ENTITLEMENT_BY_ID)
    open val STREAMLINE_SESSION_CHECK = url(Prefix.CMS_STREAMLINE, Path.SESSION_CHECK_V2)
    /**
     * All the streamline addresses share one prefix whose text has no "cms." segment, giving hosts
     * such as "streamline.web.gc." + B.
     */
    open val STREAMLINE_SCHEDULE = url(Prefix.CMS_STREAMLINE, Path.SCHEDULER_V2)
    open val STREAMLINE_STREAM_BY_ID = url(Prefix.CMS_STREAMLINE, Path.STREAM_BY_ID)
    open val STREAMLINE_SEARCH_VIDEOS = url(Prefix.CMS_STREAMLINE, Path.SEARCH_VIDEOS_V2)
    open val STREAMLINE_VIDEO_BY_ID = url(Prefix.CMS_STREAMLINE, Path.VIDEO_BY_ID)
    /**
     * Path.NONE adds nothing, so this address is only the host with no trailing slash, and it
     * still starts with the https scheme from PROTOCOL.
     */
    open val STREAMLINE_SOCKET = url(Prefix.STREAMLINE_SOCKET, Path.NONE)
    open val CALENDAR_API = url(Prefix.CMS_CALENDAR, Path.CALENDAR_V2)
    open val PAGE_BY_SLUG = url(Prefix.CMS_PAGES, Path.BYFULLPATH_V1)
    open val PAGE_BY_SLUG_V2 = url(Prefix.CMS_PAGES, Path.V2)
    /**
     * The suffix is added after the route, giving ".../v1/promo-overlays/?channel=App". The string
     * already holds a query, so any further parameter has to be joined with "&".
     */
    open val PROMO_OVERLAY_API = url(Prefix.CMS_PROMO_OVERLAYS, Path.PROMO_OVERLAYS_V1) + "/?channel=App"
    open val SPONSORS_API = url(Prefix.CMS_SPONSORS, Path.SECTIONS_V1)
    open val YOUTUBE_FEED = url(Prefix.CMS_YOUTUBE, Path.YOUTUBE_V1)

    open val MIN_BY_MIN_URL = url(Prefix.FOOTBALL_COMMENTARY, Path.GETSINGLE_V1)
    open val TEAM_FILTERS_URL = url(Prefix.FOOTBALL_FILTERS, Path.FILTERS_V2)
    open val LEAGUE_TABLE_URL = url(Prefix.FOOTBALL_LEAGUE_TABLES, Path.OPTA_V1)
    open val FEATURED_MATCH_URL = url(Prefix.FOOTBALL_MATCHES, Path.FEATUREDMATCH_V2)
    /**
     * The placeholders here come in the order teamID then seasonID, while MATCH_CENTRE_V2 below
     * uses seasonID, teamID, matchID. Callers have to fill them by name, not by position.
     */
    open val MATCHES_BY_TEAM_AND_SEASON = url(Prefix.FOOTBALL_MATCHES, Path.MATCHES_TEAM_SEASON_V2)
    open val MATCHES_TEAMS_URL = url(Prefix.FOOTBALL_MATCHES, Path.OPTA_FILTERS_V2)
    open val TODAYS_GAMES_URL = url(Prefix.FOOTBALL_MATCHES, Path.OPTA_FIXTURESSAMEDAY_V2)
    open val FIXTURE_SINGLE_URL = url(Prefix.FOOTBALL_MATCHES, Path.OPTA_GETSINGLE_V2)
    open val MATCHES_UPCOMING = url(Prefix.FOOTBALL_MATCHES, Path.OPTA_GETUPCOMING_V2)
    open val LAST_RESULTS = url(Prefix.FOOTBALL_MATCHES, Path.OPTA_GETLASTRESULTS_V2)
    open val FIXTURES_LIST_URL = url(Prefix.FOOTBALL_MATCHES, Path.OPTA_V2)
    open val PREVIOUS = url(Prefix.FOOTBALL_MATCHES, Path.OPTA_GETPREVIOUS_V2)
    open val MATCH_CENTRE_V2 = url(Prefix.FOOTBALL_MATCHES, Path.MATCH_CENTRE)

    open val MATCH_CENTRE_COMMENTARY = url(Prefix.FOOTBALL_MATCH_CENTRE, Path.MATCH_CENTRE_COMMENTARY)
    open val PLAYER_GET_SINGLE_URL = url(Prefix.FOOTBALL_PLAYERS, Path.OPTA_GETSINGLE_V1)
    open val SQUADS_BASIC = url(Prefix.FOOTBALL_TEAMS, Path.SQUADS_OPTA_BASIC_V2)
    open val SQUAD_BY_POS_URL = url(Prefix.FOOTBALL_TEAMS, Path.SQUADS_OPTA_V2)
    open val SQUADS_BY_TEAM = url(Prefix.FOOTBALL_TEAMS, Path.SQUADS_V2)
    open val HOME_PAGE_SPONSORS_API = url(Prefix.CMS, Path.HOMEPAGE_V1)
    open val NEWS_API_SEARCH = url(Prefix.CMS_NEWS, Path.SEARCH_V2)
    /**
     * Unlike the web prefixes, this host sits under "cms.admin.gc.", and its route
     * "/live/register" has no version segment.
     */
    open val PUSH_TOKEN_REGISTRATION = url(Prefix.FCM_DEVICE_CHECK, Path.LIVE_REGISTER)

    open val AD_SLOTS_API = url(Prefix.CMS_ADVERTISING, Path.SLOTS_V2)
    open val LOANED_OUT_PLAYERS_API = url(Prefix.FOOTBALL_TEAMS, Path.LOANED_OUT_PLAYERS_TEAM_V2)

    /**
     * The route is "/v2/users/{ssoID}", so the user id goes into an {ssoID} placeholder.
     */
    open val USER_SEGMENT = url(Prefix.SEGMENTS, Path.V2_BY_USER_ID)

    // PDC
    open val PDC_TOURNAMENTS_API = url(Prefix.PDC_TOURNAMENTS, Path.CALENDAR_V2)
    open val PDC_TOURNAMENT_BY_ID_API = url(Prefix.PDC_TOURNAMENTS, Path.V2_BY_TOURNAMENT_ID)
    open val PDC_RANKINGS_API = url(Prefix.PDC_RANKINGS, Path.V2)
    open val PDC_RANKINGS_BY_ID_API = url(Prefix.PDC_RANKINGS, Path.V2_BY_RANKING_ID)
    open val PDC_PARTICIPANTS_API = url(Prefix.PDC_PARTICIPANTS, Path.V2)
    open val PDC_PARTICIPANT_BY_ID_API = url(Prefix.PDC_PARTICIPANTS, Path.V2_BY_PARTICIPANT_ID)
    /**
     * This route has two placeholders, {participantID_A} and {participantID_B}, around the "/h2h/"
     * segment.
     */
    open val PDC_PARTICIPANTS_H2H_API = url(Prefix.PDC_PARTICIPANTS, Path.V2_HEAD_TO_HEAD)
    open val PDC_SINGLE_FIXTURE_API = url(Prefix.PDC_FIXTURES, Path.V2_BY_FIXTURE_ID)
    open val PDC_EVENT_TAKEOVER = url(Prefix.PDC_TOURNAMENTS,Path.V2_MATCH_TAKEOVER)
    open val PDC_FIXTURE_TIMELINE_API = url(Prefix.PDC_FIXTURES, Path.V2_BY_FIXTURE_ID_TIMELINE)

    // Rugby League APIs
    open val RUGBY_LEAGUE_ALL_COMPETITIONS = url(Prefix.RUGBY_LEAGUE_COMPETITIONS, Path.V2)
    open val RUGBY_LEAGUE_SINGLE_COMPETITIONS = url(Prefix.RUGBY_LEAGUE_COMPETITIONS, Path.V2_SINGLE_COMPETITION)
    open val RUGBY_LEAGUE_SINGLE_COMPETITIONS_SEASON = url(Prefix.RUGBY_LEAGUE_COMPETITIONS, Path.V2_SINGLE_COMPETITION_SEASON)
    open val RUGBY_LEAGUE_ALL_TEAMS = url(Prefix.RUGBY_LEAGUE_TEAM_PARTICIPANTS, Path.V2)
    open val RUGBY_LEAGUE_SINGLE_TEAM_PARTICIPANTS = url(Prefix.RUGBY_LEAGUE_TEAM_PARTICIPANTS, Path.V2_SINGLE_TEAM_PARTICIPANTS)
    open val RUGBY_LEAGUE_CLIENT_DEFAULTS_URL = url(Prefix.RUGBY_LEAGUE_CLIENT_DEFAULTS, Path.V2)
    /**
     * Uses the plain Path.V2 route, so the address ends "/v2/" with no team placeholder in it.
     */
    open val RUGBY_LEAGUE_TEAM_FIXTURES = url(Prefix.RUGBY_LEAGUE_FIXTURES, Path.V2)
    open val RUGBY_LEAGUE_TEAM_SINGLE_FIXTURE = url(Prefix.RUGBY_LEAGUE_FIXTURES, Path.V2_BY_FIXTURE_ID)
    open val RUGBY_LEAGUE_TEAM_STATS = url(Prefix.RUGBY_LEAGUE_FIXTURES, Path.V2_TEAM_STATS)
    open val RUGBY_LEAGUE_TEAM_EVENTS = url(Prefix.RUGBY_LEAGUE_FIXTURES, Path.V2_TEAM_EVENTS)
    open val RUGBY_LEAGUE_FIXTURE_COMMENTARY = url(Prefix.RUGBY_LEAGUE_FIXTURES, Path.V2_TEAM_COMMENTARY)
    /**
     * V2_SEASON_STANDINGS carries its own query, so this address holds one placeholder in the path
     * and one after "?seasonID=".
     */
    open val RUGBY_LEAGUE_STANDINGS = url(Prefix.RUGBY_LEAGUE_COMPETITIONS, Path.V2_SEASON_STANDINGS)
    open val RUGBY_LEAGUE_FIXTURE_PARTICIPANTS = url(Prefix.RUGBY_LEAGUE_FIXTURES, Path.V2_FIXTURE_PARTICIPANTS)

    /**
     * Subdomain prefixes placed in front of the base domain.
     */
    internal enum class Prefix(val string: String) {
        // Every entry ends in a dot, so host() joins it straight onto GC_API_BASE_URL. The base
        // must therefore be a bare domain with no scheme and no leading dot, or the host comes out
        // malformed.
        CMS("cms.web.gc."),
        CMS_ADVERTISING("advertising.cms.web.gc."),
        CMS_ADVERTS("adverts.cms.web.gc."),
        CMS_AGGREGATED_FEED("aggregated-feed.cms.web.gc."),
        CMS_APPCONTENT("appcontent.cms.web.gc."),
        CMS_CALENDAR("calendar.web.gc."),
        CMS_CLIENT_SETTINGS("client-settings.cms.web.gc."),
        CMS_CONFIG("config.cms.web.gc."),
        CMS_COUNTRIES("countries.cms.web.gc."),
        CMS_DOCUMENTS("documents.cms.web.gc."),
        CMS_EXPERIMENTS("experiments.cms.web.gc."),
        CMS_FATHOM("fathom.cms.web.gc."),
        CMS_FORMS("forms.cms.web.gc."),
        CMS_GLOBAL_VARIABLES("global-variables.cms.web.gc."),
        CMS_LIVE_BLOG("live-blog.cms.web.gc."),
        CMS_MAPS("maps.cms.web.gc."),
        CMS_MEDIA("media.cms.web.gc."),
        CMS_NEWS("news.cms.web.gc."),
        CMS_ORGANISATIONS("organisations.cms.web.gc."),
        CMS_PAGE_TEMPLATES("page-templates.cms.web.gc."),
        CMS_PAGES("pages.cms.web.gc."),
        CMS_PROMO_OVERLAYS("promo-overlays.cms.web.gc."),
        CMS_REWARDS("rewards.cms.web.gc."),
        CMS_SEARCH("search.cms.web.gc."),
        CMS_SHARE_PRICE("share-price.cms.web.gc."),
        CMS_SPONSORS("sponsors.cms.web.gc."),
        CMS_SSO("sso.cms.web.gc."),
        CMS_VIDEOS("videos.cms.web.gc."),
        CMS_STREAMLINE("streamline.web.gc."),
        STREAMLINE_SOCKET("streamline.socket.web.gc."),
        CMS_YOUTUBE("youtube.cms.web.gc."),
        FOOTBALL_COMMENTARY("commentary.football.web.gc."),
        FOOTBALL_COMPETITIONS("competitions.football.web.gc."),
        FOOTBALL_CUSTOMLEAGUEDATA("customleaguedata.football.web.gc."),
        FOOTBALL_FILTERS("filters.football.web.gc."),
        FOOTBALL_LEAGUE_TABLES("league-tables.football.web.gc."),
        FOOTBALL_MATCH_DATA("match-data.football.web.gc."),
        FOOTBALL_MATCHDAYTAKEOVER("matchdaytakeover.football.web.gc."),
        FOOTBALL_MATCHES("matches.football.web.gc."),
        FOOTBALL_MATCH_CENTRE("match-centre.football.web.gc."),
        FOOTBALL_MULTI_CLUB_PUSH("multi-club-push.football.web.gc."),
        FOOTBALL_PLAYERS("players.football.web.gc."),
        FOOTBALL_SEASONS("seasons.football.web.gc."),
        FOOTBALL_STATS("stats.football.web.gc."),
        FOOTBALL_TEAMS("teams.football.web.gc."),
        FOOTBALL_VENUES("venues.football.web.gc."),
        SNOOKER_MATCHES("matches.snooker.web.gc."),
        SNOOKER_PLAYERS("players.snooker.web.gc."),
        SNOOKER_RANKINGS("rankings.snooker.web.gc."),
        SNOOKER_SEASONS("seasons.snooker.web.gc."),
        SNOOKER_TOURNAMENTS("tournaments.snooker.web.gc."),
        FCM_DEVICE_CHECK("fcmdevicecheck.cms.admin.gc."),
        SEGMENTS("segments.web.gc."),

        //PDC
        PDC_TOURNAMENTS("tournaments.darts.web.gc."),
        PDC_RANKINGS("rankings.darts.web.gc."),
        PDC_PARTICIPANTS("participants.darts.web.gc."),
        PDC_FIXTURES("fixtures.darts.web.gc."),

        // Rugby league
        RUGBY_LEAGUE_COMPETITIONS("competitions.rugbyleague.web.gc."),
        RUGBY_LEAGUE_TEAM_PARTICIPANTS("teams.rugbyleague.web.gc."),
        RUGBY_LEAGUE_CLIENT_DEFAULTS("client-team-defaults.rugbyleague.web.gc."),
        RUGBY_LEAGUE_FIXTURES("fixtures.rugbyleague.web.gc.")
        // The semicolon ends the entry list; Kotlin requires it before an enum declares members.
        ;

        // Returns the raw subdomain, so string templates and concatenation yield the text, not the
        // constant name. url() reads .string directly and does not rely on this.
        override fun toString(): String {
            return string
        }
    }

    /**
     * Paths appended after the base domain.
     */
    internal enum class Path(val string: String) {
        /**
         * An empty route, so an address built from it ends right at the base domain.
         */
        NONE(""),
        ADVERTS_V1("/v1/adverts"),
        AGGREGATED_FEED_V2("/v2/aggregated-feed"),
        ARCHIVE_V1("/v1/archive"),
        BREADCRUMB_V1("/v1/breadcrumb"),
        BREAKING_V1("/v1/breaking"),
        BROADCASTERS_V2("/v2/broadcasters"),
        BYFULLPATH_V1("/v1/byfullpath"),
        BYSLUG_V1("/v1/byslug"),
        /**
         * Segments in braces are kept verbatim; nothing in this class substitutes them.
         */
        CATEGORIES_BY_ID_V2("/v2/categories/{categoryID}"),
        CATEGORIES_INAPP_V1("/v1/categories/inapp"),
        CATEGORIES_ONSITE_V1("/v1/categories/onsite"),
        CATEGORIES_V1("/v1/categories"),
        CATEGORIES_V2("/v2/categories"),
        COMPETITIONS_V2("/v2/competitions"),
        CONFIG_V2("/v2/config"),
        CONTENT_V2("/v2/content"),
        COUNTRIES_V1("/v1/countries"),
        CURRENT_V2("/v2/current"),
        CALENDAR_V2("/v2/calendar"),
        DATA_V1("/v1/data"),
        DOCUMENTS_BY_ID_V2("/v2/documents/{documentID}"),
        ECOMMERCELINKS_V1("/v1/ecommercelinks"),
        FEATURED_V1("/v1/featured"),
        FEATUREDMATCH_V2("/v2/featuredmatch"),
        FEED_V2("/v2/feed"),
        FILTERS_V2("/v2/filters"),
        FLAT_V1("/v1/flat"),
        FOOTERSPONSORS_V1("/v1/footersponsors"),
        GET_V1("/v1/get"),
        GETSINGLE_V1("/v1/getsingle"),
        HOMEPAGE_V1("/v1/homepage"),
        HOMEPAGETAKEOVER_V1("/v1/homepagetakeover"),
        LEAGUETABLES_V1("/v1/leaguetables"),
        LEAGUETABLES_CUSTOM_V1("/v1/leaguetables/{customLeagueTableID}"),
        LEAGUE_TABLES_V2("/v2/league-tables"),
        LEAGUE_TABLES_SEASON_COMPETITIOBN_V2("/v2/league-tables/{seasonID}/{competitionID}"),
        LEAGUE_TABLE_ROUNDS_V2("/v2/league-table-rounds"),
        LIVE_V2("/v2/live"),
        LOANED_OUT_PLAYERS_TEAM_V2("/v2/loaned-out-players/team/{teamID}"),
        MAPS_V2("/v2/maps/{mapID}"),
        MATCHANDCOMMENTARY_V1("/v1/matchandcommentary"),
        MATCHDAYTAKEOVER_V2("/v2/matchdaytakeover"),
        MATCHES_V2("/v2/matches"),
        MATCHES_FIRSTLAST_V2("/v2/matches/firstlast"),
        MATCHES_LIVETODAY_V2("/v2/matches/livetoday"),
        MATCHES_MATCH_ID_V2("/v2/matches/{matchID}"),
        MATCHES_TEAM_SEASON_V2("/v2/matches/{teamID}/{seasonID}"),
        MATCH_CENTRE("/v2/matches/{seasonID}/{teamID}/{matchID}"),
        MATCH_CENTRE_COMMENTARY("/v2/commentary/{seasonID}/{teamID}/{matchID}"),
        MEMBERSHIPS_V2("/v2/memberships"),
        MEMBERSHIPS_BY_ID_V2("/v2/memberships/{membershipID}"),
        MOTM_V1("/v1/motm"),
        MOTM_VOTE_V1("/v1/motm/vote"),
        NAVIGATIONS_V1("/v1/navigations"),
        NAVIGATIONS_BY_ID_V1("/v1/navigations/{navigationID}"),
        OPTA_V1("/v1/opta"),
        OPTA_V2("/v2/opta"),
        OPTAVENUE_ID_V1("/v1/opta/{venueID}"),
        OPTA_COMPETITION_ID_V1("/v1/opta/{competitionID}"),
        OPTA_FILTERS_V2("/v2/opta/filters"),
        OPTA_FIXTURESSAMEDAY_V2("/v2/opta/fixturessameday"),
        OPTA_GETLASTRESULTS_V2("/v2/opta/getlastresults"),
        OPTA_GETPREVIOUS_V2("/v2/opta/getprevious"),
        OPTA_GETSINGLE_V1("/v1/opta/getsingle"),
        OPTA_GETSINGLE_V2("/v2/opta/getsingle"),
        OPTA_GETSINGLEDETAILS_V2("/v2/opta/getsingledetails"),
        OPTA_GETUPCOMING_V2("/v2/opta/getupcoming"),
        OPTA_MINI_V1("/v1/opta/mini"),
        OPTA_PREVIOUSOPPONENTS_V2("/v2/opta/previousopponents"),
        OPTA_SEASON_ID_V1("/v1/opta/{seasonID}"),
        ORGANISATIONS_V1("/v1/organisations"),
        ORGANISATIONS_ORG_ID_V1("/v1/organisations/{organisationID}"),
        ORGANISATIONTYPES_V1("/v1/organisationtypes"),
        ORGANISATIONTYPES_ORG_TYPE_ID_V1("/v1/organisationtypes/{organisationTypeID}"),
        PEERS_V1("/v1/peers"),
        PREVIEW_V1("/v1/preview/{postID}"),
        PROMO_OVERLAYS_V1("/v1/promo-overlays"),
        PROPERTY_V2("/v2/{propertyID}"),
        REVERSECACHE_V1("/v1/reversecache"),
        REWARDS_V2("/v2/rewards"),
        SEARCH_V1("/v1/search"),
        SEARCH_V2("/v2/search"),
        SEASONS_V2("/v2/seasons"),
        SECTIONS_V1("/v1/sections"),
        SECTIONS_SPONSORS_V1("/v1/sections/sponsors"),
        SECTIONS_SPONSORS_ALL_V1("/v1/sections/sponsors/all"),
        SLOTS_V2("/v2/slots/{advertSlotID}"),
        SQUADS_V2("/v2/squads/{teamID}"),
        SQUADS_OPTA_V2("/v2/squads/opta"),
        SQUADS_OPTA_BASIC_V2("/v2/squads/opta/basic"),
        STATS_MATCH_MATCH_ID_V2("/v2/stats/match/{matchID}"),
        STATS_PLAYERS_SEASON_COMPETITION_ID_V2("/v2/stats/players/{seasonID}/{competitionID}"),
        STATS_PLAYERS_SEASON_ID_V2("/v2/stats/players/{seasonID}"),
        STATS_TEAMS_SEASON_COMPETITION_V2("/v2/stats/teams/{seasonID}/{competitionID}"),
        STATS_TEAMS_SEASON_ID_V2("/v2/stats/teams/{seasonID}"),
        TEAMS_V2("/v2/teams"),
        TICKETINGLINKS_V1("/v1/ticketinglinks"),
        TOP_V2("/v2/top/{teamID}/{seasonID}"),
        TOPICS_V1("/v1/topics"),
        YOUTUBE_V1("/v1/youtube"),

        // long form/end points
        V1("/v1/"),
        V1_BY_MEDIA_LIBRARY_ID("/v1/{mediaLibraryID}"),
        V1_BY_POST_ID("/v1/{postID}"),
        /**
         * Only V1 and V2 end in a trailing slash; the other routes in this enum do not.
         */
        V2("/v2/"),
        V2_BY_ADVERT_ID("/v2/{advertID}"),
        V2_BY_BLOG_ID("/v2/{blogID}"),
        V2_BY_CONFIG_ID("/v2/{configID}"),
        V2_BY_MATCH_ID("/v2/{matchID}"),
        V2_BY_PAGETEMPLATE_ID("/v2/{pageTemplateID}"),
        V2_BY_PLAYER_ID("/v2/{playerID}"),
        V2_BY_SSO_ID("/v2/{ssoID}"),
        V2_BY_TEAM_ID("/v2/{teamID}"),
        V2_BY_TOURNAMENT_ID("/v2/{tournamentID}"),
        V2_BY_TOURNAMENT_ID_DRAWS("/v2/{tournamentID}/draws"),
        /**
         * The only route in this enum that has no version segment.
         */
        LIVE_REGISTER("/live/register"),
        V2_BY_USER_ID("/v2/users/{ssoID}"),
        V2_BY_RANKING_ID("/v2/{rankingID}"),
        V2_BY_PARTICIPANT_ID("/v2/{participantID}"),
        V2_HEAD_TO_HEAD("/v2/{participantID_A}/h2h/{participantID_B}"),
        V2_BY_FIXTURE_ID("/v2/{fixtureID}"),
        V2_BY_FIXTURE_ID_TIMELINE("/v2/{fixtureID}/timeline"),
        V2_MATCH_TAKEOVER("/v2/takeovers"),
        ADVERT_SLOTS_V2("/v2/adverts/slots"),
        CONTENT_BY_ID_V2("/v2/content/{contentID}"),
        PLAYLISTS_V2("/v2/playlists"),
        PLAYLIST_BY_ID("/v2/playlists/{playlistID}"),
        USER_ENTITLEMENT_BY_ID("/v2/users/entitlements/{userId}"),
        SESSION_CHECK_V2("/v2/session/check"),
        SCHEDULER_V2("/v2/scheduler"),
        STREAM_BY_ID("/v2/streams/{assetID}"),
        SEARCH_VIDEOS_V2("/v2/search/videos"),
        VIDEO_BY_ID("/v2/videos/{videoId}"),
        V2_SINGLE_COMPETITION("/v2/{competitionID}"),
        V2_SINGLE_COMPETITION_SEASON("/v2/{competitionID}/seasons"),
        V2_SINGLE_TEAM_PARTICIPANTS("/v2/{teamId}/participants"),
        V2_TEAM_FIXTURES("/v2/?{teamId}"),
        /**
         * The only route here that embeds a query string, so anything appended to it has to start
         * with "&".
         */
        V2_SEASON_STANDINGS("/v2/{competitionID}/standings?seasonID={seasonID}"),
        V2_TEAM_STATS("/v2/{fixtureID}/teams/stats"),
        V2_TEAM_EVENTS("/v2/{fixtureID}/events"),
        V2_TEAM_COMMENTARY("/v2/{fixtureID}/commentary"),
        /**
         * The semicolon separates the last entry from the members that follow.
         */
        V2_FIXTURE_PARTICIPANTS("/v2/{fixtureID}/participants");

        /**
         * url() depends on this override. `host(...) + path` calls String.plus(Any?), which
         * converts path with toString(). Without the override the address would end in the
         * constant name, such as "LIVE_V2", instead of "/v2/live".
         */
        override fun toString(): String {
            return string
        }
    }

    internal fun url(prefix: Prefix, path: Path) = host(prefix.string) + path

    /**
     * Takes a plain String, so callers such as IMAGE_HANDLER_URL can pass a prefix with no Prefix
     * entry. The non-null branch ignores GC_API_BASE_URL and PROTOCOL, and removeSuffix drops at
     * most one trailing dot. An empty prefix yields O + "/".
     */
    private fun host(prefix: String) =
        if (STAND_IN_ORIGIN == null) PROTOCOL + prefix + GC_API_BASE_URL
        else STAND_IN_ORIGIN + "/" + prefix.removeSuffix(".")
}
