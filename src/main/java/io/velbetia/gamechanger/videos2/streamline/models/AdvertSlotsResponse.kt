/*
 * Holds the list of Streamline ads returned for advert slots.
 */
package io.velbetia.gamechanger.videos2.streamline.models

data class AdvertSlotsResponse (
    val data: List<StreamlineAd>
)
