/*
 * Defines the four video tabs with their display text, and maps each tab to its drawable icon.
 */
package io.velbetia.gamechanger.videos2.ui.fragments

import io.velbetia.gamechanger.R
import javax.annotation.Resource

enum class Videos2TabFragments(val text: String) {
    LATEST("Latest"), BROWSE("Browse"), LIVE("Live"), ACCOUNT("Account");

    companion object {
        @Resource
        fun getImageResource(tabTitle: Videos2TabFragments): Int {

            // The when is exhaustive, so a new constant won't compile until it gets an icon.
            return when (tabTitle) {
                LATEST -> R.drawable.videos2_tab_icon_latest
                LIVE -> R.drawable.videos2_tab_icon_live
                BROWSE -> R.drawable.videos2_tab_icon_browse
                ACCOUNT -> R.drawable.videos2_tab_icon_account
            }
        }
    }

}
