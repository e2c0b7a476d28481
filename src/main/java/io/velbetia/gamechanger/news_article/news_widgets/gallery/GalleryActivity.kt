/*
 * Shows a full-screen, swipeable gallery of the images passed in the launching intent. onCreate
 * reads the "GALLERY" list and "STARTING_POSITION" extras, gives the list to GalleryPageAdapter
 * (one GalleryFragment per image), and opens the ViewPager on the requested page with the
 * indicator bound to it. If the intent carries no gallery list, no adapter is set and the pager
 * stays empty.
 */
package io.velbetia.gamechanger.news_article.news_widgets.gallery

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.view.WindowManager
import io.velbetia.gamechanger.databinding.ActivityGalleryBinding
import io.velbetia.gamechanger.models.news.ImageData
import io.velbetia.gamechanger.versions.gamechanger.general.BaseActivity
import java.io.Serializable
import java.util.ArrayList

class GalleryActivity: BaseActivity() {
    private lateinit var binding: ActivityGalleryBinding
    private lateinit var adapter: GalleryPageAdapter
    var gallery: List<ImageData>? = null
    var startingPosition: Int = 0

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        // This runs for each view inflated through the activity's inflater, so the full-screen
        // flag is set again each time; setting the same flag again changes nothing.
        window?.setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        return super.onCreateView(name, context, attrs)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGalleryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setBottomPaddingView(binding.root)
        applyEdgeToEdgeInsets()
        intent.run {
            // API 33 added the typed overload. Older versions use the untyped getter with a safe
            // cast, so an absent or non-list extra gives null.
            val serializableExtra: Serializable? = if (Build.VERSION.SDK_INT >= 33) {
                getSerializableExtra("GALLERY", ArrayList::class.java)
            } else {
                getSerializableExtra("GALLERY") as? ArrayList<*>
            }
            gallery = serializableExtra as List<ImageData>?
            startingPosition = getIntExtra("STARTING_POSITION", 0)
        }

        // The adapter, page and indicator are set up only when a list was received.
        // startingPosition falls back to 0 when the extra is absent.
        gallery?.let {
            adapter = GalleryPageAdapter(this, it)
            binding.viewpager.adapter = adapter
            binding.viewpager.setCurrentItem(startingPosition)
            binding.indicator.attachToPager(binding.viewpager)
        }
    }
}
