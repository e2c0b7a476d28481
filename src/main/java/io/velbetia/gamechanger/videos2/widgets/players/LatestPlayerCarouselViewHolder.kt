/*
 * Binds a carousel widget row. It reads a title, a team ID and a list of player IDs from the
 * widget JSON, observes that team's squads, and shows the matching players in a snapping,
 * center-zoomed RecyclerView. Each bind first detaches the observer left by the previous bind, so
 * a recycled holder stops reacting to an old team. Each squad emission rebuilds the carousel. On
 * every scroll, each visible card animates its stack and text according to whether it sits at the
 * horizontal center.
 */
package io.velbetia.gamechanger.videos2.widgets.players

import android.util.Log
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.databinding.Videos2LatestPlayerCarouselBinding
import io.velbetia.gamechanger.helpers.CenterZoomLayoutManager
import io.velbetia.gamechanger.models.Player
import io.velbetia.gamechanger.models.PlayerGroup
import io.velbetia.gamechanger.models.news.WidgetContent
import io.velbetia.gamechanger.viewmodels.SquadByPosViewModel
import org.json.JSONException
import kotlin.math.abs

class LatestPlayerCarouselViewHolder(private val binding: Videos2LatestPlayerCarouselBinding, private val activity: FragmentActivity): RecyclerView.ViewHolder(binding.root){

    private val TAG: String = LatestPlayerCarouselViewHolder::class.java.simpleName

    /**
     * Detaches the observer registered by the last bind. It is null when no observer is
     * registered.
     */
    private var removeSquadsObserver: (() -> Unit)? = null

    fun bind(content: WidgetContent?) {
        // This runs before any checks, so even a null content or a content without player IDs cuts
        // off the old observer's updates to this holder's views.
        removeSquadsObserver?.invoke()
        removeSquadsObserver = null
        if (content != null) {
            if (content.rowData != null) {
                //get the widgetDataObject
                val widgetDataObject = content.rowData!!.widgetDataObject
                try {
                    if (widgetDataObject != null) {
                        val title = widgetDataObject.optString("title")
                        binding.title.text = title
                        // getString throws JSONException when teamID is missing, which skips the
                        // rest of the bind and only logs the error. optString, used for the title,
                        // yields empty text instead.
                        val teamID = widgetDataObject.getString("teamID")
                        // Get the player IDs...
                        val playerIDsJsonArray = widgetDataObject.optJSONArray("playerIDs")
                        if (playerIDsJsonArray != null) {
                            // The JSON array is serialised and parsed again by Gson to get plain
                            // strings for the ID match below.
                            val playerIDsArray = Gson().fromJson(playerIDsJsonArray.toString(), Array<String>::class.java)
                            val playerIDs = playerIDsArray.toList()

                            // Get the SquadByPosViewModel for team...
                            val squads = SquadByPosViewModel(activity.application, teamID).squads
                            val squadsObserver = Observer { playerGroups: List<PlayerGroup>? ->
                                if (playerGroups != null) {
                                    val players: MutableList<Player> = ArrayList()
                                    for (group in playerGroups) {
                                        //combined the list of players in each group into the players list
                                        players.addAll(group.players.filterIsInstance<Player>())
                                    }
                                    // Players keep the squads' group order, not the order of
                                    // playerIDs, and IDs not found in any group are dropped.
                                    val widgetPlayers = players.filter { playerIDs.contains(it.playerID) }

                                    // When nothing matches, the recycler keeps whatever adapter it
                                    // had before.
                                    if (widgetPlayers.isNotEmpty()) {
                                        addPlayersToWidget(widgetPlayers)
                                    }
                                }
                            }
                            // The activity is the lifecycle owner, so the observer would outlive
                            // this binding; hence the manual removal stored next.
                            squads.observe(activity, squadsObserver)
                            removeSquadsObserver = { squads.removeObserver(squadsObserver) }
                        }
                    }
                } catch (e: JSONException) {
                    Log.e(TAG, "Error binding player carousel", e)
                }
            }
        }
    }

    private fun addPlayersToWidget(widgetPlayers: List<Player>) {
        Log.d(TAG, "addPlayersToWidget: ${widgetPlayers.size}")
        with(binding) {
            recycler.apply {
                // Each squad emission installs a fresh layout manager and a fresh adapter.
                layoutManager = CenterZoomLayoutManager(activity)

                val adapter = Videos2LatestPlayerCarouselAdapter(activity)
                for (player in widgetPlayers) {
                    adapter.addPlayer(player)
                }
                this.adapter = adapter

                // attachToRecyclerView throws if an onFlingListener is already set, as the snap
                // helper from an earlier emission leaves one, so it is cleared first.
                onFlingListener = null
                LinearSnapHelper().attachToRecyclerView(this)
                addOnScrollListener(object: RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        val scrollCenter = recyclerView.width / 2
                        for (i in 0 until recyclerView.childCount) {
                            val child = recyclerView.getChildAt(i)
                            val childCenter = (child.left + child.right) / 2
                            // A child is centered when its midpoint lies within half its own width
                            // of the recycler's midpoint. For example, a 1080px recycler has
                            // center 540, and a 400px child spanning 300..700 has center 500; the
                            // distance is 40, which is less than 200, so the child is focused.
                            val isCentered = abs(scrollCenter - childCenter) < (child.width / 2)
                            animateStack(child, isCentered)
                        }
                    }
                })
            }
        }
    }

    private fun animateStack(itemView: View, isFocused: Boolean) {
        val stackMiddle = itemView.findViewById<View>(R.id.stack_middle)
        val stackBack = itemView.findViewById<View>(R.id.stack_back)
        val tag = itemView.findViewById<View>(R.id.explore_tag)
        val firstName = itemView.findViewById<View>(R.id.first_name)
        val surname = itemView.findViewById<View>(R.id.surname)

        // Items lacking either stack layer are skipped entirely, while the name and tag views are
        // optional and null-checked.
        if (stackMiddle == null || stackBack == null) return

        // Parameters for the stack effect
        val targetAlpha = if (isFocused) 1f else 0f
        // If focused, middle aligns with top (0). If off-center, it dips slightly down (10f)
        val targetTranslation = if (isFocused) 0f else 10f

        stackMiddle.animate()
            .alpha(targetAlpha)
            .translationY(targetTranslation)
            .setDuration(500)
            .start()

        // Back card moves twice as far as the middle one and is half as opaque (0.5f)
        stackBack.animate()
            .alpha(targetAlpha * 0.5f)
            .translationY(targetTranslation * 2)
            .setDuration(500)
            .start()

        // Text Move Logic (20dp)
        val density = itemView.resources.displayMetrics.density
        // At density 2.0, for example, this gives 40px.
        val twentyDpInPx = 20 * density

        // If focused, reset to 0. If not, shift 20dp down.
        val finalTranslation = if (isFocused) 0f else twentyDpInPx

        firstName?.animate()?.translationY(finalTranslation)?.setDuration(500)?.start()
        surname?.animate()?.translationY(finalTranslation)?.setDuration(500)?.start()

        // The tag fades with the middle card and shifts with the names.
        tag?.animate()?.alpha(targetAlpha)?.translationY(finalTranslation)?.setDuration(500)?.start()
    }
}
