/*
 * Supplies ViewPager2 pages for GalleryActivity by creating one GalleryFragment for each ImageData
 * in the list.
 */
package io.velbetia.gamechanger.news_article.news_widgets.gallery

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import io.velbetia.gamechanger.models.news.ImageData

class GalleryPageAdapter(
    fragmentActivity: FragmentActivity,
    private val gallery: List<ImageData>,
): FragmentStateAdapter(fragmentActivity) {

    override fun createFragment(position: Int): Fragment {
        val bundle = Bundle()
        // The image travels in the fragment's arguments, which are kept when the fragment is
        // recreated. Position and page count are stored alongside it.
        bundle.putSerializable("IMAGE_DATA", gallery[position])
        bundle.putSerializable("POSITION", position)
        bundle.putSerializable("TOTAL", itemCount)

        return GalleryFragment().apply {
            arguments = bundle
        }
    }

    /**
     * The page count equals the list size, so positions run from 0 to size − 1.
     */
    override fun getItemCount(): Int {
        return gallery.size
    }

}
