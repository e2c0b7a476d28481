package io.velbetia.gamechanger.gamechangerV2.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.VolleyError;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.adapters.FixturesAdapter;
import io.velbetia.gamechanger.fragments.BaseFragment;
import io.velbetia.gamechanger.gamechangerV2.adapters.GC2_FixtureAdapter;
import io.velbetia.gamechanger.gamechangerV2.data.FixturesDataService;
import io.velbetia.gamechanger.models.Team;
import io.velbetia.gamechanger.models.match_centre.Fixture;
import io.velbetia.gamechanger.utils.DateUtil;
import io.velbetia.gamechanger.utils.StorageUtil;

import java.util.HashMap;
import java.util.List;

/**
 * Lists a team's fixtures and results under month headers, with a live row for the featured match.
 * A swipe rebuilds the whole list.
 */
public class GC2_MatchesFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        FixturesAdapter.OnClickListener, GC2_FixtureAdapter.ClickListener {

    private static final String TAG = "Matches";
    private View view;
    private LinearLayoutManager layoutManager;
    private RecyclerView mRecyclerView;
    private Context mContext;
    private Team teamData;
    private GC2_FixtureAdapter mAdapter;
    private Fixture featuredMatch;
    private SwipeRefreshLayout swipeRefreshLayout;
    private List<Fixture> fixtureList;
    private int mScrollPosition;
    FixturesDataService.Callback fixturesDataCallback;
    FixturesDataService fixturesDataService;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.gc2_fragment_matches, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mContext = getContext();

        // Get team data that was passed on creation of the fragment
        Bundle args = getArguments();
        // The request at the end of this method reads teamData, so the fragment expects a "TEAM"
        // argument.
        if (args != null) {
            teamData = (Team) args.getSerializable("TEAM");
            Log.d(TAG, "team: " + teamData.getTeamName());
        }

        // Create callback for the responses to fixture and result data
        initCallbacks();

        // Set up the fixture and result data service to handle request/responses
        fixturesDataService = new FixturesDataService(fixturesDataCallback, mContext);

        mRecyclerView = (RecyclerView) view.findViewById(R.id.matches_recycler);
        layoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        // Check for scrolling and get the visible first item for scrolling back to.
        mScrollPosition = -1;
        // mScrollPosition stays -1 until the user scrolls. While it is -1, a load scrolls to the
        // featured live match. After a scroll, reloads go back to the first visible row.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);
                mScrollPosition = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            }
        });

        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh);
        swipeRefreshLayout.setOnRefreshListener((SwipeRefreshLayout.OnRefreshListener) this);
        // The spinner stays on until a non-null fixture list reaches addDataToAdapter or the request fails.
        swipeRefreshLayout.setRefreshing(true);

        // Make the request for fixtures data
        fixturesDataService.getFixturesData(teamData.getTeamID());
    }

    void initCallbacks() {
        // Response callbacks
        fixturesDataCallback = new FixturesDataService.Callback() {
            @Override
            public void notifyFixtures(List<Fixture> fixtures) {
                fixtureList = fixtures;
                addDataToAdapter(fixtureList);
            }

            @Override
            public void notifyFeaturedMatch(Fixture result) {
                // Not used
            }

            @Override
            public void notifyError(VolleyError err) {
                Log.d(TAG, "Volley JSON postThat didn't work!");
                swipeRefreshLayout.setRefreshing(false);
                Toast.makeText(mContext, "Could not load matches", Toast.LENGTH_SHORT).show();
            }
        };
    }

    /**
     * Every response builds a new adapter, so a refresh replaces the list instead of appending to
     * it. Null data leaves the current list and the spinner as they are.
     */
    private void addDataToAdapter(List<Fixture> data) {
        if (data != null) {
            Log.d(TAG, "addDataToAdapter");
            // Remove any existing item decorations
            while (mRecyclerView.getItemDecorationCount() > 0) {
                mRecyclerView.removeItemDecorationAt(0);
            }

            mAdapter = new GC2_FixtureAdapter(mContext, this);
            mRecyclerView.setAdapter(mAdapter);

            // Fetch the amount of matches in each month
            HashMap<Integer, Integer> matchesInMonths = getMatchesInMonth(data);

            // No month seen yet
            int previousMonth = 0;

            // Loop through each item in the data set and insert into the appropriate section
            for (int index = 0; index < data.size(); index++) {
                // get the result at that current index
                Fixture fixture = data.get(index);

                // Headers assume the data is in kick-off order. A header is added when the month
                // number rises, or wraps from 12 to 1. For example, months 11, 12, 1 give three
                // headers, while 3 followed by 2 gives none for 2.
                int monthOfMatch = DateUtil.getMonthOfMatch(fixture.getKickOffUTC());

                // Add a month header when a new month starts
                if (monthOfMatch > previousMonth || previousMonth == 12 && monthOfMatch == 1) {
                    // The count is keyed by month number only, so matches in the same month of
                    // different years are added together.
                    int monthCount = matchesInMonths.get(monthOfMatch);
                    // add header to adapter
                    HashMap<String, String> headerData = new HashMap<>();
                    headerData.put("month", DateUtil.formatHeaderMonth(fixture.getKickOffUTC()));
                    headerData.put("year", DateUtil.formatHeaderYear(fixture.getKickOffUTC()));
                    headerData.put("count", String.valueOf(monthCount));
                    mAdapter.addHeader(headerData);

                    DateUtil.getMonthNow();
                    previousMonth = monthOfMatch;
                }

                featuredMatch = StorageUtil.getInstance(mContext).getFeaturedMatch();

                if (featuredMatch != null && featuredMatch.getMatchID().equals(fixture.getMatchID())) {
                    fixture.setForceVideoAudioButtonsToAppear(featuredMatch.getForceVideoAudioButtonsToAppear());
                    data.set(index, fixture);
                    mAdapter.addLiveMatch(fixture);
                    // getItemCount() - 1 is the live row just added. Without a user scroll, the
                    // list opens there.
                    if (mScrollPosition == -1) {
                        mScrollPosition = mAdapter.getItemCount() - 1;
                    }
                } else if (fixture.getPeriod() != null) {

                    // Only these periods are listed as upcoming fixtures; any other period is a
                    // result. A fixture with a null period is skipped unless it is the featured
                    // match.
                    if (fixture.getPeriod().equals("PreMatch") || fixture.getPeriod().equals("Postponed") || fixture.getPeriod().equals("Abandoned")) {
                        mAdapter.addFixture(fixture);
                    } else {
                        mAdapter.addResult(fixture);
                    }
                }
            }

            mRecyclerView.scrollToPosition(mScrollPosition);
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    // Function to handle the number of matches in a month
    private HashMap<Integer, Integer> getMatchesInMonth(List<Fixture> data) {
        // loop through all the matches and get number there is in each month
        HashMap<Integer, Integer> numMonths = new HashMap<>();
        // Counts fixtures per month number. For example, kick-offs in March, March and April give
        // {3: 2, 4: 1}.
        for (int index = 0; index < data.size(); index++) {
            // get the month number of the fixture being inspected
            int monthOfGame = DateUtil.getMonthOfMatch(data.get(index).getKickOffUTC());
            if (!numMonths.containsKey(monthOfGame)) {
                numMonths.put(monthOfGame, 1);
            } else {
                int incrementMonth = numMonths.get(monthOfGame);
                incrementMonth += 1;
                numMonths.put(monthOfGame, incrementMonth);
            }
        }
        return numMonths;
    }

    /**
     * The spinner started by the swipe is cleared when data comes back or the request fails.
     */
    @Override
    public void onRefresh() {
        // Re-fetch the fixtures and results data
        fixturesDataService.getFixturesData(teamData.getTeamID());

    }

    @Override
    public void MatchStarted(Fixture match) {

    }

    @Override
    public void Watch(Fixture latestFixture) {

    }

    @Override
    public void Listen(Fixture latestFixture) {

    }

    @Override
    public void MatchCentre(Fixture latestFixture) {
        // Not used
    }

    @Override
    public void Login() {
        // Not used
    }

    @Override
    public void SponsorClicked(String sponsor) {
        // Not used
    }

    @Override
    public void EcalOpen(String note) {
        // Not used
    }

    @Override
    public void Buy() {
        // Not used
    }

    @Override
    public void Packages() {
        // Not used
    }

    @Override
    public void MatchClicked(Fixture latestFixture) {
        // Not used
    }
}
