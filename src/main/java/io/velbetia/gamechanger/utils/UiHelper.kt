/*
 * Converts density-independent sizes to pixels from the display metrics of the given Resources,
 * and maps icon name strings to drawable resource IDs. Both size conversions truncate toward zero
 * with toInt and do not round. getCustomIcon compares its argument with each IconsEnum displayName
 * in turn, and the first match wins.
 */
package io.velbetia.gamechanger.utils

import android.content.res.Resources
import android.util.DisplayMetrics
import io.velbetia.gamechanger.R

object UiHelper {

    /**
     * Scales by displayMetrics.density. At density 1.5, dp(10) gives 15 and dp(3) gives 4, because
     * 4.5 is truncated.
     */
    fun dp(value: Int, resources: Resources): Int {
        val scale = resources.displayMetrics.density
        return (value * scale).toInt()
    }

    /**
     * The scale is densityDpi / DENSITY_DEFAULT (160), so 480 dpi gives 3.0 and px(10) returns 30.
     * Converting to a float first avoids integer division, which would turn 240/160 into 1.
     */
    fun px(sizeDp: Int, resources: Resources): Int =
        (sizeDp * (resources.displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT.toFloat())).toInt()

    /**
     * when uses equality, so a null, unknown or differently cased string falls to else and returns
     * ic_info. That is the same result as INFO, so the two cases cannot be told apart.
     */
    fun getCustomIcon(icon: String?) =
        when (icon) {
            IconsEnum.ACCOUNT.displayName -> R.drawable.ic_account
            IconsEnum.ARTICLE.displayName -> R.drawable.article
            IconsEnum.ATTENDANCE.displayName -> R.drawable.attendance
            IconsEnum.BASKET.displayName -> R.drawable.basket
            IconsEnum.BURGER.displayName -> R.drawable.burger
            IconsEnum.CAMERA.displayName -> R.drawable.camera
            IconsEnum.CHEVRON_LEFT.displayName -> R.drawable.chevronleft
            IconsEnum.CHEVRON_RIGHT.displayName -> R.drawable.chevronright
            IconsEnum.CLOSE.displayName -> R.drawable.close
            IconsEnum.DOWNLOAD.displayName -> R.drawable.download
            IconsEnum.EMAIL.displayName -> R.drawable.email
            IconsEnum.FACEBOOK.displayName -> R.drawable.facebook
            IconsEnum.FEED.displayName -> R.drawable.feed
            IconsEnum.HOSPITALITY.displayName -> R.drawable.hospitality
            IconsEnum.INFO.displayName -> R.drawable.ic_info
            IconsEnum.INSTAGRAM.displayName -> R.drawable.ic_social_instagram
            IconsEnum.LINEUPS.displayName -> R.drawable.lineups
            IconsEnum.MATCH.displayName -> R.drawable.match
            IconsEnum.PADLOCK.displayName -> R.drawable.padlock
            IconsEnum.PHONE.displayName -> R.drawable.phone
            IconsEnum.PLAYER.displayName -> R.drawable.player
            IconsEnum.PLUS.displayName -> R.drawable.plus
            IconsEnum.QUIZ.displayName -> R.drawable.quiz
            IconsEnum.SCORES.displayName -> R.drawable.scores
            IconsEnum.SEARCH.displayName -> R.drawable.ic_search
            IconsEnum.SHIRT.displayName -> R.drawable.shirt
            IconsEnum.SNAPCHAT.displayName -> R.drawable.snapchat
            IconsEnum.STATS.displayName -> R.drawable.ic_stats
            IconsEnum.THREADS.displayName -> R.drawable.ic_social_threads
            IconsEnum.TICK.displayName -> R.drawable.ic_tick
            IconsEnum.TICKETS.displayName -> R.drawable.ic_tickets
            // TWITTER and X both resolve to ic_social_x.
            IconsEnum.TWITTER.displayName -> R.drawable.ic_social_x
            IconsEnum.VIDEO.displayName -> R.drawable.ic_video_filled
            IconsEnum.X.displayName -> R.drawable.ic_social_x
            IconsEnum.YOUTUBE.displayName -> R.drawable.youtube
            else -> R.drawable.ic_info
        }
}
