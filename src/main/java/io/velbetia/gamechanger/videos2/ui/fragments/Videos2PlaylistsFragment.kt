/*
 * Shows one playlist's videos. The playlist ID comes from the fragment arguments and is passed to
 * a view model shared with the activity. When the observed playlist data arrives, the header title
 * and image are filled in and each video is added to the browse adapter. The same videos are kept
 * in a list so a click can pass the surrounding playlist. A listener on the collapsing app bar
 * switches between the TV logo and a small title.
 */
package io.velbetia.gamechanger.videos2.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import io.velbetia.gamechanger.GamechangerApplication
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.apis.GcApiUrls
import io.velbetia.gamechanger.databinding.Videos2PlaylistFragmentBinding
import io.velbetia.gamechanger.videos2.Videos2Manager
import io.velbetia.gamechanger.videos2.Videos2ViewModel
import io.velbetia.gamechanger.videos2.models.StreamlineVideos2Data
import io.velbetia.gamechanger.videos2.models.Videos2Data
import io.velbetia.gamechanger.videos2.ui.adapters.Videos2BrowseAdapter
import kotlin.math.abs

class Videos2PlaylistsFragment : Fragment(), Videos2BrowseAdapter.ClickListener {

    private lateinit var binding: Videos2PlaylistFragmentBinding

    /**
     * The view model belongs to the activity, not the fragment. It uses the videos provider's
     * factory when there is one and the fragment's default factory otherwise.
     */
    private val viewModel: Videos2ViewModel by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = { Videos2Manager.getInstance(GamechangerApplication.appContext).videosProvider.viewModelFactory ?: defaultViewModelProviderFactory },
    )

    private lateinit var adapter: Videos2BrowseAdapter
    private lateinit var playlistID: String
    private lateinit var playlist: ArrayList<Videos2Data>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the argument is missing, getString returns null, and toString turns it into the text
        // "null".
        playlistID = requireArguments().getString("playlistID").toString()
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = Videos2PlaylistFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter must exist before initViewModel, because the observer adds rows to it as
        // soon as data is delivered.
        initRecycler()
        initViewModel()
        loadTVLogo()
        setupDisplayHeader()

        binding.backButton.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
    }


    private fun initViewModel() {
        viewModel.getPlaylistVideos(playlistID)
        viewModel.playlistData?.observe(viewLifecycleOwner) {
            it?.let { response ->
                binding.loadingIndicator.visibility = View.GONE
                binding.headerLayout.root.visibility = View.VISIBLE
                // The "[HIDE]" marker is removed from the title before it is shown in both the
                // expanded header and the small collapsed title.
                binding.headerLayout.boxsetTitle.text = response.data.attributes.title.replace("[HIDE]", "")
                binding.miniCategoryHeader.text = response.data.attributes.title.replace("[HIDE]", "")
                loadPlaylistImage(response.data.attributes.imageData.imageKey)

                // The list is rebuilt on each emission, and onVideoClicked passes it along with
                // the clicked video.
                playlist = ArrayList()
                if (response.data.relationships.videos.data.isEmpty()) {
                    adapter.addNoResult()
                } else {
                    response.data.relationships.videos.data.forEach { content ->
                        val data = StreamlineVideos2Data(content)
                        playlist.add(data)
                        // Tablets always get large rows. On a phone, the item count decides:
                        // starting from an empty adapter, counts 0 to 4 give large rows for the
                        // first five videos, and the sixth video onward is small.
                        when {
                            requireContext().resources.getBoolean(R.bool.is_tablet) -> {
                                adapter.addVideoLarge(data)
                            }
                            adapter.itemCount < 5 -> {
                                adapter.addVideoLarge(data)
                            }
                            else -> {
                                adapter.addVideoSmall(data)
                            }
                        }
                    }
                }
            }
        }
    }


    private fun loadTVLogo() {
        val videoData = Videos2Manager.getInstance(activity).videosProvider
        // The logo is shown only when a config exists and it has a dark logo key. In every other
        // case the logo view is hidden.
        videoData.config?.let { videosConfig ->
            if (videosConfig.logoDarkKey != null) {
                val url = GcApiUrls.IMAGE_HANDLER_URL + videosConfig.logoDarkKey
                Glide.with(requireContext()).load(url).fitCenter().into(binding.tvLogo)
                binding.tvLogo.visibility = View.VISIBLE
            } else {
                binding.tvLogo.visibility = View.GONE
            }
        } ?: let {
            binding.tvLogo.visibility = View.GONE
        }
    }


    private fun loadPlaylistImage(imageKey: String?) {
        // A null key is still concatenated, so the text "null" ends up in the URL.
        val url = GcApiUrls.IMAGE_HANDLER_URL + imageKey
        Glide.with(requireContext()).asBitmap().load(url).into(binding.headerLayout.playlistImage)
    }


    private fun initRecycler() {
        adapter = Videos2BrowseAdapter(this)
        binding.headerLayout.recycler.adapter = adapter
    }


    override fun onVideoClicked(videoData: Videos2Data) {
        // The whole playlist goes to the provider with the clicked video, so playback can continue
        // through the list.
        Videos2Manager.getInstance(activity).videosProvider.onVideoClicked(activity, videoData, playlist)
    }


    private fun setupDisplayHeader() {
        binding.headerLayout.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val scrollRange = appBarLayout.totalScrollRange
            // The offset runs from 0 down to minus the scroll range. For example, with a range of
            // 300, an offset of -300 means fully collapsed. Offsets in between leave both views as
            // they are.
            if (abs(verticalOffset) == scrollRange) {
                binding.miniCategoryHeader.visibility = View.VISIBLE
                binding.tvLogo.visibility = View.GONE
            } else if (verticalOffset == 0) {
                binding.miniCategoryHeader.visibility = View.GONE
                binding.tvLogo.visibility = View.VISIBLE
            }
        })
    }
}
