/*
 * Crossfades pages tagged "modified", fading each by its distance from centre, then drops the tag
 * once the page is centred.
 */
package com.torsano.ui.pager

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.torsano.ui.common.AdIndexMapper
import kotlin.math.abs

class ModifiedPageTransformer : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        if (page.tag == "modified") {
            // Undoes ViewPager2's horizontal shift of position × width so the page stays in place
            // while it fades.
            page.translationX = -position * page.width
            AdIndexMapper.applyTransform<View>(page)
            // Position 0.5 gives alpha 0.5, and position 1 or -1 gives 0.
            page.alpha = 1f - abs(position)


            // Exact float match, so the tag clears only when the page settles fully centred.
            if (position == 0f) {
                page.tag = null
            }
        }
    }
}
