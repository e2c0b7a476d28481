package com.torsano.ui.common

import android.net.Uri

/**
 * The kinds of Storyteller deep links and the ids they carry.
 *
 * Every link starts either with an app scheme and the host `open` (`myapp://open/…`) or with an
 * https host followed by the segment `open` (`https://host/open/…`); an https link therefore has
 * one more leading path segment than the same app-scheme link:
 * - story / page: `…/open/<storyId>` and `…/open/<storyId>/<pageId>`; story link: `…/open/stories/<storyLinkId>`
 * - clip collection: `…/open/clips/<clipId>?collectionId=<id>&categoryId=<id>` (clip and category optional)
 * - sheet: `…/open/sheet/<sheetId>`
 * - legacy category: `myapp://category/<categoryName>` (also `…/open/category/<categoryName>`)
 */
internal object DeepLinkPatterns {

    private const val APP_SCHEME = "[a-zA-Z][a-zA-Z0-9+.\\-]*://open"
    private const val HTTPS = "https://[^/?#]+/open"
    private const val PREFIX = "(?:$HTTPS|$APP_SCHEME)"
    private const val SEGMENT = "[^/?#]+"
    private const val TAIL = "/?(?:[?#].*)?"

    val storytellerLink: Regex = Regex("^$PREFIX(?:/stories)?/$SEGMENT(?:/$SEGMENT)?$TAIL$")

    val clipCollectionLink: Regex = Regex("^$PREFIX/clips(?:/$SEGMENT)?$TAIL$")

    val legacyCategoryLink: Regex =
        Regex("^(?:[a-zA-Z][a-zA-Z0-9+.\\-]*://|$HTTPS/)(?:open/)?category(?:/$SEGMENT)?$TAIL$")

    val sheetLink: Regex = Regex("^$PREFIX/sheet/$SEGMENT$TAIL$")

    /**
     * A story id: a UUID in its 8-4-4-4-12 form.
     */
    val idPattern: Regex =
        Regex("^[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}$")

    /**
     * A story id written as 32 hex digits without dashes.
     */
    val alternateIdPattern: Regex = Regex("^[0-9a-fA-F]{32}$")

    /**
     * The link as a [Uri], or null when it cannot be parsed.
     */
    fun parseUri(link: String): Uri? = try {
        Uri.parse(link)
    } catch (e: Exception) {
        null
    }

    fun isTrue(value: Boolean?): Boolean = value == true
}
