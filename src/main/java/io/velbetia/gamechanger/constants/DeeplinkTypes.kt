/*
 * Stores an Int type, while the companion holds the String labels for the deeplink kinds: Web,
 * News, Video, Judo, Match and Streamline.
 */
package io.velbetia.gamechanger.constants

class DeeplinkTypes (type: Int) {
    val type : Int

   companion object {
       const val DEEPLINK_WEB = "Web"
       const val DEEPLINK_NEWS_ARTICLE = "News"
       const val DEEPLINK_VIDEO = "Video"
       const val DEEPLINK_JUDO = "Judo"
       const val DEEPLINK_MATCH_CENTRE = "Match"
       const val DEEPLINK_STREAMLINE_VIDEO = "Streamline"
    }

    init {
        this.type = type
    }
}
