/*
 * Shows a player's About tab as a RecyclerView of profile sections: bio, moments, articles and
 * videos, with a sponsors section placed first when the player has sponsors. The player comes in
 * as a Parcelable argument and is passed to the activity-scoped squad view model. Each non-null
 * player that the view model emits rebuilds the adapter and the section list, then starts a news
 * request and a video search. When their results arrive, the articles or videos section is swapped
 * for an updated copy and the whole list is submitted again. currentSections holds the list that
 * each of these updates builds on.
 */
package io.velbetia.gamechanger.versions.gamechanger.player_profile

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider

import features.io.velbetia.gamechanger.rugbyleague.match_centre.utils.ToggleScrollLayoutManager

import io.velbetia.gamechanger.GamechangerApplication
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.databinding.FragmentAboutBinding
import io.velbetia.gamechanger.models.Player
import io.velbetia.gamechanger.versions.gamechanger.squads.SquadActivityViewModel
import io.velbetia.gamechanger.videos2.Videos2Manager
import io.velbetia.gamechanger.videos2.Videos2ViewModel
import io.velbetia.gamechanger.videos2.models.Videos2Data
import io.velbetia.gamechanger.videos2.models.Videos2Filter
import io.velbetia.gamechanger.viewmodels.NewsViewModel

import java.util.HashMap

class AboutFragment : Fragment() {

    private var _binding: FragmentAboutBinding? = null

    /**
     * Throws between onDestroyView and the next onCreateView, so use it only while the view
     * exists.
     */
    private val binding get() = _binding!!

    private var player: Player? = null

    /**
     * Scoped to the activity, so any fragment that asks for it from the same activity gets this
     * same instance.
     */
    private val playerViewModel: SquadActivityViewModel by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = { SquadActivityViewModel.Factory }
    )

    private lateinit var adapter: PlayerProfileAdapter
    private lateinit var newsViewModel: NewsViewModel

    /**
     * Replaced, never mutated, on each update, so adapter.submitList always gets a new list.
     */
    private var currentSections: List<PlayerProfileSection> = emptyList()
    private lateinit var layoutManager: ToggleScrollLayoutManager

    /**
     * The identity hash of this fragment instance tags video searches, so that results in the
     * shared Videos2ViewModel are picked up only by the fragment that asked for them.
     */
    val uniqueTag = System.identityHashCode(this).toString()

    /**
     * Uses the provider's own factory when it has one, otherwise the fragment's default factory.
     */
    private val viewModel: Videos2ViewModel by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = {
            // Request the specific factory for this manager
            val provider = Videos2Manager.getInstance(GamechangerApplication.appContext)
                .videosProvider

            provider.viewModelFactory ?: defaultViewModelProviderFactory
        }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            player = BundleCompat.getParcelable(it, "player", Player::class.java)
            // A missing argument, or one that is not a Player, leaves player null and skips
            // setPlayer.
            player?.let { loadedPlayer ->
                playerViewModel.setPlayer(loadedPlayer)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentAboutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Activity-scoped with the default factory, so it is shared with other fragments of the
        // activity.
        newsViewModel = ViewModelProvider(requireActivity()).get(NewsViewModel::class.java)

        // Null emissions are ignored. Each other emission runs setupAbout again, which creates a
        // new adapter and layout manager and sends the news and video requests again.
        playerViewModel.playerResponse.observe(viewLifecycleOwner) { playerResponse ->
            playerResponse?.let {
                setupAbout(it)
            }
        }
    }

    private fun setupAbout(player: Player) {
        this.player = player

        // Masks out the night bits of uiMode so the adapter can pick dark or light styling.
        val isDarkTheme = (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
                Configuration.UI_MODE_NIGHT_YES

        // Initialize UI Components
        adapter = PlayerProfileAdapter(isDarkTheme)
        layoutManager = ToggleScrollLayoutManager(requireContext())

        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter

        // 1. Build Static Sections
        currentSections = buildAboutSections(player)
        // Must follow buildAboutSections, because it prepends to currentSections, and must come
        // before submitList so the first list shown already has sponsors.
        checkSponsors()
        adapter.submitList(currentSections)


        // 2. Fetch Dynamic Data
        loadPlayerNews()
        fetchPlayerVideosWithManager()

        setupObservers()
    }

    private fun checkSponsors() {
        // Copies sponsorsArray into a new list; the list is empty if any link in the chain is
        // null.
        val list = ArrayList(player?.playerProfileData?.sponsorsArray?.toCollection(ArrayList()) ?: emptyList())
        var showSponsors = false
        // showSponsors stays false when the array is null.
        player?.playerProfileData?.sponsorsArray?.isNotEmpty()?.let {
            showSponsors = it
        }
        if (showSponsors) {
            // For example, [Bio, Moments, Articles, Videos] becomes [PlayersSponsors, Bio,
            // Moments, Articles, Videos].
            currentSections = listOf(PlayerProfileSection.PlayersSponsors(list)) + currentSections
        }
    }

    private fun setupObservers() {
        viewModel.searchResults.observe(viewLifecycleOwner) { response ->
            if (response?.tag == uniqueTag) {
                val videoList = response.data
                updateVideosSection(videoList)
            }
        }

    }

    private fun buildAboutSections(player: Player): List<PlayerProfileSection> {
        val list = mutableListOf<PlayerProfileSection>()

        // 1. Bio Section
        val name = player.knownName ?: "${player.firstName} ${player.surname}"
        val number = player.shirtNumber ?: ""
        val position = player.position ?: ""
        val quote = player.playerProfileData?.quote
        // quote may stay null. A missing biography falls back to a string resource.
        val bio = player.playerProfileData?.biography ?: getString(R.string.player_profile_no_bio_available)

        list.add(
            PlayerProfileSection.Bio(
                name = name,
                shirtNumber = number,
                position = position,
                quote = quote,
                bio = bio,
                imageUrl = ""
            )
        )

        // 2. Moments Section
        list.add(PlayerProfileSection.Moments(player.playerID))

        // 3. Articles Section (Loading State)
        list.add(PlayerProfileSection.Articles(
            searchQuery = player.surname ?: player.knownName ?: "",
            newsItems = emptyList(),
            isLoading = true
        ))

        // 4. Videos Section (Loading State)
        list.add(PlayerProfileSection.Videos(
            title = getString(R.string.player_profile_video),
            videos = emptyList(),
            onItemClick = { video ->
                Videos2Manager.getInstance(requireActivity() as Context)
                    .videosProvider.onVideoClicked(requireActivity(), video, null)
            }
        ))

        // Order is Bio, Moments, Articles, Videos. Articles starts with isLoading true and Videos
        // with an empty list until their data arrives.
        return list
    }

    /**
     * The observer is registered before the request, then asks for page 1 of five posts, newest
     * first, whose title matches the surname, else knownName, else an empty string.
     */
    private fun loadPlayerNews() {
        // Create an observer that updates the PlayerAbout section when news arrives
        newsViewModel.news.observe(viewLifecycleOwner) { newsList ->
            val currentSectionsList = currentSections.map { section ->
                if (section is PlayerProfileSection.Articles) {
                    // Clears the loading flag even when newsList is empty.
                    section.copy(newsItems = newsList, isLoading = false)
                } else {
                    section
                }
            }
            // Reads the view models' current values, not currentSectionsList.
            checkLockScroll()
            currentSections = currentSectionsList
            adapter.submitList(currentSections)
        }

        // Fetch Data
        // We use the surname for the PostTitle filter
        newsViewModel.getNewsList(
            pageNumber = "1",
            pageSize = "5",
            query = "(postTitle:\"${player?.surname ?: player?.knownName ?: ""}\")",
            sort = "publishedDateTime:desc"
        )
    }

    /**
     * Scrolling is turned off only when news has arrived and is empty, biography is null or empty,
     * and the latest video result is null or empty. While news is still null, scrolling stays on.
     */
    private fun checkLockScroll() {
        if (newsViewModel.news.value?.isEmpty() == true &&
            player?.playerProfileData?.biography.isNullOrEmpty() &&
            viewModel.searchResults.value?.data.isNullOrEmpty()
        ) {
            layoutManager.isScrollingEnabled = false
        } else {
            layoutManager.isScrollingEnabled = true
        }
    }

    private fun fetchPlayerVideosWithManager() {
        // 1. Prepare Filters
        val searchTerm = player?.knownName ?: player?.surname ?: return

        // Filters are left empty, so only the search term and fields narrow the results.
        val filters = HashMap<String, Videos2Filter>()

        // 2. Prepare Page Size
        val pageSize = 10

        // Requests the first page (index 0) of ten results, tagged so setupObservers can match the
        // response.
        viewModel.videoSearch(
            tag = uniqueTag,
            searchTerm = searchTerm,
            searchFields = arrayOf("title", "tagData.searchTags", "tagData.tags"),
            filters = filters,
            pageIndex = 0,
            pageSize = pageSize
        )
    }

    private fun updateVideosSection(videoList: List<Videos2Data>) {
        // Only the Videos section is replaced; the other sections keep their current state.
        val currentSectionsList = currentSections.map { section ->
            if (section is PlayerProfileSection.Videos) {
                // Replace the loading placeholder with real data
                section.copy(videos = videoList)
            } else {
                section
            }
        }

        checkLockScroll()

        currentSections = currentSectionsList
        adapter.submitList(currentSections)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept.
        _binding = null
    }

    companion object {
        fun newInstance(player: Player): AboutFragment {
            val fragment = AboutFragment()
            val args = Bundle()
            // Stored under the "player" key that onCreate reads back.
            args.putParcelable("player", player)
            fragment.arguments = args
            return fragment
        }
    }

}
