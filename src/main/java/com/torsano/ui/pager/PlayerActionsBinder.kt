/*
 * Arranges the player-actions column and the media action group in the story pager layout,
 * switching between a vertical mode beside the media group and the default anchoring to the card
 * container. Two inputs feed one routine, updateActionsLayout. One is a root layout listener that
 * decides whether at least 80 dp fits below the player. The other is a combined flow of the
 * actions-enabled and player-actions flags. bind must run before updates take effect, and unbind
 * detaches the listener and drops the binding.
 */
package com.torsano.ui.pager

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleCoroutineScope
import com.torsano.R
import com.torsano.data.settings.theme.SettingsTheme
import com.torsano.databinding.StoryPagerBinding2
import com.torsano.ui.common.AdIndexMapper
import com.torsano.ui.common.DimensionUtils
import com.torsano.ui.customviews.FitOrOverlayConstraintLayoutParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class PlayerActionsBinder {

    private var binding: StoryPagerBinding2? = null
    private var layoutChangeListener: View.OnLayoutChangeListener? = null
    /**
     * Original end margin, bottom margin and flushBottom, captured once and restored whenever the
     * vertical mode is off.
     */
    private var savedMargins: SavedMargins? = null
    /**
     * Last applied layout combination; constraints are rewritten only when it changes, so a layout
     * pass does not set params again and schedule yet another pass.
     */
    private var lastLayoutState: LayoutState? = null
    /**
     * Null until the listener has measured once; only an explicit false here allows the vertical
     * mode.
     */
    private var actionButtonVisible: Boolean? = null
    private var showPlayerActions: Boolean = false
    private var actionsEnabled: Boolean = true

    fun bind(
        binding: StoryPagerBinding2,
        coroutineScope: LifecycleCoroutineScope,
        settingsThemeProvider: ThemeProvider,
        rightActionsVisibilityFlow: Flow<Boolean>,
        actionButtonVisibleFlow: StateFlow<Boolean>,
    ) {
        this.binding = binding

        val context = binding.root.context
        val isTablet = AdIndexMapper.isTablet(context)
        val density = context.resources.displayMetrics.density

        // Runs after every layout of the root and returns early until the container and either the
        // player or the pager width have a positive size.
        val listener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            val binding = this.binding ?: return@OnLayoutChangeListener
            // 80 dp in pixels; for example, density 2 gives 160 px that must fit below the player.
            val threshold = density * 80f
            val pager = binding.storytellerStoryFragmentPagePager
            val containerHeight = binding.root.height
                .takeIf { it > 0 }
                ?: pager.height.takeIf { it > 0 }
                ?: return@OnLayoutChangeListener

            // Prefer the measured player height; otherwise derive a 16:9 height from the pager width
            val playerHeight = binding.player?.height ?: 0
            // With a 160 px threshold and a 1000 px player, the overlay is shown only if the
            // container is at least 1160 px tall.
            val shouldShowOverlay = if (playerHeight > 0) {
                val requiredBelowVideo = threshold + playerHeight
                requiredBelowVideo <= containerHeight
            } else if (pager.width > 0) {
                // For example, a 540 px wide pager gives a 960 px height, so with a 160 px
                // threshold the container must be at least 1120 px.
                val heightForWidth = (pager.width * (16f / 9f)).toInt()
                val requiredBelowVideo = threshold + heightForWidth
                requiredBelowVideo <= containerHeight
            } else {
                return@OnLayoutChangeListener
            }

            // The layout is recomputed only when the decision flips, including the first
            // measurement, where the stored value is still null.
            if (shouldShowOverlay != actionButtonVisible) {
                actionButtonVisible = shouldShowOverlay
                updateActionsLayout(isTablet, settingsThemeProvider)
            }
        }
        layoutChangeListener = listener
        binding.root.addOnLayoutChangeListener(listener)

        // combine emits only after both flows have produced a value; the flags are cached so that
        // later listener calls use the latest values.
        rightActionsVisibilityFlow.combine(actionButtonVisibleFlow) { actionsEnabled, showPlayerActions ->
            actionsEnabled to showPlayerActions
        }.onEach { (actionsEnabled, showPlayerActions) ->
            this.actionsEnabled = actionsEnabled
            this.showPlayerActions = showPlayerActions
            updateActionsLayout(isTablet, settingsThemeProvider)
        }
            .launchIn(coroutineScope)
    }

    /**
     * Removes the listener from the root it was added to. With the binding cleared, later
     * updateActionsLayout calls return at once; actionsEnabled keeps its last value.
     */
    fun unbind() {
        layoutChangeListener?.let { listener ->
            binding?.root?.removeOnLayoutChangeListener(listener)
        }
        layoutChangeListener = null
        savedMargins = null
        lastLayoutState = null
        actionButtonVisible = null
        showPlayerActions = false
        binding = null
    }

    /**
     * Player-actions visibility follows actionsEnabled on every call, but constraints change only
     * when the vertical mode, the actions shown beside the media group or showPlayerActions differ
     * from the last applied state.
     */
    fun updateActionsLayout(
        forceVertical: Boolean,
        themeProvider: () -> SettingsTheme?,
    ) {
        val binding = binding ?: return
        // Margins are read from the current params on the first call, before this routine rewrites
        // them. If the player actions lack ConstraintLayout params, nothing is changed.
        val savedMargins = savedMargins ?: run {
            val mediaGroup = binding.storytellerStoryFragmentActionGroup
            val playerActions = binding.storytellerStoryFragmentPlayerActions
            val layoutParams = playerActions.layoutParams as? ConstraintLayout.LayoutParams ?: return
            SavedMargins(
                marginEnd = (mediaGroup.layoutParams as ViewGroup.MarginLayoutParams).marginEnd,
                bottomMargin = layoutParams.bottomMargin,
                flushBottom = (mediaGroup.layoutParams as? FitOrOverlayConstraintLayoutParams)?.flushBottom,
            ).also { this.savedMargins = it }
        }

        val theme = themeProvider()
        val compactSize = theme?.behavior?.player?.storiesActionButtonCompactSize
        // The theme's compact-size setting gates both the vertical mode and showing the actions
        // beside the media group.
        val canVerticalize = AdIndexMapper.orFalse(compactSize)
        // For example, a tablet (forceVertical true) with the setting on goes vertical, while a
        // phone does so only after the listener has found too little room below the player.
        val useVertical = canVerticalize && (forceVertical || actionButtonVisible == false)
        val showActions = useVertical && actionsEnabled

        // showPlayerActions is not read anywhere else; it is in the state only so that a change in
        // it reapplies the constraints.
        val layoutState = LayoutState(useVertical, showActions, showPlayerActions)
        val mediaGroup = binding.storytellerStoryFragmentActionGroup
        val playerActions = binding.storytellerStoryFragmentPlayerActions
        playerActions.isVisible = actionsEnabled
        if (layoutState != lastLayoutState) {
            lastLayoutState = layoutState
            val mediaGroupLayoutParams = (mediaGroup.layoutParams as? FitOrOverlayConstraintLayoutParams)
            mediaGroupLayoutParams?.apply {
                alwaysOverlay = useVertical
                // The vertical mode uses a fixed 16 dp flush bottom; otherwise the saved value is
                // restored, or the current one is kept if none was captured.
                flushBottom = if (useVertical)
                    DimensionUtils.dpToPx(mediaGroup.context, 16f).toFloat()
                else
                    savedMargins.flushBottom ?: mediaGroupLayoutParams.flushBottom
                mediaGroup.layoutParams = mediaGroupLayoutParams
            }

            // If the card container is absent, the media group's end falls back to the parent and
            // the player actions' bottom to the actions overlay.
            val storyCardView = binding.root.findViewById<View>(R.id.storyteller_storyFragment_cardView_Container)
            val endAnchor = storyCardView?.id
            (mediaGroup.layoutParams as ConstraintLayout.LayoutParams).apply {
                // Here the media group ends 16 dp before the player actions, and the player
                // actions align their bottom with the media group.
                if (showActions) {
                    endToStart = playerActions.id
                    endToEnd = ConstraintLayout.LayoutParams.UNSET
                    marginEnd = DimensionUtils.dpToPx(mediaGroup.context, 16f)
                } else {
                    endToStart = ConstraintLayout.LayoutParams.UNSET
                    endToEnd = endAnchor ?: ConstraintLayout.LayoutParams.PARENT_ID
                    marginEnd = savedMargins.marginEnd
                }
                mediaGroup.layoutParams = this
            }

            (playerActions.layoutParams as ConstraintLayout.LayoutParams).apply {
                if (showActions) {
                    bottomToBottom = mediaGroup.id
                    bottomMargin = 0
                } else {
                    bottomToBottom = endAnchor ?: R.id.actions_overlay
                    bottomMargin = savedMargins.bottomMargin
                }
                playerActions.layoutParams = this
            }
        }
    }

    private companion object
}
