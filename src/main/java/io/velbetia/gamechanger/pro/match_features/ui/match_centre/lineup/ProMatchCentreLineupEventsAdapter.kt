/*
 * Shows a player's match events as small badges, each with an icon, a tinted background, an
 * optional label and the minute. Each bind resolves the theme's primary text color, then chooses
 * icon, icon tint and background color from the event type string. setIcon applies all three.
 * Goals and penalties tint the icon with the text color, while cards and substitutions clear any
 * tint.
 */
package io.velbetia.gamechanger.pro.match_features.ui.match_centre.lineup

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.databinding.ProLineupEventItemBinding
import io.velbetia.gamechanger.models.MatchEvent

class ProMatchCentreLineupEventsAdapter(private val mContext: Context, private val mData: List<MatchEvent>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ProLineupEventItemBinding.inflate(inflater, parent, false)
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        (viewHolder as ItemViewHolder).bind(mData!![position])
    }

    override fun getItemCount(): Int {
        // A null list counts as empty.
        return if (mData != null) mData.size else 0
    }

    inner class ItemViewHolder(private val binding: ProLineupEventItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(event: MatchEvent) {
            val typedValue = TypedValue()

            // resolveAttribute fills resourceId, which getColor then turns into a color int. This
            // lookup runs again on every bind.
            mContext.theme.resolveAttribute(R.attr.primary_text_color, typedValue, true)
            val textColor = ContextCompat.getColor(mContext,typedValue.resourceId )

            // Starts empty so that cards and plain goals clear any label left on a recycled badge.
            var description = ""

            when (event.eventType) {
                "Yellow" -> {
                    setIcon(R.drawable.yellow_card, null, R.color.lineup_event_yellow_color)
                }
                "StraightRed" -> {
                    setIcon(R.drawable.red_card, null, R.color.lineup_event_red_color)
                }
                "SecondYellow" -> {
                    setIcon(R.drawable.two_yellows, null, R.color.lineup_event_red_color)
                }
                "Goal" -> {
                    setIcon(R.drawable.goal_white, textColor, R.color.lineup_event_goal_color)
                }
                "Penalty" -> {
                    setIcon(R.drawable.goal_white, textColor, R.color.lineup_event_goal_color)
                    // A penalty reuses the goal badge and differs only by the "(P) " prefix.
                    description = "(P) "
                }
                "Substitution" -> {
                    setIcon(R.drawable.substitution, null, R.color.lineup_event_sub_color)
                    description = "${event.playerName} "
                }
            }

            binding.eventName.text = description
            // The minute is formatted through the match_minute string resource.
            binding.eventTime.text = mContext.getString(R.string.match_minute, event.time)
        }

        fun setIcon(icon: Int, textColor: Int?, iconColor: Int) {
            binding.eventIcon.setImageResource(icon)
            // Clearing the filter matters on recycled badges, since a card icon would otherwise
            // keep a goal's tint.
            if (textColor != null) {
                binding.eventIcon.setColorFilter(textColor)
            } else {
                binding.eventIcon.clearColorFilter()
            }
            // iconColor is a color resource id. It tints the container's background, not the icon.
            binding.eventContainer.backgroundTintList = ContextCompat.getColorStateList(mContext, iconColor)
        }
    }
}
