/*
 * Shows one gallery page: a single ImageData in a zoomable image view, with an optional caption.
 * onCreate caches the context and reads the "IMAGE_DATA" argument that GalleryPageAdapter stores
 * in the bundle. Because onCreate runs before onViewCreated, both values are ready when the image
 * is loaded with Glide and the caption is set. If the argument is missing, the image stays blank
 * and the caption keeps its layout defaults.
 */
package io.velbetia.gamechanger.news_article.news_widgets.gallery

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.apis.GcApiUrls
import io.velbetia.gamechanger.databinding.GalleryItemBinding
import io.velbetia.gamechanger.models.news.ImageData

class GalleryFragment: Fragment() {
    private val TAG = "GalleryFragment"
    private lateinit var mContext: Context
    private lateinit var binding: GalleryItemBinding
    private var imageData: ImageData? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = GalleryItemBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        imageData?.let {
            Glide.with(mContext)
                .load(GcApiUrls.IMAGE_HANDLER_URL + it.key)
                .into(binding.galleryActivityImage)

            // The zoom on this image view is limited to a factor of 4.
            binding.galleryActivityImage.setMaxZoom(4f)

            // The caption is shown only for a non-empty description and is removed from layout
            // otherwise.
            if (!it.description.isNullOrEmpty()) {
                    binding.galleryActivityTitle.apply {
                        text = imageData?.description
                        visibility = View.VISIBLE
                    }
            } else {
                binding.galleryActivityTitle.visibility = View.GONE
            }
        }
        // This check runs after the description logic, so the resource flag hides the caption even
        // when a description exists.
        if (mContext.resources.getBoolean(R.bool.hide_gallery_title)) {
            binding.galleryActivityTitle.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = requireContext()

        // API 33 added the typed getter. Older versions use a safe cast, so a wrong or absent
        // value leaves imageData null.
        arguments?.run {
            imageData = if (Build.VERSION.SDK_INT >= 33) {
                getSerializable("IMAGE_DATA", ImageData::class.java)
            } else {
                getSerializable("IMAGE_DATA") as? ImageData
            }
        }
    }
}
