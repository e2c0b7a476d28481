/*
 * Groups fixed slot identifier strings, of the kind AdvertsViewModel takes as its slotID.
 */
package io.velbetia.gamechanger.adverts

object AdvertSlots {
    val MATCH_LIST = "match_overview_advert"
    val MATCH_CENTRE = "match_centre_advert"
    val HOME_1 = "home_advert_1"
    val TABLE = "tables_advert"
    val VIDEO = "video_advert"
    val HOME_TEST = "not_a_slot"
}
