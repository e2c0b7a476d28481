package io.velbetia.gamechanger.videos2.streamline.models

import java.io.Serializable

/**
 * One advert slot from the advert slots API, stored as returned; the player plays its adverts
 * from the ad tag in R.string.videos2_ad_url.
 */
class StreamlineAd : Serializable
