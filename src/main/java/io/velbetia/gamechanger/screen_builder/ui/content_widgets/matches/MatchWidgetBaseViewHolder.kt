/*
 * Shows match data for a screen-builder widget, either from a fixture handed to bind or from
 * fixtures fetched through MatchesRepository using the query in the widget's JSON. getMatchData
 * parses that query, loads results or upcoming matches in the activity's lifecycleScope, and
 * passes them to handleFixtures. handleFixtures stores them, may schedule one refresh of the last
 * fixture, and calls the subclass hook displayFixtureList for carousels or displayFixture
 * otherwise. updateSingleFixture relies on matchesRepository, fixtureList, offset and
 * widgetContent already set by the fetch. hide collapses the row when nothing can be shown.
 */
package io.velbetia.gamechanger.screen_builder.ui.content_widgets.matches

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.google.gson.Gson
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.helpers.ChromeTabLauncher
import io.velbetia.gamechanger.models.match_centre.Fixture
import io.velbetia.gamechanger.pro.match_features.ui.match_centre.MatchCentreActivityPicker
import io.velbetia.gamechanger.screen_builder.data.models.WidgetContent
import io.velbetia.gamechanger.screen_builder.data.models.content_widgets.MatchWidget
import io.velbetia.gamechanger.screen_builder.data.repository.MatchesRepository
import io.velbetia.gamechanger.screen_builder.ui.content_widgets.ContentWidgetTypes
import io.velbetia.gamechanger.screen_builder.ui.content_widgets.ContentWidgetViewHolder
import io.velbetia.gamechanger.utils.DateUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class MatchWidgetBaseViewHolder(
    private val binding: ViewBinding,
    private val activity: FragmentActivity?)
    : ContentWidgetViewHolder(itemView = binding.root)
{
    val TAG = this::class.simpleName
    var widgetContent: WidgetContent? = null
    /**
     * Copy of the last fetched fixtures; updateSingleFixture overwrites its final entry with the
     * refreshed fixture.
     */
    var fixtureList: MutableList<Fixture>? = null
    /**
     * Read from the query: the fetch asks for pageSize + offset matches, so offset 2 and pageSize
     * 3 request 5 and a carousel shows the 3 from index 2.
     */
    var offset: Int = 0
    var pageSize: Int = 1
    var type: String? = null
    private val livePollDelay = 60000L
    /**
     * Makes the first pollData post run at once; every later call waits livePollDelay (60000 ms).
     */
    private var initialUpdate = true
    /**
     * Assigned inside the getMatchData coroutine; updateSingleFixture is only reached after that
     * through handleFixtures, and reading it earlier would throw.
     */
    lateinit var matchesRepository: MatchesRepository

    /**
     * A supplied fixture is shown straight away with no fetch; otherwise matches are loaded with
     * isLive false.
     */
    fun bind(widgetContent: WidgetContent?, fixture: Fixture?)
    {
        this.widgetContent = widgetContent
        if (fixture != null)
        {
            displayFixture(fixture = fixture)
            return
        }
        getMatchData(widgetContent = widgetContent, isLive = false)
    }

    private fun getMatchData(widgetContent: WidgetContent?, isLive: Boolean?)
    {
        widgetContent?.let {
            // widgetJSON is only checked for null; the query itself is parsed from jsonDataString.
            it.widgetJSON?.let { _ ->
                val matchWidget = Gson().fromJson(it.jsonDataString, MatchWidget::class.java)
                offset = matchWidget.query?.offset ?: 0
                pageSize = matchWidget.query?.pageSize ?: 1

                // With a null activity nothing is fetched, so the row is neither filled nor
                // hidden.
                activity?.lifecycleScope?.launch(Dispatchers.Main) {
                    matchesRepository =
                        MatchesRepository()

                    // Type "result" proves query is non-null, which makes the !! calls hold; every
                    // other type, or a missing query, goes to getUpcoming with nullable IDs.
                    val resource =
                        if (matchWidget.query?.type == "result") matchesRepository.getLastResults(
                            teamID = matchWidget.query!!.teamID,
                            seasonID = matchWidget.query!!.seasonID,
                            numberOfMatches = pageSize + offset
                        )
                        else matchesRepository.getUpcoming(
                            teamID = matchWidget.query?.teamID,
                            seasonID = matchWidget.query?.seasonID,
                            numberOfMatches = pageSize + offset,
                            isLive = isLive
                        )

                    (resource.data as List<Fixture>?)?.let { matches ->
                        handleFixtures(matches)
                    } ?: hide()
                }
            }
        }
    }

    private fun handleFixtures(fixtures: List<Fixture>)
    {
        // An empty list collapses the row rather than leaving an unfilled widget.
        if (fixtures.isEmpty())
        {
            Log.e(TAG, "handleFixtures: No fixtures found for widget ${widgetContent?.widgetID}")
            hide()
            return
        }
        Log.d(TAG, "handleFixtures: 1")
        fixtureList = fixtures.toMutableList()
        // The last fixture is the one checked for live state and later refreshed; with one fixture
        // it is the same as index 0.
        val fixture = if (fixtures.size > 1) fixtures.last() else fixtures[0]
        // A PreMatch fixture whose kick-off time has passed is also refreshed, since its period
        // may simply not have changed yet.
        if (fixture.isLive() || (fixture.period == "PreMatch" && DateUtil.dateIsExpired(fixture.kickOffUTC)))
        {
            Log.d(TAG, "handleFixtures: 2")
            pollData(liveFixture = fixture)
        }
        if (widgetContent?.widgetType == ContentWidgetTypes.MATCH_CAROUSEL.textValue)
        {
            // coerceAtMost keeps the start index in range: offset 5 with 3 fixtures yields an
            // empty sublist instead of an exception.
            displayFixtureList(fixtures = fixtures.subList(offset.coerceAtMost(fixtures.size), fixtures.size))
            return
        }
        displayFixture(fixture)
    }

    private fun pollData(liveFixture: Fixture)
    {
        val delay = if(initialUpdate) 0L else livePollDelay
        initialUpdate = false // reset this for future polling
        // Posts on the main looper so the refresh launches its coroutine from the main thread.
        Handler(Looper.getMainLooper()).postDelayed({ updateSingleFixture(liveFixture)}, delay)
    }

    private fun updateSingleFixture(liveFixture: Fixture)
    {
        Log.d(TAG, "updateSingleFixture: ${liveFixture.matchID}")
        activity?.lifecycleScope?.launch(Dispatchers.Main) {
            liveFixture.matchID?.let { matchId ->
                matchesRepository.getSingleFixture(
                    matchID = matchId,
                    teamID = liveFixture.activeTeamID,
                    season = "${liveFixture.seasonID}"
                )
                .data
                ?.let {
                    // Replaces the last entry, matching the fixture handleFixtures picked for
                    // refreshing.
                    fixtureList?.let { list -> list[list.lastIndex] = it }
                    if (widgetContent?.widgetType == ContentWidgetTypes.MATCH_CAROUSEL.textValue)
                    {
                        fixtureList?.let { list ->
                            displayFixtureList(fixtures = list.subList(offset.coerceAtMost(list.size), list.size))
                        }
                    }
                    else
                    {
                        displayFixture(it)
                    }
                }
            }
        }
    }

    private fun setSizeAndPadding(widgetContent: WidgetContent?)
    {
        // Carousel items get a fixed width and keep their existing margins.
        if (widgetContent?.widgetType == ContentWidgetTypes.MATCH_CAROUSEL.textValue)
        {
            binding.root.layoutParams.width = binding.root.context.resources.getDimensionPixelSize(R.dimen.carousel_item_width)
            return
        }
        // Hero widgets keep their margins; all other types get standard horizontal and half
        // vertical margins.
        if (widgetContent?.widgetType != ContentWidgetTypes.MATCH_HERO.textValue)
        {
            // This cast throws if the parent supplies layout params without margins.
            val layoutParams = binding.root.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.setMargins(
                binding.root.context.resources.getDimensionPixelSize(R.dimen.standard_padding),
                binding.root.context.resources.getDimensionPixelSize(R.dimen.halve_padding),
                binding.root.context.resources.getDimensionPixelSize(R.dimen.standard_padding),
                binding.root.context.resources.getDimensionPixelSize(R.dimen.halve_padding)
            )
        }
    }

    /**
     * Opens the link in a Chrome custom tab; a null link or null activity does nothing.
     */
    fun openButtonLink(link: String?)
    {
        Log.d(TAG, "openButtonLink1: $link")
        link?.let {
            Log.d(TAG, "openButtonLink2: $link")
            activity?.let {
                Log.d(TAG, "openButtonLink3: $link")
                val uri = Uri.parse(link)
                ChromeTabLauncher.launchChromeTab(it, uri)
            }
        }
    }

    fun matchInfo(link: String)
    {
        Log.d(TAG, "matchInfo: ")
    }

    fun goToMatchCentre(fixture: Fixture)
    {
        // Custom fixtures get a toast instead of opening the match centre.
        if(!fixture.custom)
        {
            val intent = Intent(activity, MatchCentreActivityPicker.matchCentreActivityClass)
            // The Fixture goes in as an extra, so it must be Parcelable or Serializable for this
            // putExtra call.
            intent.putExtra("FIXTURE_DATA", fixture)
            activity?.startActivity(intent)
        }
        else
        {
            Toast.makeText(activity, "Match centre not available", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Subclasses that override this should call super so size and margins are still applied.
     */
    open fun displayFixture(fixture: Fixture)
    {
        setSizeAndPadding(widgetContent = widgetContent)
    }

    /**
     * Default does nothing; only subclasses that draw carousels need to override it.
     */
    open fun displayFixtureList(fixtures: List<Fixture>) {}

    fun hide()
    {
        // Height and vertical margins are zeroed as well as the visibility change, so the row
        // leaves no gap in the list.
        val layoutParams = binding.root.layoutParams
        layoutParams.height = 0

        if (layoutParams is ViewGroup.MarginLayoutParams)
        {
            layoutParams.topMargin = 0
            layoutParams.bottomMargin = 0
        }

        // Reassigning layoutParams makes the view request a new layout with the changed size.
        binding.root.layoutParams = layoutParams
        binding.root.visibility = View.GONE
    }
}
