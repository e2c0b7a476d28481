/*
 * Shows the videos tagged with the match currently selected in the match centre. It shares
 * ProMatchCentreViewModel with the activity and watches its fixture; each fixture that carries
 * data starts a search on the activity-scoped Videos2ViewModel, tagged with this instance's
 * identity hash. Replies arrive through the shared searchResults LiveData, and only those with the
 * same tag are shown: each one builds a new adapter for the RecyclerView and stops the refresh
 * spinner. Video clicks are passed on to the videos provider.
 */
package io.velbetia.gamechanger.pro.match_features.ui.match_centre.watch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import io.velbetia.gamechanger.GamechangerApplication
import io.velbetia.gamechanger.databinding.ProMatchCentreWatchFragmentBinding
import io.velbetia.gamechanger.models.match_centre.Fixture
import io.velbetia.gamechanger.pro.match_features.data.ProMatchCentreRepository
import io.velbetia.gamechanger.pro.match_features.data.ProMatchesRepository
import io.velbetia.gamechanger.pro.match_features.data.ProTableRepository
import io.velbetia.gamechanger.pro.match_features.ui.match_centre.ProMatchCentreViewModel
import io.velbetia.gamechanger.videos2.Videos2Manager
import io.velbetia.gamechanger.videos2.Videos2ViewModel
import io.velbetia.gamechanger.videos2.models.Videos2Data
import io.velbetia.gamechanger.videos2.models.Videos2Filter
import io.velbetia.gamechanger.videos2.ui.adapters.Videos2BrowseAdapter


class ProMatchCentreWatchFragment : Fragment(), Videos2BrowseAdapter.ClickListener {

    private lateinit var binding: ProMatchCentreWatchFragmentBinding
    private val TAG = this::class.simpleName

    //Use this as an identifier for watch video searches initiated by this screen
    //Any videos search that returns will have the same tag to indicate it is a result for me or not
    val uniqueTag = "${System.identityHashCode(this)}"

    /**
     * Scoped to the activity, so this is the same instance the other match-centre screens use; the
     * factory only runs if that instance does not exist yet.
     */
    private val viewModel : ProMatchCentreViewModel by viewModels({ requireActivity()}) {
        ProMatchCentreViewModel.Factory(
            ProMatchCentreRepository(),
            ProTableRepository(),
            ProMatchesRepository()
        )
    }

    /**
     * If the videos provider has no factory, the fragment's default factory is used instead.
     */
    private val videosViewModel : Videos2ViewModel by viewModels({ requireActivity()}) {
        Videos2Manager.getInstance(GamechangerApplication.getAppContext())
            .videosProvider
            .viewModelFactory ?: defaultViewModelProviderFactory
    }


    override fun onCreateView(inflater: LayoutInflater,container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ProMatchCentreWatchFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view : View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.swipeRefresh.isEnabled = true
        // The spinner keeps showing until displaySearchResults clears it, so it keeps spinning if
        // no fixture data or matching reply ever arrives.
        binding.swipeRefresh.isRefreshing = true

        setupObservers()
    }

    private fun setupObservers() {

        // A fixture whose data is null starts no search.
        viewModel.fixture.observe(viewLifecycleOwner) { fixture ->

            fixture.data?.let {
                searchVideos(it)
            }
        }

        //--- This is the only thing we need of videos manager: get notified of video search results
        videosViewModel.searchResults.observe(viewLifecycleOwner) { response ->
            response?.let {
                // Other screens share this view model and start searches of their own, so the tag
                // check drops replies that belong to them.
                if (it.tag == uniqueTag) {
                    displaySearchResults(it.data)
                }
            }
        }
    }


    private fun searchVideos(fixture: Fixture) {

        val filters = HashMap<String, Videos2Filter>()
        val attributesToRetrieve = arrayOf("title", "tagData.fixtures", "tagData.tags")
        // Passes uniqueTag so the reply can be recognised in setupObservers, together with the
        // fixture's match ID, the attributes to return and an empty filter map.
        videosViewModel.videoSearch(uniqueTag, fixture.matchID, attributesToRetrieve, filters, 0, 10)
    }

    private fun displaySearchResults(videos : List<Videos2Data>) {

        // A new adapter is built for each reply, so a later reply replaces the earlier list
        // instead of adding to it.
        val adapter = Videos2BrowseAdapter(this, null)

        if (videos.isNotEmpty())  {

            binding.empty.root.visibility = View.GONE
            videos.forEach {
                // Null entries in the result list are skipped.
                it?.let { adapter.addVideoSmall(it) }
            }

        } else  {
            // An empty reply shows the empty-state view and leaves the recycler with an empty
            // adapter.
            binding.empty.root.visibility = View.VISIBLE
        }

        binding.recycler.layoutManager = LinearLayoutManager(binding.root.context)
        binding.recycler.adapter = adapter
        binding.swipeRefresh.isRefreshing = false
    }

    //Videos2BrowseAdapter.ClickListener:
    override fun onVideoClicked(videoData: Videos2Data) {
        Videos2Manager.getInstance(activity)
            .videosProvider
            .onVideoClicked(activity, videoData, null)

    }

    override fun onResume() {
        super.onResume()
        // Lays out rows that the page can hold unlaid when the pager brings it back (see TablesFragment.onResume).
        binding.swipeRefresh.requestLayout()
    }
}
