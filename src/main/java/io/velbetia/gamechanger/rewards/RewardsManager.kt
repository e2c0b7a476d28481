/*
 * Process-wide singleton that picks the rewards programme implementation on first use and builds
 * the rewards snackbars. Both snackbar builders hide the default Snackbar text behind a custom
 * view, apply the same background, full-width sizing and margins, and return the snackbar without
 * showing it, so the caller must call show(). Resources are resolved through the application
 * context, while the activity argument supplies the inflater and, for errors, the launch context.
 */
package io.velbetia.gamechanger.rewards

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.content.res.AppCompatResources

import com.google.android.material.snackbar.Snackbar

import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.databinding.RewardsSnackbarLayoutBinding
import io.velbetia.gamechanger.helpers.ChromeTabLauncher
import io.velbetia.gamechanger.rewards.club_cash.ClubCash
import io.velbetia.gamechanger.rewards.fortress_loyalty.FortressLoyalty
import io.velbetia.gamechanger.rewards.rewards4.RewardsFour

class RewardsManager(mContext: Context) {

    /**
     * Only the application context is kept, so the singleton does not hold the Activity or other
     * context passed to it.
     */
    private val appContext = mContext.applicationContext
    private var rewardsMethod: RewardsMethod? = null

    companion object {
        /**
         * Double-checked locking: the volatile field makes the created instance visible to other
         * threads, and the synchronized recheck prevents a second construction.
         */
        @Volatile
        private var instance: RewardsManager? = null
        /**
         * Pixels added to both side margins of every rewards snackbar.
         */
        private var marginFromSides = 30

        @JvmStatic
        fun getInstance(context: Context): RewardsManager {
            // Only the first caller's context is used; contexts passed later are ignored.
            return instance ?: synchronized(this) {
                instance ?: RewardsManager(context).also { instance = it }
            }
        }
    }

    /**
     * Provider is created on first request and reused afterwards. This build's programme is club
     * cash.
     */
    fun getRewardsProvider(): RewardsMethod {
        if(rewardsMethod == null)
            rewardsMethod = when (RewardsProvider.CLUB_CASH) {
                RewardsProvider.CLUB_CASH -> ClubCash(appContext)
                RewardsProvider.FORTRESS_LOYALTY -> FortressLoyalty(appContext)
                RewardsProvider.REWARDS_FOUR -> RewardsFour(appContext)
                else -> RewardsMethod(appContext)
            }
        return rewardsMethod!!
    }

    /**
     * A null action leaves the layout's default icon and texts in place while still applying
     * styling.
     */
    fun showSuccessSnackbar(activity: Activity, rewardActionEnum: RewardsActionEnum?, view: View, duration: Int): Snackbar {
        val snackbar = Snackbar.make(view, "", duration)
        val customSnackView = RewardsSnackbarLayoutBinding.inflate(activity.layoutInflater)

        rewardActionEnum?.let {
            customSnackView.rewardsSnackbarIcon.setImageDrawable(
                AppCompatResources.getDrawable(appContext, it.getDrawable())
            )
            customSnackView.rewardsSnackbarAction.text = it.getSnackbarText()
            // getPointValue yields an integer resource id, resolved here with getInteger before
            // formatting into points_collected.
            customSnackView.rewardsSnackbarPoints.text = appContext.getString(R.string.points_collected, appContext.resources.getInteger(it.getPointValue()))
        }
        snackbar.view?.background = AppCompatResources.getDrawable(appContext, R.drawable.background_rewards_snackbar)
        val snackbarLayout = snackbar.view as ViewGroup
        // The safe cast means sizing and margins are skipped when the snackbar's parent does not
        // use FrameLayout params; with zero existing margins the result is 30 left, 30 right and
        // 100 bottom.
        val params = snackbarLayout.layoutParams as? FrameLayout.LayoutParams
        params?.apply {
            height = FrameLayout.LayoutParams.WRAP_CONTENT
            width = FrameLayout.LayoutParams.MATCH_PARENT
            setMargins(
                leftMargin + marginFromSides, topMargin,
                rightMargin + marginFromSides, bottomMargin + 100
            )
            snackbarLayout.layoutParams = this
        }
        // Index 0 places the custom layout ahead of the Snackbar's own empty text and action
        // views.
        snackbarLayout.addView(customSnackView.root, 0)

        return snackbar
    }

    /**
     * Same styling as the success snackbar, but with a fixed error icon and max-points text and no
     * points line.
     */
    fun showErrorSnackbar(activity: Activity, view: View, duration: Int): Snackbar {
        val snackbar = Snackbar.make(view, "", duration)
        val customSnackView = RewardsSnackbarLayoutBinding.inflate(activity.layoutInflater)

        customSnackView.rewardsSnackbarIcon.setImageDrawable(
            AppCompatResources.getDrawable(appContext, R.drawable.ic_error));
        customSnackView.rewardsSnackbarAction.text = appContext.getString(R.string.rewards_max_points_reached)
        snackbar.view?.background = AppCompatResources.getDrawable(appContext, R.drawable.background_rewards_snackbar)
        val snackbarLayout = snackbar.view as ViewGroup
        val params = snackbarLayout.layoutParams as? FrameLayout.LayoutParams
        params?.apply {
            height = FrameLayout.LayoutParams.WRAP_CONTENT
            width = FrameLayout.LayoutParams.MATCH_PARENT
            setMargins(
                leftMargin + marginFromSides, topMargin,
                rightMargin + marginFromSides, bottomMargin + 100
            )
            snackbarLayout.layoutParams = this
        }
        snackbarLayout.addView(customSnackView.root, 0)
        // Tapping anywhere on the snackbar opens the max-points URL in a Chrome custom tab from
        // the given activity.
        snackbar.view.setOnClickListener {
            val uri = Uri.parse(appContext.getString(R.string.rewards_max_points_reached_url))
            ChromeTabLauncher.launchChromeTab(activity, uri)
        }

        return snackbar
    }

}
