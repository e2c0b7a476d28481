/*
 * Shows the playlist list in a RecyclerView: a single-column list on phones, and on tablets a grid
 * of 2 columns in portrait or 3 in landscape. The view model is scoped to the host activity, so it
 * is shared with that activity's other fragments. onViewCreated sets up the recycler first, then
 * requests playlists and observes them, and each response replaces the adapter's list. Tapping a
 * playlist opens Videos2BrowseActivity with the playlist's id and title, and each resume logs a
 * screen-view event.
 */
package io.velbetia.gamechanger.videos2.ui.fragments

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.analytics.FirebaseAnalytics
import io.velbetia.gamechanger.GamechangerApplication
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.databinding.Videos2PlaylistTabFragmentBinding
import io.velbetia.gamechanger.helpers.AnalyticsManager
import io.velbetia.gamechanger.videos2.Videos2Manager
import io.velbetia.gamechanger.videos2.Videos2ViewModel
import io.velbetia.gamechanger.videos2.streamline.models.Playlist
import io.velbetia.gamechanger.videos2.ui.activities.Videos2BrowseActivity
import io.velbetia.gamechanger.videos2.ui.adapters.Videos2PlaylistTabAdapter

class Videos2PlaylistsTabFragment : Fragment(), Videos2PlaylistTabAdapter.Videos2PlaylistTabAdapterClickListener {

    /**
     * The owner is the activity, so this instance outlives the fragment's view. The factory comes
     * from the manager's provider, or the default factory when the provider has none.
     */
    private val viewModel by viewModels<Videos2ViewModel>(ownerProducer = { requireActivity() },
        factoryProducer = { Videos2Manager.getInstance(GamechangerApplication.appContext).videosProvider.viewModelFactory ?: defaultViewModelProviderFactory })

    /**
     * Lazy, so one adapter per fragment instance is kept across view recreations; the fragment
     * itself receives its click callbacks.
     */
    private val adapter by lazy { Videos2PlaylistTabAdapter(this) }
    private lateinit var binding: Videos2PlaylistTabFragmentBinding

    private var isTablet = false
    private var orientation = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Read once here; afterwards orientation only changes through onConfigurationChanged.
        isTablet = requireContext().resources.getBoolean(R.bool.is_tablet)
        orientation = requireContext().resources.configuration.orientation
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = Videos2PlaylistTabFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecycler()
        initViewModel()
    }

    private fun initRecycler() {
        binding.recycler.adapter = adapter
        setGridLayoutManager()
    }

    private fun initViewModel() {
        viewModel?.getPlaylists()

        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed; a
        // null response submits null and empties the list.
        viewModel?.playlistList?.observe(viewLifecycleOwner) { playlistListResponse ->
            adapter.submitList(playlistListResponse?.data)
        }
    }

    private fun setGridLayoutManager() {
        if (isTablet) {
            // For example, a tablet in landscape gets 3 columns and a tablet in portrait gets 2.
            val gridSpanCount = if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                3
            } else {
                2
            }
            val layoutManager = GridLayoutManager(requireContext(), gridSpanCount)
            if (binding.recycler != null) {
                binding.recycler.layoutManager = layoutManager
            }
        } else {
            binding.recycler.layoutManager = LinearLayoutManager(requireContext())
        }
    }

    /**
     * Runs only when the activity handles the change itself instead of being recreated; building a
     * new layout manager applies the new span count.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        orientation = newConfig.orientation
        setGridLayoutManager()
    }

    override fun onPlaylistClick(playlist: Playlist) {
        val intent = Intent(activity, Videos2BrowseActivity::class.java)
        val bundle = Bundle()
        // These keys and string values must match what the browse activity reads from its extras.
        bundle.putString("VIDEO_TYPE", "PLAYLIST")
        bundle.putString("playlistID", playlist.id)
        bundle.putString("playlistTitle", playlist.attributes.title)
        intent.putExtras(bundle)
        requireActivity().startActivity(intent)
        // Must follow startActivity to apply the slide-in transition to that launch.
        requireActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
    }

    /**
     * Logged on every resume, so returning to this tab counts as a new screen view.
     */
    override fun onResume() {
        super.onResume()
        AnalyticsManager.sendEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW, hashMapOf(
                FirebaseAnalytics.Param.SCREEN_NAME to "Browse Playlists",
                FirebaseAnalytics.Param.SCREEN_CLASS to "Videos2PlaylistsTabFrag"
            )
        )
    }

}
