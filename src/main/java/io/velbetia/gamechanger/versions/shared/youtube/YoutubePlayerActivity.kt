/*
 * Plays one video whose ID arrives in the intent extra "VIDEO_ID", loading it once the player view
 * reports that it is ready. Orientation drives the layout: configureScreen switches the window
 * fullscreen flags and toolbar visibility at creation and on each configuration change, and
 * onConfigurationChanged also hides or restores the system bars. The activity also implements the
 * rewards callback and shows a success or error snackbar for the outcome. The lateinit binding is
 * assigned in onCreate, so the padding getters, configureScreen and onDestroy must not run before
 * it.
 */
package io.velbetia.gamechanger.versions.shared.youtube

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.databinding.ActivityYoutubePlayerBinding
import io.velbetia.gamechanger.rewards.RewardsActionEnum
import io.velbetia.gamechanger.rewards.RewardsManager
import io.velbetia.gamechanger.rewards.RewardsMethod
import io.velbetia.gamechanger.versions.gamechanger.general.BaseActivity

class YoutubePlayerActivity : BaseActivity(), RewardsMethod.AssignPointsCallback {

    private var youtubeVideoID: String? = null
    private lateinit var binding: ActivityYoutubePlayerBinding


    /**
     * The setter stores this field, but getTopPaddingView never reads it and returns the toolbar
     * container from the binding instead.
     */
    private var topPaddingView: View? = null

    override fun setTopPaddingView(topPaddingView: View?) {
        this.topPaddingView = topPaddingView
    }

    override fun getTopPaddingView(): View {
        return binding.toolbarViews
    }


    private var bottomPaddingView: View? = null

    override fun setBottomPaddingView(bottomPaddingView: View?) {
        this.bottomPaddingView = bottomPaddingView
    }

    /**
     * Returns the binding root whatever was passed to setBottomPaddingView.
     */
    override fun getBottomPaddingView(): View {
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityYoutubePlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyEdgeToEdgeInsets()


        // set orientation specific elements
        val currentOrientation = resources.configuration
        // Applies the layout for the orientation the activity starts in, because
        // onConfigurationChanged only covers later changes.
        configureScreen(currentOrientation)

        // If the extra is absent this is null, no player listener is attached and nothing is
        // loaded.
        youtubeVideoID = intent.getStringExtra("VIDEO_ID")

        youtubeVideoID?.let {
            binding.youtubePlayerView.addYouTubePlayerListener(
                object : AbstractYouTubePlayerListener() {
                    override fun onReady(youTubePlayer: YouTubePlayer) {
                        // Loads the captured ID starting at 0 seconds, only after the player
                        // signals onReady.
                        youTubePlayer.loadVideo(it, 0f)
                    }
                }
            )
        }

        binding.toolbarBack.setOnClickListener {
            // Goes through the dispatcher so that any registered back callbacks run before the
            // activity finishes.
            onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // set orientation specific elements
        configureScreen(newConfig)

        // The system UI flags are set only here and not in onCreate, so an activity created in
        // landscape gets the window flags from configureScreen but keeps its system bars until a
        // configuration change occurs.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // fullscreen and nav bars hidden
            window.decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                )
        } else {
            // system bars shown
            window.decorView.systemUiVisibility = 0
        }
    }

    private fun configureScreen(newConfig: Configuration) {
        // in fullscreen mode hide the toolbar
        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                // set full screen mode
                this.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                // Clears the flag added by the portrait branch so that it does not keep the window
                // out of fullscreen after rotating.
                this.window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)

                // hide toolbar
                binding.toolbar.visibility = View.GONE
            }
            else -> {
                // remove full screen
                this.window.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
                // Mirrors the landscape branch, removing FLAG_FULLSCREEN left over from an earlier
                // rotation.
                this.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

                // show toolbar
                binding.toolbar.visibility = View.VISIBLE
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player after the base teardown; this relies on the binding having been
        // assigned in onCreate.
        binding.youtubePlayerView.release()
    }

    /**
     * Anchors the snackbar on the R.id.content view; the !! throws if that view is missing from
     * the hierarchy, and 0 is passed through unchanged to RewardsManager.
     */
    override fun assignPointsSuccess(rewardsAction: RewardsActionEnum) {
        RewardsManager.getInstance(this).showSuccessSnackbar(
            this,
            rewardsAction,
            findViewById<View>(R.id.content)!!,
            0
        )
            .show()
    }

    /**
     * Same anchor and argument as the success case, but without a rewards action.
     */
    override fun assignPointsError() {
        RewardsManager.getInstance(this).showErrorSnackbar(
            this,
            findViewById<View>(R.id.content)!!,
            0
        )
            .show()
    }

    companion object {
        private const val TAG = "YoutubePlayerActivity"
    }
}
