/*
 * Maps each notification topic to a lookup key, a display label, a default flag, a settings switch
 * view id and a section heading. A topic can be found either from its key, compared without regard
 * to case, or from its switch id. This lets a settings screen turn a toggled switch or a stored
 * key back into its topic.
 */
package io.velbetia.gamechanger.constants

import io.velbetia.gamechanger.R

import javax.annotation.Resource

/**
 * The section parameter holds one of the TopicSection string constants rather than a TopicSection
 * instance. Every entry listed here is marked default.
 */
enum class TopicEnum constructor(
    val name_: String, private val displayName: String,
    val isDefault: Boolean, @field:Resource val buttonId: Int, val section: String) {

    LINEUPS("lineups", "Lineups", true, R.id.notification_switch_lineups, TopicSection.MATCH_EVENTS),
    KICK_OFF("kick_off", "Kick Off", true, R.id.notification_switch_kick_off, TopicSection.MATCH_EVENTS),
    GOALS("goals", "Goals", true, R.id.notification_switch_goals, TopicSection.MATCH_EVENTS),
    HALF_TIME("half_time", "Half Time", true, R.id.notification_switch_half_time, TopicSection.MATCH_EVENTS),
    FULL_TIME("full_time", "Full Time", true, R.id.notification_switch_full_time, TopicSection.MATCH_EVENTS),
    EXTRA_TIME("extra_time", "Extra Time", true, R.id.notification_switch_extra_time, TopicSection.MATCH_EVENTS),

    // Gamechanger general settings
    GC_BREAKING_NEWS("breaking_news", "Breaking News", true, R.id.notification_topic_breaking_news_switch, TopicSection.GC_BREAKING_NEWS),
    GC_IMPORTANT_UPDATES("important_updates", "Important News", true, R.id.notification_topic_important_updates_switch, TopicSection.GC_IMPORTANT_UPDATES),
    GC_OFFERS("offers", "Offers", true, R.id.notification_topic_offers_switch, TopicSection.GC_OFFERS),
    GC_TICKET_INFO("ticket_info", "Ticket Info", true, R.id.notification_ticket_info_switch, TopicSection.GC_TICKET_INFO);

    /**
     * Only the companion constants are used by the entries. OFFERS and GC_OFFERS hold the same
     * text, so comparing section strings alone cannot tell those two headings apart.
     */
    class TopicSection(val section: String) {
        companion object {
            const val MATCH_EVENTS = "Match Events"
            const val NEWS = "News"
            const val TICKETING = "Ticketing"
            const val CORPORATE_MEMBER = "Corporate Member"
            const val OFFICIAL_MEMBER = "Official Member"
            const val SEASON_TICKET_HOLDER = "Season Ticket Holder"
            const val OFFERS = "Offers"
            const val VOTES = "Votes"
            const val COMPETITIONS = "Competitions"
            const val GC_BREAKING_NEWS = "Breaking News"
            const val GC_IMPORTANT_UPDATES = "Important Updates"
            const val GC_OFFERS = "Offers"
            const val GC_TICKET_INFO = "Ticket Info"
        }
    }

    companion object {
        @JvmStatic
        fun getTopic(name: String): TopicEnum? {
            // Both sides are lowercased before comparing, so "GOALS" or "Goals" both return GOALS.
            // The first match wins, and an unknown key gives null.
            return TopicEnum.entries.find { c -> name.lowercase() == c.name_.lowercase() }
        }

        @JvmStatic
        fun getTopicById(buttonId: Int): TopicEnum? {
            // Returns the first entry whose switch id equals buttonId, or null for an id that no
            // entry uses.
            return TopicEnum.entries.find { c -> c.buttonId == buttonId }
        }
    }
}
