/*
 * Shows a player profile screen, built either from a Player passed in the intent extras or, when
 * none is passed, from one fetched by the last segment of a navigation path. onCreate inflates the
 * layout, fixes the orientation and reads the extras, then hands the player to setupPlayerProfile.
 * That method fills the header, the pager with its tabs, and the collapsing toolbar title. The
 * pager setup and the toolbar listener each guard against running twice, because the observer in
 * the deeplink branch may deliver the player more than once.
 */
package io.velbetia.gamechanger.versions.gamechanger.player_profile

import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.BundleCompat
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.apis.GcApiUrls
import io.velbetia.gamechanger.databinding.ActivityStandardPlayerProfileBinding
import io.velbetia.gamechanger.databinding.ItemPlayerHeaderBinding
import io.velbetia.gamechanger.models.Player
import io.velbetia.gamechanger.storyteller.EmbeddedStorytellerStoryRow
import io.velbetia.gamechanger.versions.gamechanger.general.BaseActivity
import io.velbetia.gamechanger.versions.gamechanger.squads.SquadActivityViewModel
import androidx.activity.viewModels

class StandardPlayerProfileActivity : BaseActivity() {

    private lateinit var binding: ActivityStandardPlayerProfileBinding
    private val TAG = this::class.java.simpleName
    private val viewModel: SquadActivityViewModel by viewModels { SquadActivityViewModel.Factory }
    private var topPaddingView: View? = null
    private var bottomPaddingView: View? = null
    private var player: Player? = null

    /**
     * Setters store the views handed in, while both getters below return views from the binding.
     */
    override fun setTopPaddingView(topPaddingView: View?) {
        this.topPaddingView = topPaddingView
    }

    override fun getTopPaddingView(): View {
        return binding.toolbarViews
    }

    override fun setBottomPaddingView(bottomPaddingView: View?) {
        this.bottomPaddingView = bottomPaddingView
    }

    override fun getBottomPaddingView(): View {
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be assigned before either getter runs, since both read it and it is
        // lateinit.
        binding = ActivityStandardPlayerProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setStatusBar(false)
        applyEdgeToEdgeInsets()

        binding.toolbarBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        val isTablet = resources.getBoolean(R.bool.is_tablet)
        val landscapeAllowed = resources.getBoolean(R.bool.landscape_allowed)
        // Only a tablet that also allows landscape keeps its default orientation; a phone, or a
        // tablet with landscape_allowed false, is locked to portrait.
        if (!isTablet || !landscapeAllowed) {
            requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // Extract intent extras

        intent.extras?.let { bundle ->
            val deeplink = bundle.getString("NAVIGATION_PATH")
            // teamID may be null; it is passed unchanged to getPlayer and to the pager adapter.
            val teamID = bundle.getString("TEAM_ID")

            player = BundleCompat.getParcelable(bundle, "SELECTED_PLAYER", Player::class.java)
            // A path such as "players/123" yields "123"; a path with no slash yields the whole
            // trimmed string.
            val deeplinkId = deeplink?.substringAfterLast('/')?.trim()
            player.let { player ->
                if (player != null) {
                    // A player from the extras still triggers getPlayer, but this branch sets up
                    // the screen at once and does not observe the response.
                    player.playerID?.let { playerId ->
                        viewModel.getPlayer(playerId, teamID)
                    }

                    setupPlayerProfile(player, teamID)
                }
                else {
                    // With no player in the extras, the last segment of the deeplink is passed as
                    // the lookup ID and the screen waits behind the overlay.
                    deeplinkId?.let{ deeplinkId ->
                        binding.loadingOverlay.visibility = View.VISIBLE
                        viewModel.getPlayer(deeplinkId, teamID)
                        // The observer is tied to this activity's lifecycle; a null player is
                        // skipped and leaves the overlay visible, while each non-null player
                        // reruns setupPlayerProfile.
                        viewModel.playerResponse.observe(this){player ->
                            player?.let{ player ->
                                setupPlayerProfile(player, teamID)
                                binding.loadingOverlay.visibility = View.GONE
                            }
                        }
                    }
                }
            }


        }
    }

    fun setupPlayerProfile(player: Player, teamID: String?){
        setupHeader(player)
        setupViewPagerAndTabs(player, teamID)

        // Toolbar title shows the known name, falling back to the surname
        binding.collapsingToolbarLayout.title = ""
        binding.collapsingToolbarLayout.isTitleEnabled = false
        // knownName is preferred, then surname, then an empty string when both are null.
        binding.toolbarTitle.text = player.knownName ?: player.surname ?: ""

        // The tag marks that the listener exists, so repeated setup calls do not stack listeners.
        if (binding.toolbarTitle.tag == null) {
            binding.appBarLayout.addOnOffsetChangedListener { appBarLayout_, verticalOffset ->
                // Check if the AppBarLayout is fully collapsed
                val isCollapsed =
                    appBarLayout_.totalScrollRange + verticalOffset == 0
                binding.toolbarTitle.visibility =
                    if (isCollapsed) View.VISIBLE else View.INVISIBLE
            }
            binding.toolbarTitle.tag = "LISTENER_ADDED"
        }
    }

    private fun showStorytellerStoryRow(player: Player) {
        val storytellerStoryRow =
            EmbeddedStorytellerStoryRow(binding.playerProfileStorytellerStoryRow)

        binding.root.setBackgroundColor(Color.WHITE)

        // Nothing is set up when the row should stay hidden or the player has no playerID.
        if (storytellerStoryRow.shouldBeVisible) {
            Log.i(TAG, "Setting up storyteller story row in player profile")
            player.playerID?.let {
                storytellerStoryRow.setupStorytellerStoryRow(it, true)
            }
        }
    }

    private fun setupHeader(player: Player) {
        var playerImageKey: String? = null
        // The profile image key wins over the squad image key; with no profile data the key stays
        // null and Glide receives a null model.
        if (player.playerProfileData?.profileImageKey != null) {
            playerImageKey = player.playerProfileData?.profileImageKey
        } else if (player.playerProfileData != null) {
            playerImageKey = player.playerProfileData?.squadImageKey
        }

        val headerBinding = ItemPlayerHeaderBinding.bind(binding.standardHeader.root)
        val playerImage = headerBinding.playerImage

        // Image
        Glide.with(playerImage)
            .load(playerImageKey?.let { GcApiUrls.IMAGE_HANDLER_URL + it })
            .into(playerImage)
        // The height is 548 dp times the screen density, truncated by toInt; at density 2.75 this
        // gives 1507 px.
        val desiredHeightDp = 548 // in dp
        val scale = playerImage.resources.displayMetrics.density
        val desiredHeightPx = (desiredHeightDp * scale).toInt()
        playerImage.layoutParams.height = desiredHeightPx
        // requestLayout applies the changed height to the already laid-out view.
        playerImage.requestLayout()

        headerBinding.shirtNumber.text = player.shirtNumber
        headerBinding.playerFirstName.text = player.firstName
        // The first name is shown only when there is no known name, while the last-name slot shows
        // the known name if present, else the surname.
        headerBinding.playerFirstName.visibility =
            if (player.knownName.isNullOrEmpty()) View.VISIBLE else View.GONE

        headerBinding.playerLastName.text =
            if (!player.knownName.isNullOrEmpty()) player.knownName else player.surname
        headerBinding.playerPosition.text = player.position
        val flagSVG = headerBinding.flagSvg
        val flagContainer = headerBinding.flagContainer
        Player.setFlagSVG(flagSVG, flagContainer, player.alpha2Code)

        showStorytellerStoryRow(player)
    }

    private fun setupViewPagerAndTabs(player: Player, teamId: String?) {
        // The adapter check makes this setup run once per activity instance, even when
        // setupPlayerProfile is called again.
        if (binding.viewPager.adapter ==  null) {

            // If player profile tabs are disabled stats will not be shown
            binding.tabLayout.visibility =
                if (resources.getBoolean(R.bool.player_profile_stats_enabled)) View.VISIBLE else View.GONE

            val pagerAdapter = PlayerProfilePagerAdapter(this, player, teamId)
            binding.viewPager.adapter = pagerAdapter

            // ViewPager2 user input is disabled unless player profile tabs are enabled
            binding.viewPager.isUserInputEnabled = false

            // Tab titles and TabLayoutMediator setup
            val tabTitles = arrayOf("About", "Stats")
            val tabFont = Typeface.createFromAsset(assets, getString(R.string.tab_font))
            // attach() must run before the custom tabs are added, because getTabAt only returns
            // tabs that the mediator has created.
            TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
                tab.text = tabTitles[position]
            }.attach()

            tabTitles.forEachIndexed { index, tab ->
                addCustomTab(binding.tabLayout, tab, index, tabFont)
            }

            // Swiping between pages is turned on only when stats are enabled.
            if (resources.getBoolean(R.bool.player_profile_stats_enabled)) {
                binding.viewPager.isUserInputEnabled = true
            }
        }
    }

    private fun addCustomTab(
        tabLayout: TabLayout, tab: String, index: Int,
        tabFont: Typeface
    ) {
        // Passing the tab layout as parent gives the view its layout params without attaching it.
        val customTabView = layoutInflater.inflate(R.layout.player_profile_tab, tabLayout, false)
        val tabTextView = customTabView.findViewById<AppCompatTextView>(R.id.tab_text)
        tabTextView.text = tab

        // Apply custom font with normal style
        tabTextView?.setTypeface(tabFont, Typeface.NORMAL)

        // This replaces the mediator's default tab view; an index with no tab returns null and is
        // skipped.
        tabLayout.getTabAt(index)?.customView = customTabView
    }
}
