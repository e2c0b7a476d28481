/*
 * Collects string constants used as keys and values, among them JWT claim names, OAuth token field
 * names, MIME types and file extensions. Every member is a const val, so its text is copied into
 * each use site at compile time. Keys are compared as exact strings, so case and punctuation must
 * stay exactly as written.
 */
package io.velbetia.gamechanger.utils

object AttrConstants {
    const val SIGNED = "signed"
    const val JWT = "JWT"
    const val TWITTER_URL = "https://twitter.com"
    /**
     * Ends with a slash, so a relative path can be appended without adding one.
     */
    const val LOCAL_HOST = "http://localhost/"
    const val TITLE = "title"
    const val URI = "uri"
    /**
     * CATEGORY_CAPS and CATEGORY differ only in case, so any exact comparison or map lookup treats
     * them as different keys.
     */
    const val CATEGORY_CAPS = "Category"
    const val SUCCESS = "success"
    /**
     * A single value that joins a field name and a direction with a colon.
     */
    const val PUBLISHDATETIMEDESC = "publishedDateTime:desc"
    /**
     * PAGE_NUMBER and PAGE_DOT_NUMBER, like the two size keys below, hold different strings, one
     * camelCase and one dotted. One cannot stand in where the other is expected.
     */
    const val PAGE_NUMBER = "pageNumber"
    const val PAGE_DOT_NUMBER = "page.number"
    const val PAGE_SIZE = "pageSize"
    const val PAGE_DOT_SIZE = "page.size"
    const val SEASON_ENDED = "seasonEnded"
    const val IS_HOME = "isHome"
    const val COMPETITION = "competition"
    const val MATCH_ID = "matchID"
    const val EMBED = "embed"
    /**
     * The PROMO_ and NEWS_ values use capitalised words joined by underscores, unlike the
     * camelCase keys around them.
     */
    const val PROMO_SELECTED = "Promo_Selected"
    const val PROMO_LOCATION = "Promo_Location"
    const val PROMO_TITLE = "Promo_Title"
    const val PROMO_LINK = "Promo_Link"
    /**
     * sub, aud and exp are the registered JWT claim names for subject, audience and expiry, and
     * must match them exactly.
     */
    const val SUB = "sub"
    const val HOME = "Home"
    const val AWAY = "Away"
    const val DEFAULT = "default"
    const val THEME = "theme"
    const val DARK = "dark"
    const val CUSTOM = "custom"
    const val SHOW_CUSTOM = "showCustom"
    const val MEDIA_LIBRARY_KEY = "mediaLibraryKey"
    const val THREADS = "threads"
    const val EXP = "exp"
    const val SUBTITLE = "subtitle"
    const val URL = "url"
    /**
     * Standard MIME type strings; APPLICATION_JSON further down belongs with them.
     */
    const val IMG_PNG = "image/png"
    const val TEXT_HTML = "text/html"
    const val TEXT_PLAIN = "text/plain"
    const val PAGE_SLUG = "PAGE_SLUG"

    /**
     * Each extension includes the leading dot, so it can be appended directly to a base file name.
     */
    const val PNG = ".png"
    const val PDF = ".pdf"
    const val DOCX = ".docx"

    const val USER_ID = "userID"
    const val CODE = "code"
    const val ORDER_POSITION = "orderPosition"
    /**
     * refresh_token, id_token, token_type, expires_in, access_token, grant_type and client_id are
     * the snake_case field names used in OAuth 2.0 and OpenID Connect token exchanges.
     */
    const val REFRESH_TOKEN = "refresh_token"
    const val ID_TOKEN = "id_token"
    const val TOKEN_TYPE = "token_type"
    const val EXPIRES_IN = "expires_in"
    const val AUD = "aud"
    /**
     * email, given_name and family_name match the standard OpenID Connect claim names.
     */
    const val EMAIL = "email"
    const val GIVEN_NAME = "given_name"
    const val FAMILY_NAME = "family_name"
    const val CATEGORY = "category"
    const val ID = "id"
    const val DATA = "data"
    const val VALUE = "value"
    const val NAME = "name"
    const val ATTRIBUTES = "attributes"
    const val LINK = "link"
    const val TYPE = "type"
    const val CLUB = "club"
    const val POST_CATEGORY = "postCategory"
    const val LOCATION = "location"
    const val POST_SLUG = "postSlug"
    const val NEWS_TITLE = "News_Title"
    const val NEWS_ID = "News_ID"
    const val HERO = "hero"
    const val HERO_MODE = "heroMode"
    const val POSITION = "position"
    const val PLAYER_ID = "playerID"
    const val SCOPE = "scope"
    const val PAGE = "page"
    const val MEMBER = "member"
    const val FIRSTNAME = "firstName"
    const val LASTNAME = "lastName"
    const val IMAGE = "image"
    const val DESCRIPTION = "description"
    const val TOKEN = "token"
    const val RESULT = "result"
    const val MESSAGE = "message"
    const val COMPETITION_ID = "competitionID"
    const val SEASON_ID = "seasonID"
    const val PAID = "paid"
    const val FREE = "free"
    const val TAB_TYPE = "tabType"
    const val START = "start"
    const val MATCH_STATUS = "matchStatus"
    const val BODY = "body"
    const val VARIANT = "variant"
    const val CATEGORIES = "categories"
    const val CONTENT = "content"
    const val STATUS = "status"

    const val TEXT = "text"
    const val HOME_TEAM_CREST = "homeTeamCrest"
    const val AWAY_TEAM_CREST = "awayTeamCrest"
    const val CUSTOM_THUMBNAIL = "customThumbnail"
    const val FEATURED = "featured"
    const val TIME = "time"
    const val ROTATION = "rotation"
    const val DETAIL = "detail"
    const val FIELDS = "fields"
    /**
     * This is the four-letter text "null", for matching strings equal to that word. It is not
     * Kotlin null and never equals it.
     */
    const val NULL = "null"
    const val LABEL = "label"
    const val VALUES = "values"
    const val CLIENT_MATCHES = "clientMatches"

    const val DEEPLINK_TYPE = "DEEPLINK_TYPE"
    const val VIDEO_ID = "videoID"

    const val COUNTRY = "country"

    const val ACCOUNT_LOGO = "account_logo"

    const val PATH = "path"
    const val FORM = "form"

    const val ACCESS_TOKEN = "access_token"
    const val GRANT_TYPE = "grant_type"

    const val CLIENT_ID = "client_id"
    const val QUESTION = "question"

    /**
     * Dotted names that share the tagData prefix.
     */
    const val TAGDATA_FIXTURES = "tagData.fixtures"
    const val TAGDATA_TAGS = "tagData.tags"
    const val TAGDATA_SEARCHTAGS = "tagData.searchTags"

    const val FROM = "from"
    const val TO = "to"
    const val FIXTURE = "fixture"
    const val FORM_ID = "formID"

    const val PLAYER_IDS = "playerIDs"
    const val FORMATION = "formation"
    const val VIDEOS = "videos"
    const val STYLE = "style"

    const val NEWS_CATEGORY_ID = "newsCategoryID"
    const val SEARCH_STRING = "searchString"
    const val TEAM_ID = "teamID"
    const val PLAYER = "player"
    const val QUERY = "query"
    const val ELAPSED = "elapsed"

    const val FULLPATH = "fullPath"
    const val SEASON = "season"
    const val TEAMNAME = "teamName"
    const val FORENAME = "forename"
    const val SURNAME = "surname"
    const val TEAMS = "teams"
    const val TEAMCREST = "teamCrest"

    const val SHOT_HISTORY = "shotHistory"
    const val CREATED_AT = "createdAt"
    const val UPDATED_AT = "updatedAt"

    // Content Type
    const val APPLICATION_JSON = "application/json"

    const val DELAY = "delay"

    const val IMAGE_KEY = "imageKey"

    const val SELECTED_FEATURED_VIDEOS = "selectedFeaturedVideos"

    const val ACCORDIAN_TITLE = "accordionTitle"
    const val ACTIVE = "active"
    const val BACKGROUND_IMAGE = "backgroundImage"
    const val BUTTON_LINK = "buttonLink"
    const val BUTTON_TEXT = "buttonText"
    const val DATE = "date"
    const val FACEBOOK = "facebook"
    const val FREEMIUM = "freemium"
    const val HEIGHT = "height"
    const val INSTAGRAM = "instagram"
    const val INTENT = "intent"
    /**
     * Like PAGE_SLUG and DEEPLINK_TYPE, this value is identical to its own upper-case name.
     */
    const val PROMO_OVERLAY = "PROMO_OVERLAY"
    const val PUBLICATION_DATA = "publicationData"
    const val SORT = "sort"
    const val TIKTOK = "tiktok"
    const val TWITTER = "twitter"
    const val WIDTH = "width"
}
