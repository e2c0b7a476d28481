/*
 * Builds a flat, mixed-type row list for a RecyclerView of matches. setFixtures filters the
 * fixtures by list type and counts matches per month and year. It then appends month headers, one
 * large card for the first upcoming or same-day match, medium and small cards, separators and CRM
 * banners to data. Each row stores its type and payload together, so getItemViewType returns the
 * enum ordinal, onCreateViewHolder maps that back to a view holder and onBindViewHolder casts the
 * payload to match. The sticky header methods walk data backwards to the nearest month header and
 * bind it into the pinned header view.
 */
package io.velbetia.gamechanger.pro.match_features.ui.matches

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.commons_move_me.StickyHeaderItemDecoration
import io.velbetia.gamechanger.crm.CrmManager
import io.velbetia.gamechanger.crm.banner.CrmBannerViewHolder
import io.velbetia.gamechanger.databinding.ContentWidgetMatchItemLargeBinding
import io.velbetia.gamechanger.databinding.ContentWidgetMatchItemMediumBinding
import io.velbetia.gamechanger.databinding.ContentWidgetMatchItemSmallBinding
import io.velbetia.gamechanger.databinding.CrmBannerBinding
import io.velbetia.gamechanger.databinding.ProMatchesMonthHeaderBinding
import io.velbetia.gamechanger.databinding.ProMatchesSeparatorBinding
import io.velbetia.gamechanger.models.match_centre.Fixture
import io.velbetia.gamechanger.screen_builder.ui.content_widgets.matches.MatchWidgetLargeViewHolder
import io.velbetia.gamechanger.screen_builder.ui.content_widgets.matches.MatchWidgetMediumViewHolder
import io.velbetia.gamechanger.screen_builder.ui.content_widgets.matches.MatchWidgetSmallViewHolder
import io.velbetia.gamechanger.utils.DateUtil

class ProMatchesAdapter(
    private val activity: FragmentActivity,
    private val listType: ProMatchesTypes
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), StickyHeaderItemDecoration.StickyHeaderInterface {
    private val TAG = this::class.simpleName

    /**
     * Index of the row to scroll to. addMonthHeader sets it to the current month's header while it
     * is still 0, and setFixtures overwrites it with the row just above the first large card.
     */
    var scrollToPosition = 0

    /**
     * Month and year of the last header added. A new header is added only when a fixture differs
     * from them in either value, and they persist across setFixtures calls.
     */
    private var previousMonth: Int = 0
    private var previousYear: String = ""
    private var proMatchesResultsLarge = false
    private var showCountDowns = false
    /**
     * Counts of upcoming large and medium cards added so far. They are never reset, so card sizes
     * in a later setFixtures call continue from earlier counts.
     */
    var fixtureCardLargeSizeCounter = 0
    var fixtureCardMediumSizeCounter = 0
    /**
     * Number of medium cards that follow the large card before the "Fixtures" separator and the
     * switch to small cards.
     */
    private var fixtureCardMediumSize = 5
    /**
     * Set to true when setFixtures reverses a RESULTS list, and never set back.
     */
    var reversed = false

    /**
     * Rows as (type, payload) pairs. Card rows hold a Fixture, separators hold Pair(title,
     * direction flag), headers hold Pair(month name, count) and banners hold the banner ID string.
     */
    private var data = ArrayList<Pair<ViewType, Any>>()

    enum class ViewType {
        SMALL, MEDIUM, LARGE, SEPARATOR, MONTH_HEADER, CRM_BANNER
    }

    /**
     * Appends rows to data without clearing it, so a second call adds after the existing rows.
     */
    fun setFixtures(items: List<Fixture>) {
        val fixtures = filterMatchList(items, listType)

        // Counted before the reversal below, which does not change the count for any month and
        // year.
        val matchesInMonth = getMatchesInMonth(fixtures)
        val showSeparator = activity.resources.getBoolean(R.bool.matches_show_separator)
        val noSmallCards = activity.resources.getBoolean(R.bool.matches_no_small_cards)

        if (listType == ProMatchesTypes.RESULTS) {
            fixtures.reverse() // reverse so most recent games are first
            reversed = true
        }

        if (fixtures.isNotEmpty()) {
            for (keyPosition in fixtures.indices) {
                val fixture = fixtures[keyPosition]

                addMonthHeader(fixture, matchesInMonth, reversed)

                // Upcoming or same-day fixtures. Example with seven of them, separators on and
                // small cards allowed: large card, "Next 5 Games", five medium cards, "Fixtures",
                // then one small card, with month headers placed wherever the month changes.
                if (fixture.period == "PreMatch" || DateUtil.matchIsToday(fixture.kickOffUTC)) {
                    if (fixtureCardLargeSizeCounter == 0) {
                        fixtureCardLargeSizeCounter += 1

                        // Added only when earlier fixtures, such as results, come before this one.
                        // Its true flag is passed to the separator's direction binding.
                        if (keyPosition > 0 && showSeparator) {
                            data.add(Pair(ViewType.SEPARATOR, Pair("Results", true)))
                        }

                        // Taken before the large card is added, so it points at the row just above
                        // it: the separator, the month header or the previous card.
                        scrollToPosition = data.size - 1

                        // Copies the adapter's showCountDowns flag onto the fixture that the large
                        // card binds.
                        fixture.showCountDown = showCountDowns

                        data.add(Pair(ViewType.LARGE, fixture))

                        // The banner for the "matches" placement follows the large card only when
                        // the provider returns an ID.
                        val crmManager = CrmManager.getCrmProvider(activity)
                        val bannerIDForPlacement = crmManager.getBannerIDForPlacement("matches")

                        // show CRM banner with fixture
                        if (bannerIDForPlacement != null) {
                            data.add(Pair(ViewType.CRM_BANNER, bannerIDForPlacement))
                        }

                        // Added after the large card and any banner while keyPosition is below the
                        // last index of the filtered fixtures.
                        if (keyPosition < fixtures.size - 1 && showSeparator) {
                            data.add(
                                Pair(
                                    ViewType.SEPARATOR,
                                    Pair("Next 5 Games", false)
                                )
                            )
                        }
                    } else {
                        // After five medium cards, later fixtures get small cards. With
                        // noSmallCards set they stay medium and the counter climbs past 5, so the
                        // "Fixtures" separator below is added only once.
                        if (fixtureCardMediumSizeCounter >= fixtureCardMediumSize && !noSmallCards) {
                            data.add(Pair(ViewType.SMALL, fixture))
                        } else {
                            data.add(Pair(ViewType.MEDIUM, fixture))
                            fixtureCardMediumSizeCounter += 1

                            if (fixtureCardMediumSizeCounter == fixtureCardMediumSize && showSeparator) {
                                data.add(
                                    Pair(
                                        ViewType.SEPARATOR,
                                        Pair("Fixtures", false)
                                    )
                                )
                            }
                        }
                    }
                } else {
                    // Past fixtures get a large card plus an optional banner when
                    // proMatchesResultsLarge is set. Otherwise they get a small card, or a medium
                    // card when small cards are disabled.
                    if (DateUtil.dateIsExpired(fixture.kickOffUTC)) {
                        if (proMatchesResultsLarge) {
                            data.add(Pair(ViewType.LARGE, fixture))

                            val crmManager = CrmManager.getCrmProvider(activity)
                            val bannerIDForPlacement =
                                crmManager.getBannerIDForPlacement("matches")

                            // show CRM banner with fixture
                            if (bannerIDForPlacement != null) {
                                data.add(Pair(ViewType.CRM_BANNER, bannerIDForPlacement))
                            }
                        } else {
                            if (noSmallCards) {
                                data.add(Pair(ViewType.MEDIUM, fixture))
                            } else {
                                data.add(Pair(ViewType.SMALL, fixture))
                            }
                        }
                    }
                }
            }

            // Runs only when at least one fixture passed the filter; an empty filtered list leaves
            // data and the view untouched.
            notifyDataSetChanged()
        }
    }

    /**
     * Keeps upcoming or same-day fixtures when the list type shows fixtures, and past ones when it
     * shows results; other fixtures are dropped. Returns a new mutable list so setFixtures can
     * reverse it in place.
     */
    private fun filterMatchList(items: List<Fixture>, listType: ProMatchesTypes): MutableList<Fixture> {
        val fixtures = mutableListOf<Fixture>()

        for (item in items) {
            if (item.period == "PreMatch" || DateUtil.matchIsToday(item.kickOffUTC)) {
                if (listType.showFixtures) {
                    fixtures.add(item)
                }
            } else {
                if (DateUtil.dateIsExpired(item.kickOffUTC)) {
                    if (listType.showResults) {
                        fixtures.add(item)
                    }
                }
            }
        }

        return fixtures
    }

    /**
     * Maps each "month:year" key to its number of fixtures, in first-seen order. For example,
     * three fixtures in one month and one in the next give counts 3 and 1. The key format must
     * match the one built in addMonthHeader.
     */
    private fun getMatchesInMonth(fixtureList: MutableList<Fixture>): LinkedHashMap<String, Int> {
        val matchesInMonthCounter = LinkedHashMap<String, Int>()

        for (fixtureKey in fixtureList.indices) {
            val fixture = fixtureList[fixtureKey]
            val key = "${DateUtil.getMonthOfMatch(fixture.kickOffUTC)}:${DateUtil.formatHeaderYear(fixture.kickOffUTC)}"

            if (matchesInMonthCounter.containsKey(key)) {
                matchesInMonthCounter[key] = matchesInMonthCounter[key]!! + 1
            } else {
                matchesInMonthCounter[key] = 1
            }
        }

        return matchesInMonthCounter
    }

    /**
     * Headers follow the list order, including after a reversal. If one month appears in two
     * separate runs of fixtures, each run gets its own header showing that month's full count.
     */
    private fun addMonthHeader(f: Fixture, matchesInMonthCounter: LinkedHashMap<String, Int>, reversed: Boolean) {
        val month = DateUtil.getMonthOfMatch(f.kickOffUTC)
        val year = DateUtil.formatHeaderYear(f.kickOffUTC)

        val key = "$month:${year}"

        if (month != previousMonth || year != previousYear) {
            val monthCount = matchesInMonthCounter[key]
            data.add(Pair(ViewType.MONTH_HEADER, Pair(DateUtil.formatHeaderMonth(f.kickOffUTC), monthCount)))

            previousMonth = month
            previousYear = year

            // Only the month number is compared with the current month, not the year. The first
            // matching header is used while scrollToPosition is still 0.
            if (month == DateUtil.getMonthNow() && scrollToPosition == 0) {
                scrollToPosition = data.size - 1
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        // viewType is an ordinal from getItemViewType, so values()[viewType] recovers the enum,
        // and the when covers every constant.
        return when (ViewType.values()[viewType]) {
            ViewType.LARGE -> {
                val binding = ContentWidgetMatchItemLargeBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
                MatchWidgetLargeViewHolder(binding, activity)
            }
            ViewType.MEDIUM -> {
                val binding = ContentWidgetMatchItemMediumBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
                MatchWidgetMediumViewHolder(binding, activity)
            }
            ViewType.SMALL -> {
                val binding = ContentWidgetMatchItemSmallBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
                MatchWidgetSmallViewHolder(binding, activity)
            }
            ViewType.SEPARATOR -> {
                val binding = ProMatchesSeparatorBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
                ProMatchesSeparatorViewHolder(binding)
            }
            ViewType.MONTH_HEADER -> {
                val binding = ProMatchesMonthHeaderBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
                ProMatchesMonthHeaderViewHolder(binding)
            }
            ViewType.CRM_BANNER -> {
                val binding = CrmBannerBinding.inflate(layoutInflater, parent, false)
                CrmBannerViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The payload's type depends on the row's ViewType. Each branch below casts it to the
        // shape setFixtures stored for that type.
        val item = data[position].second

        holder.run {
            when {
                itemViewType == ViewType.LARGE.ordinal -> {
                    val matchWidgetLargeViewHolder = holder as MatchWidgetLargeViewHolder
                    matchWidgetLargeViewHolder.bind(null, item as Fixture)
                }
                itemViewType == ViewType.MEDIUM.ordinal -> {
                    val matchWidgetMediumViewHolder = holder as MatchWidgetMediumViewHolder
                    matchWidgetMediumViewHolder.bind(null, item as Fixture)
                }
                itemViewType == ViewType.SMALL.ordinal -> {
                    val matchWidgetSmallViewHolder = holder as MatchWidgetSmallViewHolder
                    matchWidgetSmallViewHolder.bind(null, item as Fixture)
                }
                itemViewType == ViewType.SEPARATOR.ordinal -> {
                    val proMatchesSeparatorViewHolder = holder as ProMatchesSeparatorViewHolder
                    proMatchesSeparatorViewHolder.bind(item as Pair<String, Boolean>)
                }
                itemViewType == ViewType.MONTH_HEADER.ordinal -> {
                    val proMatchesMonthHeaderViewHolder =
                        holder as ProMatchesMonthHeaderViewHolder
                    proMatchesMonthHeaderViewHolder.bind(item as Pair<String, Int>)
                }
                itemViewType == ViewType.CRM_BANNER.ordinal -> {
                    val crmBannerViewHolder = holder as CrmBannerViewHolder
                    crmBannerViewHolder.bind(item as String)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun getItemViewType(position: Int): Int {
        return data[position].first.ordinal
    }

    /**
     * Scans backwards to the nearest MONTH_HEADER row and returns its index, or 0 if none is
     * found. Example: for rows header, large, banner, asking for 2 checks 2, 1 and 0, then returns
     * 0.
     */
    override fun getHeaderPositionForItem(itemPosition: Int): Int {
        var itemPosition = itemPosition

        var headerPosition = 0
        do {
            if (this.isHeader(itemPosition)) {
                headerPosition = itemPosition
                break
            }

            itemPosition -= 1
        } while (itemPosition >= 0)

        return headerPosition
    }

    /**
     * Fills the pinned header view from the header row's payload, as
     * ProMatchesMonthHeaderViewHolder.bind does. The layout must contain the month and count IDs.
     */
    override fun bindHeaderData(header: View, headerPosition: Int) {
        val monthName: TextView = header.findViewById(R.id.month)
        val monthCount: TextView = header.findViewById(R.id.count)
        val headerData = data[headerPosition].second as Pair<String, Int>
        monthName.text = headerData.first
        monthCount.text = activity.resources.getQuantityString(
            R.plurals.game_count,
            headerData.second,
            headerData.second
        )
    }

    /**
     * Positions at or past the end count as non-headers instead of indexing out of range.
     */
    override fun isHeader(itemPosition: Int): Boolean {
        return if (itemPosition < data.size) {
            data[itemPosition].first == ViewType.MONTH_HEADER
        } else {
            false
        }
    }

    /**
     * Every header position uses this same layout.
     */
    override fun getHeaderLayout(headerPosition: Int): Int {
        return R.layout.pro_matches_month_header
    }
}
