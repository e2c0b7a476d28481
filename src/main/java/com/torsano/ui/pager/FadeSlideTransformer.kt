package com.torsano.ui.pager

import android.view.View
import androidx.viewpager2.widget.ViewPager2

/**
 * Custom page transformer for the StoryPager.
 * Fades pages out while keeping them in place.
 */
class FadeSlideTransformer : ViewPager2.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        page.apply {

            when {
                // Page is off-screen to the left or the one being swiped from
                position < 0 && position >= -1 -> {
                    alpha = 1 + position
                    // Offsetting by width times -position cancels the pager's own scroll, so pages
                    // stay in place and only fade. For example, position -0.25 gives alpha 0.75.
                    translationX = width * -position
                }

                // Page is in front
                position == 0f -> {
                    alpha = 1f
                    translationX = 0f
                }

                // Page is off-screen to the right or the one being swiped to
                position > 0 && position <= 1 -> {
                    // At position 0.5, alpha is 0.5 and the page shifts left by half its width.
                    alpha = 1 - position
                    translationX = width * -position
                }

                else -> {
                    // Or pages that are further away
                    alpha = 0f
                }
            }


            tag = "modified"
        }
    }
}
