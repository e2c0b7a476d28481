/*
 * Shows a pro player's profile screen: a header with image, details, flag and kit button above a
 * two-tab pager, with an animated entry. onCreate reads the player and team id from the intent and
 * draws the header from that player at once. It then starts a view-model fetch whose results
 * redraw the header, builds the tabs and schedules the entry animations. Header setup methods fill
 * in text and visibility, while animatePlayerImage reveals rows after the image slides in; the
 * shared animating flag decides which of them shows the rows. An offset listener on the collapsing
 * app bar toggles the toolbar title.
 */
package io.velbetia.gamechanger.versions.gamechanger.player_profile

import android.animation.Animator
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.apis.GcApiUrlsJvm
import io.velbetia.gamechanger.databinding.ActivityProPlayerProfileBinding
import io.velbetia.gamechanger.databinding.ItemPlayerHeaderProBinding
import io.velbetia.gamechanger.models.Player
import io.velbetia.gamechanger.storyteller.EmbeddedStorytellerStoryRow
import io.velbetia.gamechanger.utils.DateUtil
import io.velbetia.gamechanger.versions.gamechanger.general.BaseActivity
import io.velbetia.gamechanger.versions.gamechanger.squads.SquadActivityViewModel
import kotlin.math.abs

/**
 * Header state lives in fields shared between the setup methods and the posted animation
 * runnables, so those runnables act on whatever the latest setupHeader stored.
 */
class ProPlayerProfileActivity : BaseActivity() {

    /**
     * Timing and alpha values for the entry animation; durations are in milliseconds.
     */
    companion object {
        private const val EARLY_FADED_VIEWS_ALPHA_0F = 0f
        private const val EARLY_FADED_VIEWS_ALPHA_1F = 1f
        private const val EARLY_FADED_VIEWS_DURATION_300L = 300L
        private const val FADED_IN_VIEW_ALPHA_0F = 0f
        private const val FADED_IN_VIEW_ALPHA_1F = 1f
        private const val FADED_IN_VIEW_DURATION_300L = 300L
        private const val FADE_IN_BACKGROUND_PROGRESS_1F = 1f
        private const val FADE_IN_BACKGROUND_MAX_VALUE = 1f
        private const val FADE_IN_BACKGROUND_ALPHA = 0
        /**
         * Used as the top alpha of the background fade on the drawable's 0 to 255 scale, so the
         * background stops at 225 rather than fully opaque.
         */
        private const val FADE_IN_BACKGROUND_PROGRESS_225L = 225L
        /**
         * Lottie starts 200 ms after onCreate and the image slide waits 900 ms so the lottie plays
         * first; without lottie the slide has no delay.
         */
        private const val LOTTIE_ANIMATION_DELAY = 200L
        private const val IMAGE_ANIMATION_DELAY = 900L
        private const val PLAYER_IMAGE_LOTTIE_ANIMATION_DURATION_100L = 100L
        private const val PLAYER_IMAGE_LOTTIE_ANIMATION_ALPHA_0F = 0f
        private const val PLAYER_IMAGE_LOTTIE_ANIMATION_ALPHA_1F = 1f
        private const val PLAYER_IMAGE_ALPHA_SCALE_Y_1_2F = 1.2f
        private const val PLAYER_IMAGE_ALPHA_SCALE_X_1_2F = 1.2f
        private const val PLAYER_IMAGE_FADE_DURATION = 300L
        /**
         * Subtracted from the 600 ms slide duration to give the delay of the early fades: 600 -
         * 600 = 0, so those views start fading as soon as the slide starts.
         */
        private const val PLAYER_IMAGE_DURATION_SUBTRACTION = 600L
        private const val PLAYER_IMAGE_SLIDE_DURATION = 600L
        private const val PLAYER_IMAGE_ALPHA = 1f
        private const val PLAYER_IMAGE_ALPHA_SCALE_X_1F = 1f
        private const val PLAYER_IMAGE_ALPHA_SCALE_Y_1F = 1f
        private const val FADED_IN_VIEW_DURATION = 200L
        private const val PLAYER_IMAGE_TRANSLATION_Y = 0f
    }

    private lateinit var binding: ActivityProPlayerProfileBinding
    /**
     * Latest player, first from the intent and then replaced by each view-model response; the kit
     * button click and the animation end read this field rather than a captured copy, so they see
     * refreshed data.
     */
    private var player: Player? = null
    private val viewModel: SquadActivityViewModel by viewModels { SquadActivityViewModel.Factory }
    private var topPaddingView: View? = null
    private var bottomPaddingView: View? = null
    private val TAG = this.javaClass.simpleName
    /**
     * Set once in onCreate from the intent player's retail link; later responses don't change it.
     */
    private var shouldShowKitButton = false
    /**
     * Guards setupPlayerImage so the image is loaded and offset only on the first setupHeader;
     * later redraws leave the image and its running slide untouched.
     */
    private var playerImageSetup = false
    /**
     * Tri-state flag. It is null until the delayed lottie post sets it to true, and the end of the
     * image animation sets it to false. populatePlayerDetails shows detail rows only when it is exactly false, so
     * while it is null or true those rows stay hidden and animatePlayerImage reveals them.
     */
    private var animating: Boolean? = null
    /**
     * Header views stored by setupHeader for the delayed runnables in triggerAnimations; they stay
     * null if no player arrived, and then those runnables are never posted.
     */
    private var delayedImageView: ImageView? = null
    private var delayedHeaderBinding: ItemPlayerHeaderProBinding? = null

    override fun setTopPaddingView(topPaddingView: View?) {
        this.topPaddingView = topPaddingView
    }

    /**
     * The getters answer with binding views rather than the stored fields, so binding must be
     * inflated first, which onCreate does before applyEdgeToEdgeInsets.
     */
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
        binding = ActivityProPlayerProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setStatusBar(false)
        applyEdgeToEdgeInsets()
        Log.i(TAG, "PRO player profile activity launched")

        // Retrieve passed extras
        player = IntentCompat.getParcelableExtra(
            intent,
            "SELECTED_PLAYER",
            Player::class.java
        )
        val teamId = intent.getStringExtra("TEAM_ID")

        player?.let {
            val playerID = player?.playerID
            // The fetch and its observer are wired only when the player has an id; otherwise the
            // intent copy is all the screen shows.
            if (playerID != null) {
                viewModel.getPlayer(playerID, teamId)
                observeViewModel()
            }
            val retailLink = it.playerProfileData?.primaryRetailLink
            // A missing or blank link hides the kit button; for example a link of " " gives false.
            shouldShowKitButton = ( retailLink != null) && retailLink.isNotBlank()
            // setupHeader must run before triggerAnimations, since it stores the header views that
            // the posted animation runnables read.
            setupHeader(it)
            setupViewPagerAndTabs(it, teamId)
            triggerAnimations(binding.root)

        } ?: run {
            Log.w(TAG, "No player found in intent extras.")
        }

        binding.toolbarBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    private fun observeViewModel() {
        // Each non-null response replaces player and redraws the header; null emissions are
        // ignored. The activity as owner ties the observer to its lifecycle.
        viewModel.playerResponse.observe(this) { playerResponse ->
            playerResponse?.let { newPlayer ->
                player = newPlayer
                setupHeader(newPlayer)
            }
        }
    }

    private fun showStorytellerStoryRow(binding: ItemPlayerHeaderProBinding, player: Player) {
        // A new row wrapper is built on every header redraw; it is filled only when it reports it
        // should be visible and the player has an id.
        val storyRow = EmbeddedStorytellerStoryRow(binding.proPlayerProfileStorytellerStoryRow)
        if (storyRow.shouldBeVisible) {
            Log.i(TAG, "setting up storyteller story row in match centre")
            player.playerID?.let { storyRow.setupStorytellerStoryRow(it) }
        }
    }


    private fun triggerAnimations(view: View) {
        // A boolean resource turns the lottie intro on or off.
        val showMatchLottieAnimation = resources.getBoolean(R.bool.pro_profiles_show_lottie_animation)

        if (showMatchLottieAnimation) {
            view.postDelayed({
                // Marks the animation as running, so header redraws keep detail rows hidden until
                // animatePlayerImage shows them.
                animating = true
                delayedHeaderBinding?.let { headerBinding ->
                    val lottieAnimationView = headerBinding.playerImageLottieAnimation
                    lottieAnimationView?.apply {
                        visibility = View.VISIBLE
                        playAnimation()
                        addAnimatorListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(animation: Animator) {}
                            // On finish the lottie fades out over 100 ms, is removed from layout,
                            // and gets alpha 1 back so a later play starts visible; the listener
                            // removes itself so this runs once.
                            override fun onAnimationEnd(animation: Animator) {
                                clearAnimation()
                                animate()
                                    .alpha(PLAYER_IMAGE_LOTTIE_ANIMATION_ALPHA_0F)
                                    .setDuration(PLAYER_IMAGE_LOTTIE_ANIMATION_DURATION_100L)
                                    .withEndAction {
                                        visibility = View.GONE
                                        alpha = PLAYER_IMAGE_LOTTIE_ANIMATION_ALPHA_1F
                                    }
                                    .start()
                                removeAnimatorListener(this)
                            }
                            override fun onAnimationCancel(animation: Animator) {}
                            override fun onAnimationRepeat(animation: Animator) {}
                        })
                    }
                }
            }, LOTTIE_ANIMATION_DELAY)
        } else {
            // Hide lottie animation immediately if not showing
            delayedHeaderBinding?.playerImageLottieAnimation?.visibility = View.GONE
        }

        // With lottie the image waits 900 ms so the 200 ms lottie runs first; without it the slide
        // is posted with 0 delay and runs on a later pass of the message queue.
        val imageAnimationDelay = if (showMatchLottieAnimation) IMAGE_ANIMATION_DELAY else 0L
        view.postDelayed({
            delayedImageView?.let { delayedImageView ->
                delayedHeaderBinding?.let { headerBinding ->
                    animatePlayerImage(delayedImageView, headerBinding)
                }
            }
        }, imageAnimationDelay)
    }

    private fun setupHeader(player: Player) {
        // A non-blank app profile key wins, else the squad key is used as it is; for example app
        // key "" and squad key "k1" give IMAGE_HANDLER_URL + "k1". If both keys are null the URL
        // is null.
        val imageUrl =  (player.playerProfileData?.appProfileImageKey?.takeIf { it.isNotBlank() }
            ?: player.playerProfileData?.squadImageKey)?.let { "${GcApiUrlsJvm.IMAGE_HANDLER_URL}$it" }

        val headerBinding = binding.proHeader

        delayedImageView = headerBinding.playerImage
        delayedHeaderBinding = headerBinding

        // The listener is registered here on every header redraw, including each view-model
        // response.
        binding.appBarLayout.addOnOffsetChangedListener(onOffsetChangedListener)
        setupPlayerImage(headerBinding, imageUrl)
        populatePlayerDetails(headerBinding, player)
        setupKitButton(headerBinding)
        setupToolbar(player)
        showStorytellerStoryRow(headerBinding, player)

        // Set flags
        player.alpha2Code?.let { Player.setFlagSVG(headerBinding.flagSvg, headerBinding.flagContainer, it) }
        headerBinding.country.text = player.country
        // This runs after populatePlayerDetails, so until the image animation ends the flag stays
        // hidden on every header refresh until animatePlayerImage fades it in.
        if (animating != false) headerBinding.flagContainer.visibility = View.INVISIBLE
    }

    /**
     * Starts the image at full alpha but pushed down by player_slide_up_offset; animatePlayerImage
     * later slides it to translationY 0, and FIT_CENTER keeps the whole image inside the view.
     */
    private fun setupPlayerImage(binding: ItemPlayerHeaderProBinding, imageUrl: String?) {
        if (playerImageSetup) return
        with(binding.playerImage) {
            alpha = PLAYER_IMAGE_ALPHA
            translationY = resources.getDimension(R.dimen.player_slide_up_offset)
            scaleType = ImageView.ScaleType.FIT_CENTER
            Glide.with(context).load(imageUrl).into(this)
        }
        playerImageSetup = true
    }

    /**
     * Texts are always written, but rows are made visible here only once animating is false; while
     * it is null or true they keep their visibility for animatePlayerImage to reveal. Missing data
     * hides a row with GONE whatever the flag.
     */
    private fun populatePlayerDetails(binding: ItemPlayerHeaderProBinding, player: Player) {
        with(binding) {
            shirtNumber.text = player.shirtNumber
            playerFirstName.text = player.firstName
            playerLastName.text = player.surname
            playerPosition.text = player.position

            // Show or hide Date Joined
            player.joinDate?.let {
                dateJoined.text = DateUtil.formatPlayerBioDate(it) // Use utility function
                if (animating == false) {
                    dateJoinedHeader.visibility = View.VISIBLE
                    dateJoined.visibility = View.VISIBLE
                }
            } ?: run {
                dateJoinedHeader.visibility = View.GONE
                dateJoined.visibility = View.GONE
                // The fallback text is set although the row is GONE.
                dateJoined.text = getString(R.string.unknown)
            }

            // Show or hide Age
            Log.d(TAG, "populatePlayerDetails: DOB ${player.dob} - $animating")
            player.dob?.let {
                age.text = DateUtil.calculateAge(it).toString() // Use utility function
                if (animating == false) {
                    ageHeader.visibility = View.VISIBLE
                    age.visibility = View.VISIBLE
                }
            } ?: run {
                ageHeader.visibility = View.GONE
                age.visibility = View.GONE
            }

            // Show or hide Country
            if (!player.country.isNullOrEmpty()) {
                if (animating == false) {
                    country.visibility = View.VISIBLE
                    countryHeader.visibility = View.VISIBLE
                    flagContainer.visibility = View.VISIBLE
                }
            } else {
                country.visibility = View.GONE
                countryHeader.visibility = View.GONE
                flagContainer.visibility = View.GONE
            }
        }
    }

    private fun setupKitButton(binding: ItemPlayerHeaderProBinding) {
        // Shown here only after the animation has finished and a retail link exists; during the
        // animation animatePlayerImage fades it in instead.
        binding.kitsButton.visibility = if (shouldShowKitButton && animating == false) View.VISIBLE else View.GONE
        if (shouldShowKitButton) {
            // The click reads the link from the current player at click time and opens it in a
            // Custom Tab tinted with colorPrimary; if that link has become null the click does
            // nothing.
            binding.kitsButton.setOnClickListener {
                val customTabsIntentBuilder = CustomTabsIntent.Builder()
                customTabsIntentBuilder.setToolbarColor(ContextCompat.getColor(this, R.color.colorPrimary))

                val customTabsIntent = customTabsIntentBuilder.build()
                customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                player?.playerProfileData?.primaryRetailLink?.let { customTabsIntent.launchUrl(this, Uri.parse(it)) }
            }
        }
    }

    private fun setupToolbar(player: Player) {
        with(binding) {
            toolbarTitle.text = player.surname
        }
    }

    /**
     * Shows the toolbar title only when the app bar is fully collapsed. The private state
     * remembers the last zone, so visibility is written only on a change of zone; it starts null,
     * so the first callback writes. For example, with a scroll range of 400, offset 0 is EXPANDED,
     * -400 is COLLAPSED and -150 is IDLE.
     */
    var onOffsetChangedListener: AppBarLayout.OnOffsetChangedListener = object : AppBarLayout.OnOffsetChangedListener {

        private var state: State? = null

        override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
            when {
                verticalOffset == 0 -> {
                    if (state != State.EXPANDED) {
                        binding.toolbarTitle.visibility = View.GONE
                    }
                    state = State.EXPANDED
                }

                abs(verticalOffset) >= appBarLayout.totalScrollRange -> {
                    if (state != State.COLLAPSED) {
                        binding.toolbarTitle.visibility = View.VISIBLE
                    }
                    state = State.COLLAPSED
                }

                else -> {
                    if (state != State.IDLE) {
                        binding.toolbarTitle.visibility = View.GONE
                    }
                    state = State.IDLE
                }
            }
        }
    }

    /**
     * Hides every detail view and slides the image up over 600 ms, fading name, number and
     * position as the slide starts. When the slide ends it fades in the background and each row
     * whose data exists, then clears animating so later redraws show rows directly.
     */
    private fun animatePlayerImage(playerImage: ImageView, headerBinding: ItemPlayerHeaderProBinding) {
        val animationDuration = PLAYER_IMAGE_SLIDE_DURATION

        val earlyFadeViews = listOf(
            headerBinding.shirtNumber,
            headerBinding.playerFirstName,
            headerBinding.playerLastName,
            headerBinding.playerPosition
        )

        val delayedFadeViews = listOf(
            headerBinding.dateJoinedHeader,
            headerBinding.dateJoined
        )

        val conditionalViewsAge = listOf(
            headerBinding.ageHeader,
            headerBinding.age
        )

        val conditionalViewsDate = listOf(
            headerBinding.dateJoinedHeader,
            headerBinding.dateJoined
        )

        val countryViews = listOf(
            headerBinding.countryHeader,
            headerBinding.country,
            headerBinding.flagContainer,
            headerBinding.flagSvg,
            headerBinding.kitsButton
        )

        // Initially hide all relevant views
        (countryViews + earlyFadeViews + delayedFadeViews + conditionalViewsAge).forEach {
            // INVISIBLE rather than GONE keeps the layout size fixed while views fade in.
            it.visibility = View.INVISIBLE
        }

        // Animate player image slide-up and scale
        playerImage.animate()
            .translationY(PLAYER_IMAGE_TRANSLATION_Y)
            .scaleX(PLAYER_IMAGE_ALPHA_SCALE_X_1F)
            .scaleY(PLAYER_IMAGE_ALPHA_SCALE_Y_1F)
            .setDuration(animationDuration)
            .withStartAction {
                // The delay is 600 - 600 = 0 ms, so each view is posted at once to fade over 300
                // ms.
                earlyFadeViews.forEach { view ->
                    view.postDelayed({
                        view.visibility = View.VISIBLE
                        view.alpha = EARLY_FADED_VIEWS_ALPHA_0F
                        view.animate().alpha(EARLY_FADED_VIEWS_ALPHA_1F)
                            .setDuration(EARLY_FADED_VIEWS_DURATION_300L).start()
                    }, (animationDuration - PLAYER_IMAGE_DURATION_SUBTRACTION))
                }
            }
            .withEndAction {
                fadeInBackground(playerImage)

                if (this.player?.joinDate != null) {
                    delayedFadeViews.forEach { view ->
                        fadeInView(view, FADED_IN_VIEW_DURATION)
                    }
                }

                val player = this.player
                if (player?.joinDate != null) {
                    conditionalViewsDate.forEach { view ->
                        fadeInView(view, FADED_IN_VIEW_DURATION)
                    }
                }
                // Each optional row waits 200 ms and then fades over 300 ms; rows with missing
                // data stay invisible.
                if (player?.dob != null) {
                    conditionalViewsAge.forEach { view ->
                        fadeInView(view, FADED_IN_VIEW_DURATION)
                    }
                }
                // The kit button follows the intent-time flag, not the refreshed player.
                if (shouldShowKitButton) {
                    fadeInView(headerBinding.kitsButton, FADED_IN_VIEW_DURATION)
                }

                val country = player?.country
                if (!country.isNullOrEmpty()) {
                    // The country group is posted 200 ms after the end, and each fadeInView then
                    // posts again with 0 delay, so it starts one message later than the other
                    // rows.
                    headerBinding.flagContainer.postDelayed({
                        fadeInView(headerBinding.countryHeader)
                        fadeInView(headerBinding.country)
                        fadeInView(headerBinding.flagContainer)
                        fadeInView(headerBinding.flagSvg)
                    }, FADED_IN_VIEW_DURATION)
                }
                // Set when the end action runs, before the posted fades finish; a redraw in that
                // window makes rows visible at once, and the pending fades then restart them from
                // alpha 0.
                animating = false
            }
            .start()
    }

    /**
     * Waits duration ms, then shows the view at alpha 0 and animates it to 1 over 300 ms; the
     * default 0 still posts, so the change happens on a later pass of the message queue, not
     * inside the call.
     */
    private fun fadeInView(view: View, duration: Long = 0L) {
        view.postDelayed({
            view.visibility = View.VISIBLE
            view.alpha = FADED_IN_VIEW_ALPHA_0F
            view.animate().alpha(FADED_IN_VIEW_ALPHA_1F).setDuration(FADED_IN_VIEW_DURATION_300L).start()
        }, duration)
    }

    /**
     * Fades the background drawable by hand, rerunning a runnable about every 16 ms until the fade
     * is complete.
     */
    private fun fadeInBackground(playerImage: ImageView) {
        val backgroundDrawable = ContextCompat.getDrawable(this, R.drawable.player_profile_image_background)
        backgroundDrawable?.let { drawable ->
            drawable.alpha = FADE_IN_BACKGROUND_ALPHA
            playerImage.background = drawable

            val duration = PLAYER_IMAGE_FADE_DURATION
            // Wall-clock time drives progress, so a late frame jumps ahead instead of stretching
            // the fade.
            val startTime = System.currentTimeMillis()

            playerImage.post(object : Runnable {
                override fun run() {
                    val elapsed = System.currentTimeMillis() - startTime
                    val progress = (elapsed / duration.toFloat()).coerceAtMost(FADE_IN_BACKGROUND_MAX_VALUE)
                    // Progress is elapsed / 300, capped at 1. For example, 150 ms gives 0.5 and
                    // alpha 112; from 300 ms on, alpha stays 225 and no further frame is posted.
                    drawable.alpha = (progress * FADE_IN_BACKGROUND_PROGRESS_225L).toInt()
                    if (progress < FADE_IN_BACKGROUND_PROGRESS_1F) {
                        playerImage.postDelayed(this, 16) // Approx ~60fps (16ms per frame)
                    }
                }
            })
        }
    }

    /**
     * The adapter gets the intent player and team id once; later view-model responses redraw the
     * header only, not the tabs.
     */
    private fun setupViewPagerAndTabs(player: Player, teamId: String?) {
        // Set up ViewPager Adapter
        binding.viewPager.adapter = PlayerProfilePagerAdapter(this, player, teamId)
        binding.viewPager.isUserInputEnabled = false // Disable swiping between sub-tabs

        // Titles are indexed by page position, so the adapter must not report more pages than this
        // array holds.
        val tabTitles = arrayOf("About", "Stats") // Define tab titles for ViewPager labels

        // Link TabLayout and ViewPager
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = tabTitles[position]
        }.attach()

        // The typeface is loaded once from the asset path named in a string resource and shared by
        // every tab.
        val tabFont = Typeface.createFromAsset(resources.assets, resources.getString(R.string.player_tab_font))
        // Set a custom view on each tab
        for (i in 0 until binding.tabLayout.tabCount) {
            addCustomTab(binding.tabLayout, tabTitles[i], i, tabFont)
        }
    }

    // Inflates a custom view for the tab at the given index
    private fun addCustomTab(tabLayout: TabLayout, tab: String, index: Int, tabFont: Typeface) {
        // Inflate custom tab view
        val customTabView: View = LayoutInflater.from(this).inflate(R.layout.custom_sub_tab, tabLayout, false)

        // The view was inflated with the TabLayout only for layout params and left unattached,
        // since the tab takes it as its customView; the selector color makes the text follow the
        // tab's selected state.
        val tabText = customTabView.findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.tab_text)
        tabText.text = tab
        tabText.typeface = tabFont
        tabText.setTextColor(ContextCompat.getColorStateList(this, R.color.player_profile_tab_text_selector))

        // Set the custom view on the tab
        tabLayout.getTabAt(index)?.customView = customTabView
    }

    // Collapse states of the AppBar
    private enum class State {
        /**
         * IDLE covers any partly scrolled offset between the two ends.
         */
        EXPANDED, COLLAPSED, IDLE
    }
}
