/*
 * Builds the list of match statistic rows for one fixture and shows them in a RecyclerView. Each
 * row is a horizontal share bar, a pair of percentage rings, a card tally or an empty placeholder.
 * The constructor fills the data list once, through the three add methods in a fixed order, so
 * bars come first, then rings, then cards. Each entry pairs a ViewType with the model its holder
 * expects. getItemViewType hands RecyclerView the enum ordinal, onCreateViewHolder turns it back
 * into a holder, and onBindViewHolder casts the paired model to that holder's type. The
 * adapter-wide isHome flag decides which side the bars and ring colours favour.
 */
package io.velbetia.gamechanger.pro.match_features.ui.match_centre.stats

import android.content.res.ColorStateList
import android.content.res.Resources
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.databinding.MatchStatCardsBinding
import io.velbetia.gamechanger.databinding.MatchStatCircleBinding
import io.velbetia.gamechanger.databinding.MatchStatEmptyBinding
import io.velbetia.gamechanger.databinding.MatchStatLineBinding
import io.velbetia.gamechanger.models.match_centre.CardStats
import io.velbetia.gamechanger.models.match_centre.Fixture
import io.velbetia.gamechanger.models.match_centre.MatchCircleStat
import io.velbetia.gamechanger.models.match_centre.MatchLineStat
import io.velbetia.gamechanger.models.match_centre.TeamStats
import java.text.DecimalFormat

/**
 * Adapter class to populate the recycler view with each of the match stats,
 * which come in different formats (line with # against each team, circle with % and
 * fraction as well as scores)
 */
class ProMatchCentreStatsAdapter(fixture: Fixture) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val TAG = this::class.simpleName

    /**
     * Rows in display order. The second element of each pair must be the model type that the first
     * element's holder casts to in onBindViewHolder: MatchLineStat for LINE, MatchCircleStat for
     * CIRCLE, CardStats for CARDS.
     */
    private val data = ArrayList<Pair<ViewType, Any>>()

    /* Home or Away match */
    private var isHome = fixture.homeOrAway == "Home"

    /**
     * The ordinal of each entry is the integer view type handed to RecyclerView.
     * onCreateViewHolder maps it back with entries, so any new entry needs a branch there and in
     * onBindViewHolder.
     */
    enum class ViewType {
        LINE, CIRCLE, CARDS, EMPTY
    }

    init {
        // The first teamData entry is passed on as the home side and the second as the away side
        // in every add method below.
        val myTeam = fixture.teamData?.get(0)?.teamStats
        val myOpposition = fixture.teamData?.get(1)?.teamStats

        // If either side has no stats object, nothing is added and the list stays empty. The
        // recycler then shows no rows at all, not even the EMPTY placeholder.
        if (myTeam != null && myOpposition != null) {

            addLineStats(myTeam, myOpposition)
            addCircleStats(myTeam, myOpposition)
            addCardStats(myTeam, myOpposition)

            // Reached only when both stats objects exist but every field the add methods check is
            // null. The 0 payload is never read, because onBindViewHolder has no EMPTY branch.
            if (data.size == 0)
                data.add(Pair(ViewType.EMPTY, 0))

        }
    }

    /** Add line stats (#) and (% in case of possession) */
    fun addLineStats(
        homeStats: TeamStats,
        awayStats: TeamStats
    ) {
        /* Possession */
        if (homeStats.possessionPercentage != null && awayStats.possessionPercentage != null) {
            // Possession is passed through unchanged and flagged as a percentage, so the bar
            // holder prints the computed share with a percent sign instead of a raw count.
            data.add(
                Pair(
                    ViewType.LINE,
                    MatchLineStat(
                        "Possession",
                        homeStats.possessionPercentage!!,
                        awayStats.possessionPercentage!!,
                        true
                    )
                )
            )
        }

        /* Shots */
        if (homeStats.totalScoringAtt != null && awayStats.totalScoringAtt != null)
            // Every bar row needs the value on both sides. If one side is null, the whole row is
            // skipped. Counts are widened to Double so the holder can divide them; the false flag
            // makes it print the raw counts.
            data.add(
                Pair(
                    ViewType.LINE,
                    MatchLineStat(
                        "Shots",
                        homeStats.totalScoringAtt!!.toDouble(),
                        awayStats.totalScoringAtt!!.toDouble(),
                        false
                    )
                )
            )

        /* Shots On Target */
        if (homeStats.ontargetScoringAtt != null && awayStats.ontargetScoringAtt != null)
            data.add(
                Pair(
                    ViewType.LINE,
                    MatchLineStat(
                        "Shots On Target",
                        homeStats.ontargetScoringAtt!!.toDouble(),
                        awayStats.ontargetScoringAtt!!.toDouble(),
                        false
                    )
                )
            )

        /* Shots Blocked */
        if (homeStats.blockedScoringAtt != null && awayStats.blockedScoringAtt != null)
            data.add(
                Pair(
                    ViewType.LINE,
                    MatchLineStat(
                        "Shots Blocked",
                        homeStats.blockedScoringAtt!!.toDouble(),
                        awayStats.blockedScoringAtt!!.toDouble(),
                        false
                    )
                )
            )

        /* Assists */
        if (homeStats.goalAssist != null && awayStats.goalAssist != null)
            data.add(
                Pair(
                    ViewType.LINE,
                    MatchLineStat(
                        "Assists",
                        homeStats.goalAssist!!.toDouble(),
                        awayStats.goalAssist!!.toDouble(),
                        false
                    )
                )
            )

        /* Corners */
        if (homeStats.wonCorners != null && awayStats.wonCorners != null)
            data.add(
                Pair(
                    ViewType.LINE,
                    MatchLineStat(
                        "Corners",
                        homeStats.wonCorners!!.toDouble(),
                        awayStats.wonCorners!!.toDouble(),
                        false
                    )
                )
            )

        /* Crosses */
        if (homeStats.totalCross != null && awayStats.totalCross != null)
            data.add(
                Pair(
                    ViewType.LINE,
                    MatchLineStat(
                        "Crosses",
                        homeStats.totalCross!!.toDouble(),
                        awayStats.totalCross!!.toDouble(),
                        false
                    )
                )
            )

        /* Attacking Passes */
        if (homeStats.accurateFwdZonePass != null && awayStats.accurateFwdZonePass != null)
            data.add(
                Pair(
                    ViewType.LINE,
                    MatchLineStat(
                        "Attacking Passes",
                        homeStats.accurateFwdZonePass!!.toDouble(),
                        awayStats.accurateFwdZonePass!!.toDouble(),
                        false
                    )
                )
            )

        /* Offsides */
        if (homeStats.totalOffside != null && awayStats.totalOffside != null)
            data.add(
                Pair(
                    ViewType.LINE,
                    MatchLineStat(
                        "Offsides",
                        homeStats.totalOffside!!.toDouble(),
                        awayStats.totalOffside!!.toDouble(),
                        false
                    )
                )
            )

        /* Successful Aerial Duels */
        if (homeStats.aerialWon != null && awayStats.aerialWon != null)
            data.add(
                Pair(
                    ViewType.LINE,
                    MatchLineStat(
                        "Successful Aerial Duels",
                        homeStats.aerialWon!!.toDouble(),
                        awayStats.aerialWon!!.toDouble(),
                        false
                    )
                )
            )

        /* Fouls */
        if (homeStats.fkFoulLost != null && awayStats.fkFoulLost != null)
            data.add(
                Pair(
                    ViewType.LINE,
                    MatchLineStat(
                        "Fouls",
                        homeStats.fkFoulLost!!.toDouble(),
                        awayStats.fkFoulLost!!.toDouble(),
                        false
                    )
                )
            )
    }

    /** Add circle stats (%) */
    fun addCircleStats(
        homeStats: TeamStats,
        awayStats: TeamStats
    ) {
        /* Pass Completion */
        if (homeStats.totalPass != null && awayStats.totalPass != null &&
            homeStats.accuratePass != null && awayStats.accuratePass != null
        ) {
            // Totals are passed before accurate counts for each side. The ring holder divides
            // homeStatSuccess by homeStatAttempts, so this order must match MatchCircleStat's
            // constructor.
            data.add(
                Pair(
                    ViewType.CIRCLE,
                    MatchCircleStat(
                        "Pass Completion",
                        homeStats.totalPass!!.toDouble(),
                        homeStats.accuratePass!!.toDouble(),
                        awayStats.totalPass!!.toDouble(),
                        awayStats.accuratePass!!.toDouble()
                    )
                )
            )
        }

        /* Successful Tackles */
        if (homeStats.totalTackle != null && awayStats.totalTackle != null &&
            homeStats.wonTackle != null && awayStats.wonTackle != null
        ) {
            // Needs all four values. As with passes, a ring row appears only when both totals and
            // both successes are present.
            data.add(
                Pair(
                    ViewType.CIRCLE, MatchCircleStat(
                        "Successful Tackles",
                        homeStats.totalTackle!!.toDouble(),
                        homeStats.wonTackle!!.toDouble(),
                        awayStats.totalTackle!!.toDouble(),
                        awayStats.wonTackle!!.toDouble()
                    )
                )
            )
        }
    }

    /* Add cards */
    fun addCardStats(
        homeStats: TeamStats,
        awayStats: TeamStats
    ) {
        // Counts how many of the four card values were supplied. One present value is enough to
        // add the row. Any value not supplied keeps whatever CardStats() starts with.
        var count = 0
        val cards = CardStats()

        if (homeStats.totalYelCard != null) {
            cards.apply { homeYellows = homeStats.totalYelCard!! }
            count++
        }
        if (awayStats.totalYelCard != null) {
            cards.apply { awayYellows = awayStats.totalYelCard!! }
            count++
        }
        if (homeStats.totalRedCard != null) {
            cards.apply { homeReds = homeStats.totalRedCard!! }
            count++
        }
        if (awayStats.totalRedCard != null) {
            cards.apply { awayReds = awayStats.totalRedCard!! }
            count++
        }

        if (count > 0)
            data.add(
                Pair(
                    ViewType.CARDS,
                    cards
                )
            )
    }

    /**
     * Returns the enum ordinal for this row, e.g. a CARDS entry yields 2, which onCreateViewHolder
     * turns back into a CardsViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return data[position].first.ordinal
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        // Indexes entries by the ordinal from getItemViewType, so both directions stay consistent
        // however the enum is ordered.
        return when (ViewType.entries[viewType]) {
            ViewType.LINE -> LineStatViewHolder(
                MatchStatLineBinding.inflate(layoutInflater, parent, false)
            )

            ViewType.CIRCLE -> CircleStatViewHolder(
                MatchStatCircleBinding.inflate(layoutInflater, parent, false)
            )

            ViewType.CARDS -> CardsViewHolder(
                MatchStatCardsBinding.inflate(layoutInflater, parent, false)
            )

            ViewType.EMPTY -> EmptyViewHolder(
                MatchStatEmptyBinding.inflate(layoutInflater, parent, false)
            )
        }
    }

    override fun getItemCount() = data.size

    override fun onBindViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The payload is taken as Any and cast inside each branch. A mismatched pair in data would
        // fail here with a ClassCastException.
        val item = data[position].second

        // Branches on the holder's own view type. EMPTY has no branch, so its layout is shown
        // exactly as inflated.
        when (viewHolder.itemViewType) {

            ViewType.LINE.ordinal -> (viewHolder as LineStatViewHolder).bind(item as MatchLineStat)

            ViewType.CIRCLE.ordinal -> (viewHolder as CircleStatViewHolder).bind(item as MatchCircleStat)

            ViewType.CARDS.ordinal -> (viewHolder as CardsViewHolder).bind(item as CardStats)

        }
    }

    inner class LineStatViewHolder(
        private val binding: MatchStatLineBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Fills one bar row. The label, the text on each side and the bar fill all come from the
         * home and away values. For example, shots of 12 and 8 give a total of 20, a home share of
         * 60.0 and an away share of 40.0. The texts read 12 and 8, and the bar is 60 or 40
         * depending on isHome.
         */
        fun bind(ms: MatchLineStat) {
            binding.matchStatLineLabel.text = ms.label

            val totalStats = ms.homeStat + ms.awayStat

            val df = DecimalFormat("#")

            // The away share is the complement of the home share rather than awayStat divided by
            // the total, so the two shares always add to 100.
            val homePercent = (ms.homeStat / totalStats) * 100
            val awayPercent = 100 - homePercent

            // Text uses rounding while the bar uses toInt truncation. With possession of 55.4
            // against 44.6, the labels read 55 and 45, but the mirrored away bar gets 44.
            val homePercentString = df.format(Math.round(homePercent))
            val awayPercentString = df.format(Math.round(awayPercent))

            /* If displaying possessions as a percentage. */
            if (ms.isPercent) {
                binding.matchStatLineHome.text = binding.root.context.getString(
                    R.string.value_percentage, homePercentString
                )
                binding.matchStatLineAway.text = binding.root.context.getString(
                    R.string.value_percentage, awayPercentString
                )
            } else {
                // Counts were widened to Double when added, so toInt gives back the whole count
                // for display.
                binding.matchStatLineHome.text = ms.homeStat.toInt().toString()
                binding.matchStatLineAway.text = ms.awayStat.toInt().toString()
            }

            /* Set progress bar color => android attribute */
            var progressBarColor = ContextCompat.getColor(
                binding.root.context, R.color.match_stat_progress
            )

            // The colour starts as a fixed resource and is replaced by whatever the theme's
            // stat_progress attribute points to. If that lookup does not yield a colour resource,
            // getColor throws NotFoundException, which is caught here, and the fixed colour stays.
            try {
                val typedValue = TypedValue()
                binding.root.context.theme.resolveAttribute(
                    R.attr.stat_progress,
                    typedValue,
                    true
                )
                progressBarColor = ContextCompat.getColor(
                    binding.root.context, typedValue.resourceId
                )

            } catch (e: Resources.NotFoundException) {
                e.printStackTrace()
            }

            // The tint is set on every bind, so a recycled holder never keeps a colour from an
            // earlier row.
            binding.matchStatLineProgress.progressTintList =
                ColorStateList.valueOf(progressBarColor)

            /* Home side: bar shows the home share... */
            if (isHome) {
                binding.matchStatLineProgress.progress = homePercent.toInt()
                /* Away side: bar is mirrored and shows the away share... */
            } else {
                // Turning the bar 180 degrees makes it fill from the opposite end and show the
                // away share. isHome is fixed for the adapter, so every bar holder takes the same
                // branch and the rotation never needs resetting.
                binding.matchStatLineProgress.rotation = 180f
                binding.matchStatLineProgress.progress = awayPercent.toInt()
            }
        }
    }

    inner class CircleStatViewHolder(
        private val binding: MatchStatCircleBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Fills both rings of a success-rate row. Each side's percentage is successes over
         * attempts times 100, e.g. 380 of 450 passes gives 84.44, displayed as 84 by the "#"
         * pattern and set as ring progress 84. Zero attempts gives 0 instead of dividing by zero.
         * The slash text shows the same two values truncated to whole numbers.
         */
        fun bind(ms: MatchCircleStat) {
            val decimalFormat = DecimalFormat("#")

            /* Home */
            val homePercentage = if (ms.homeStatAttempts == 0.0) 0.0
            else (ms.homeStatSuccess / ms.homeStatAttempts) * 100
            binding.matchStatHomePercent.text = binding.root.context.getString(
                R.string.value_percentage, decimalFormat.format(homePercentage)
            )
            binding.matchStatHomeLabel.text = ms.label
            binding.matchStatHomeValues.text = binding.root.context.getString(
                R.string.value_slash_value,
                ms.homeStatSuccess.toInt(),
                ms.homeStatAttempts.toInt()
            )

            // The ring takes the percentage as a whole number (the served circleprogress 1.1.0 has
            // Int progress). Max is 100, so the value maps straight to the share of the ring.
            binding.matchStatHomeProgress.progress = homePercentage.toInt()
            binding.matchStatHomeProgress.max = 100

            /* Away */
            val awayPercentage = if (ms.awayStatAttempts == 0.0) 0.0
            else (ms.awayStatSuccess / ms.awayStatAttempts) * 100
            binding.matchStatAwayPercent.text = binding.root.context.getString(
                R.string.value_percentage, decimalFormat.format(awayPercentage)
            )
            binding.matchStatAwayLabel.text = ms.label
            binding.matchStatAwayValues.text = binding.root.context.getString(
                R.string.value_slash_value,
                ms.awayStatSuccess.toInt(),
                ms.awayStatAttempts.toInt()
            )

            // The away ring follows the same scale as the home ring: the percentage truncated,
            // with max 100.
            binding.matchStatAwayProgress.progress = awayPercentage.toInt()
            binding.matchStatAwayProgress.max = 100

            /* Set progress bar color => android attribute */
            var progressBarColor = ContextCompat.getColor(
                binding.root.context, R.color.match_stat_progress
            )

            // Resolves the same theme colour as the bar holder, with the same fallback to the
            // fixed resource when resolution throws.
            try {
                val typedValue = TypedValue()
                binding.root.context.theme.resolveAttribute(
                    R.attr.stat_progress, typedValue, true
                )
                progressBarColor = ContextCompat.getColor(
                    binding.root.context, typedValue.resourceId
                )
            } catch (e: Resources.NotFoundException) {
                e.printStackTrace()
            }

            // The ring for the side matching isHome gets the theme colour and the normal
            // background. The other ring gets the opponent colours. Both stroke colours of both
            // rings are set in each branch, so recycled holders keep no stale colours.
            if (isHome) {
                binding.matchStatHomeProgress.unfinishedStrokeColor = ContextCompat.getColor(
                    binding.root.context, R.color.match_stat_progress_background
                )
                binding.matchStatAwayProgress.unfinishedStrokeColor = ContextCompat.getColor(
                    binding.root.context, R.color.match_stat_progress_background_opponent
                )
                binding.matchStatHomeProgress.finishedStrokeColor = progressBarColor
                binding.matchStatAwayProgress.finishedStrokeColor = ContextCompat.getColor(
                    binding.root.context, R.color.match_stat_progress_opponent
                )
            } else {
                binding.matchStatHomeProgress.unfinishedStrokeColor = ContextCompat.getColor(
                    binding.root.context, R.color.match_stat_progress_background_opponent
                )
                binding.matchStatHomeProgress.finishedStrokeColor = ContextCompat.getColor(
                    binding.root.context, R.color.match_stat_progress_opponent
                )
                binding.matchStatAwayProgress.finishedStrokeColor = progressBarColor
                binding.matchStatAwayProgress.unfinishedStrokeColor = ContextCompat.getColor(
                    binding.root.context, R.color.match_stat_progress_background
                )
            }
        }
    }

    inner class CardsViewHolder(
        private val binding: MatchStatCardsBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Each of the four cells is styled on its own from its count, so a side with no reds shows
         * a grey red cell next to a yellow one.
         */
        fun bind(cs: CardStats) {
            setCard(binding.matchStatHomeYellows, cs.homeYellows, "Yellow")
            setCard(binding.matchStatHomeReds, cs.homeReds, "Red")
            setCard(binding.matchStatAwayYellows, cs.awayYellows, "Yellow")
            setCard(binding.matchStatAwayReds, cs.awayReds, "Red")
        }

        /**
         * Sets the count text and chooses the cell style. A count of 0 always gets the grey style
         * whatever the colour. Otherwise colour selects the yellow or red style. Any other colour
         * string with a non-zero count leaves the background and text colour unchanged.
         */
        private fun setCard(
            view: AppCompatTextView,
            cardCount: Int,
            colour: String
        ) {
            view.text = cardCount.toString()

            // Each branch sets both the background and the text colour, so a recycled cell that
            // previously showed a red card is fully restyled when its count drops to 0.
            if (cardCount == 0) {
                view.background = ContextCompat.getDrawable(
                    binding.root.context, R.drawable.background_grey_card
                )
                view.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context, R.color.match_stat_label_color
                    )
                )
            } else if (colour == "Yellow") {
                view.background = ContextCompat.getDrawable(
                    binding.root.context, R.drawable.background_yellow_card
                )
                view.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context, R.color.match_stat_label_card_text_color
                    )
                )
            } else if (colour == "Red") {
                view.background = ContextCompat.getDrawable(
                    binding.root.context, R.drawable.background_red_card
                )
                view.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context, R.color.match_stat_label_color_red
                    )
                )
            }
        }
    }

    /**
     * Has no bind method. The inflated layout is displayed as it is, and onBindViewHolder skips
     * this type.
     */
    inner class EmptyViewHolder(
        binding: MatchStatEmptyBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
