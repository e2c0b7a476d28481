/*
 * Shows one scheduled live event as a card. The event goes into the fragment arguments through
 * newInstance and is read back in onViewCreated. It is then drawn into the header with a hero
 * image and a button that opens a bottom sheet of its streams. The binding exists only between
 * onCreateView and onDestroyView, so setupEvent must run inside that window.
 */
package io.velbetia.gamechanger.videos2.ui.schedule

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import io.velbetia.gamechanger.apis.GcApiUrlsJvm
import io.velbetia.gamechanger.databinding.Videos2ScheduleFeaturedItemBinding
import io.velbetia.gamechanger.videos2.Videos2Manager
import io.velbetia.gamechanger.videos2.models.Videos2Data

class Videos2ScheduleLiveEventFragment : Fragment() {

    private var _binding: Videos2ScheduleFeaturedItemBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so only view-lifecycle code may
     * use it.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = Videos2ScheduleFeaturedItemBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept alive while the fragment
        // instance outlives its view.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            // If arguments lack a Videos2Data under the key, setupEvent is skipped and the layout
            // stays as inflated.
            val videoData: Videos2Data? =
                BundleCompat.getSerializable(it, ARG_VIDEO_DATA, Videos2Data::class.java)
            if (videoData != null) setupEvent(videoData)
        }
    }

    private fun setupEvent(videoData: Videos2Data) {
        binding.header.setEvent(videoData)

        // Asks the event for a 320 by 180 image and, only when it returns null, builds a URL from
        // the image handler base and the configured fallback key.
        val thumbnailUrl = videoData.getImageUrl(320, 180) ?: run {
            val config = Videos2Manager.getInstance(binding.root.context).videosProvider.config
            GcApiUrlsJvm.IMAGE_HANDLER_URL + config?.fallbackImageKey
        }

        Glide.with(binding.header.eventHeroImage.context)
            .load(thumbnailUrl)
            .fitCenter()
            .into(binding.header.eventHeroImage)

        // Each tap builds a new bottom sheet for the same event and shows it on the parent
        // fragment manager under a fixed tag.
        binding.btnViewStreams.setOnClickListener {
            Videos2ScheduleStreamsBottomSheet
                .newInstance(videoData)
                .show(parentFragmentManager, "StreamListBottomSheet")
        }
    }

    companion object {
        val TAG = Videos2ScheduleLiveEventFragment::class.simpleName
        private const val ARG_VIDEO_DATA = "video_data"

        /**
         * Stores the event as a Serializable in the arguments bundle, so it survives fragment
         * recreation and is read back with the same key.
         */
        fun newInstance(videoData: Videos2Data) =
            Videos2ScheduleLiveEventFragment().apply {
                arguments = bundleOf(
                    ARG_VIDEO_DATA to videoData,
                )
            }
    }
}
