/*
 * Binds a single Fixture onto the match centre screen: a header with crests, initials, date,
 * kickoff time, venue and status, a result row with short team names and scores, and a toolbar
 * that repeats crests, initials and scores. setFixture stores the fixture, marks it dirty and asks
 * for a rebind. executeBindings later takes the dirty bits, reads every value from the fixture
 * once and pushes the values to the views. The mDirtyFlags field is shared by the setter,
 * invalidateAll, hasPendingBindings and executeBindings, and each of these methods touches it only
 * while holding the lock on this binding.
 */
package io.velbetia.gamechanger.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.models.match_centre.Fixture;

public class ProMatchCentreActivityBindingImpl extends ProMatchCentreActivityBinding  {

    /**
     * No other layouts are included in this one, so mapBindings gets null for includes.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to fixed slots 25 to 47 of the bindings array, so these views are found by id.
     * The lower slots, from the root at 0 up to 24, are found through the tags that mapBindings
     * reads.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.background_image, 25);
        sViewsWithIds.put(R.id.appbar, 26);
        sViewsWithIds.put(R.id.collapsing_toolbar, 27);
        sViewsWithIds.put(R.id.pre_match_container, 28);
        sViewsWithIds.put(R.id.countdown, 29);
        sViewsWithIds.put(R.id.button_container, 30);
        sViewsWithIds.put(R.id.fan_engagement_pregame_container, 31);
        sViewsWithIds.put(R.id.score_predictor, 32);
        sViewsWithIds.put(R.id.score_predictor_title, 33);
        sViewsWithIds.put(R.id.lineup_predictor, 34);
        sViewsWithIds.put(R.id.lineup_predictor_title, 35);
        sViewsWithIds.put(R.id.result_container, 36);
        sViewsWithIds.put(R.id.home_events, 37);
        sViewsWithIds.put(R.id.away_events, 38);
        sViewsWithIds.put(R.id.button_match_report, 39);
        sViewsWithIds.put(R.id.button_match_highlight, 40);
        sViewsWithIds.put(R.id.match_centre_storyteller_story_row, 41);
        sViewsWithIds.put(R.id.toolbar, 42);
        sViewsWithIds.put(R.id.toolbar_back, 43);
        sViewsWithIds.put(R.id.toolbar_match_container, 44);
        sViewsWithIds.put(R.id.toolbar_match_time, 45);
        sViewsWithIds.put(R.id.tabs, 46);
        sViewsWithIds.put(R.id.pro_match_centre_detail_viewpager, 47);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView14;
    /**
     * The mboundView fields hold bound views that have no public handle. The number is the view's
     * slot in the bindings array; for example, mboundView15 is slot 15 and receives the home
     * score.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView15;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView17;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView18;
    /**
     * Slot 11 is a plain View whose only binding is its visibility, which follows whether the
     * fixture is live.
     */
    @Nullable
    private final android.view.View mboundView11;
    @Nullable
    private final androidx.appcompat.widget.AppCompatImageView mboundView13;
    @Nullable
    private final androidx.appcompat.widget.AppCompatImageView mboundView16;

    /**
     * mapBindings walks the inflated tree once and returns an array of 48 slots, indexes 0 to 47.
     * The private constructor then unpacks that array.
     */
    public ProMatchCentreActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 48, sIncludes, sViewsWithIds));
    }
    private ProMatchCentreActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes the typed views to the base class, which exposes them as public fields. The 0 is
        // the number of observable local fields, so nothing is registered for change tracking and
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[26]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[38]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[25]
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[30]
            , (com.google.android.material.button.MaterialButton) bindings[40]
            , (com.google.android.material.button.MaterialButton) bindings[39]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[27]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (io.velbetia.gamechanger.widgets.MatchCountDownView) bindings[29]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.LinearLayout) bindings[31]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[37]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (com.google.android.material.card.MaterialCardView) bindings[34]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[35]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.compose.ui.platform.ComposeView) bindings[41]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[28]
            , (androidx.viewpager2.widget.ViewPager2) bindings[47]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[36]
            , (com.google.android.material.card.MaterialCardView) bindings[32]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
            , (com.google.android.material.tabs.TabLayout) bindings[46]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[42]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[43]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (android.widget.LinearLayout) bindings[44]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[45]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        // Clears the tag on each view that carries an expression, since mapBindings has already
        // used those tags to locate the views. This leaves each view's tag free for other use.
        this.awayCrest.setTag(null);
        this.awayTeam.setTag(null);
        this.buttonBuyTickets.setTag(null);
        this.compLogo.setTag(null);
        this.coordinatorLayout.setTag(null);
        this.date.setTag(null);
        this.homeCrest.setTag(null);
        this.homeTeam.setTag(null);
        this.matchCentreStatus.setTag(null);
        this.matchMinutes.setTag(null);
        // Views with no public field are cast from their slots and stored in the private fields
        // before their tags are cleared.
        this.mboundView11 = (android.view.View) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView13 = (androidx.appcompat.widget.AppCompatImageView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (androidx.appcompat.widget.AppCompatTextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (androidx.appcompat.widget.AppCompatTextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (androidx.appcompat.widget.AppCompatImageView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (androidx.appcompat.widget.AppCompatTextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (androidx.appcompat.widget.AppCompatTextView) bindings[18];
        this.mboundView18.setTag(null);
        this.time.setTag(null);
        this.toolbarMatchAwayCrest.setTag(null);
        this.toolbarMatchAwayScore.setTag(null);
        this.toolbarMatchAwayTeam.setTag(null);
        this.toolbarMatchHomeCrest.setTag(null);
        this.toolbarMatchHomeScore.setTag(null);
        this.toolbarMatchHomeTeam.setTag(null);
        this.venue.setTag(null);
        // Stores this binding on the root view, so that DataBindingUtil.getBinding on the root
        // returns it.
        setRootTag(root);
        // Schedules a first full pass, so the views receive their default values even before any
        // fixture is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with the invalidate-all bit instead of adding to them.
                // Because executeBindings tests 0x3, this bit alone reruns every assignment.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still outstanding. The check takes the same lock the
            // setters use, so it sees their latest bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic setter keyed by variable id. Only id 6 is accepted and routed to setFixture; any
     * other id returns false and changes nothing. A value of another type makes the cast throw
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (6 == variableId) {
            setFixture((Fixture) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the reference before raising bit 0x1 under the lock, so a pass that takes the bit
     * also sees the new fixture. notifyPropertyChanged(6) tells property listeners, and
     * requestRebind schedules executeBindings instead of running it at once. A null fixture is
     * accepted and leaves the text views with null text on the next pass.
     */
    @Override
    public void setFixture(@Nullable Fixture Fixture) {
        this.mFixture = Fixture;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * With no observable local fields registered, no field change can arrive, so this always
     * reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied into a local and zeroed in one locked step. A setFixture that runs
        // at the same time is therefore either seen in this pass or leaves its bit for the next
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The locals start at their defaults. With a null fixture they stay false or null, so the
        // live-only views and the buy tickets button end up GONE and the texts get null.
        boolean fixtureIsLive = false;
        java.lang.String fixtureVenue = null;
        java.lang.String javaLangStringMatchMinutes = null;
        java.util.List<io.velbetia.gamechanger.models.match_centre.TeamDatum> fixtureTeamData = null;
        java.lang.String fixtureTeamInitialsHome = null;
        java.lang.String fixtureStatus = null;
        java.lang.String fixtureTeamDataGetterHomeGetScore = null;
        java.lang.String fixtureMatchMinutesAndroidIntToStringJavaLangObject0 = null;
        java.lang.String fixtureTeamInitialsAway = null;
        boolean fixtureShowBuyTickets = false;
        int fixtureIsLiveViewVISIBLEViewGONE = 0;
        io.velbetia.gamechanger.models.match_centre.TeamDatum fixtureTeamDataGetterAway = null;
        io.velbetia.gamechanger.models.match_centre.TeamDatum fixtureTeamDataGetterHome = null;
        int fixtureShowBuyTicketsViewVISIBLEViewGONE = 0;
        java.lang.String fixtureTeamDataGetterAwayGetShortTeamName = null;
        java.lang.String fixtureTeamDataGetterAwayGetScore = null;
        java.lang.String fixtureTeamDataGetterHomeGetShortTeamName = null;

        // Bit 0x1 (a new fixture) or bit 0x2 (invalidate all) triggers the whole read. For
        // example, after setFixture the flags are 0x1, and 0x1 & 0x3 = 0x1, so every value is read
        // again.
        if ((dirtyFlags & 0x3L) != 0) {



                // Each getter is called once per pass and its result is kept in a local. The same
                // value then feeds every view that shows it, such as the away initials shown both
                // in the header and in the toolbar.
                if (mFixture != null) {
                    // read Fixture.teamData
                    fixtureTeamData = mFixture.getTeamData();
                    // read Fixture.teamInitials[1]
                    fixtureTeamInitialsAway = mFixture.getTeamInitials(1);
                    // read Fixture.isLive
                    fixtureIsLive = mFixture.isLive();
                    // read Fixture.venue
                    fixtureVenue = mFixture.getVenue();
                    // read Fixture.matchMinutes
                    javaLangStringMatchMinutes = mFixture.getMatchMinute();
                    // read Fixture.teamInitials[0]
                    fixtureTeamInitialsHome = mFixture.getTeamInitials(0);
                    // read Fixture.showBuyTickets
                    fixtureShowBuyTickets = mFixture.showBuyTickets();
                    // read Fixture.status
                    fixtureStatus = mFixture.getStatus();
                }
            // Records the branch taken in the local copy of the flags: live adds 0x8, otherwise
            // 0x4, matching the mapping at the end of the class. Because the copy is local, these
            // bits end with the method.
            if((dirtyFlags & 0x3L) != 0) {
                if(fixtureIsLive) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // Records the buy tickets branch the same way: 0x20 when the button is shown, 0x10
            // when it is not.
            if((dirtyFlags & 0x3L) != 0) {
                if(fixtureShowBuyTickets) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read Fixture.teamData[1]
                fixtureTeamDataGetterAway = getFromList(fixtureTeamData, 1);
                // read Fixture.teamData[0]
                fixtureTeamDataGetterHome = getFromList(fixtureTeamData, 0);


                // read Fixture.isLive ? View.VISIBLE : View.GONE
                fixtureIsLiveViewVISIBLEViewGONE = ((fixtureIsLive) ? (View.VISIBLE) : (View.GONE));


                // read Fixture.matchMinutes + "' Mins"
                fixtureMatchMinutesAndroidIntToStringJavaLangObject0 = ((javaLangStringMatchMinutes)) + (("' Mins"));
                // read Fixture.showBuyTickets ? View.VISIBLE : View.GONE
                fixtureShowBuyTicketsViewVISIBLEViewGONE = ((fixtureShowBuyTickets) ? (View.VISIBLE) : (View.GONE));


                // getFromList returns null for a null list or an index past its end. A fixture
                // with fewer than two team entries therefore leaves the away name and score null
                // instead of throwing.
                if (fixtureTeamDataGetterAway != null) {
                    // read Fixture.teamData[1].shortTeamName
                    fixtureTeamDataGetterAwayGetShortTeamName = fixtureTeamDataGetterAway.getShortTeamName();
                    // read Fixture.teamData[1].score
                    fixtureTeamDataGetterAwayGetScore = fixtureTeamDataGetterAway.getScore();
                }


                // Index 0 is read as the home side and index 1 as the away side, the same split
                // used for the team initials and the crests.
                if (fixtureTeamDataGetterHome != null) {
                    // read Fixture.teamData[0].score
                    fixtureTeamDataGetterHomeGetScore = fixtureTeamDataGetterHome.getScore();
                    // read Fixture.teamData[0].shortTeamName
                    fixtureTeamDataGetterHomeGetShortTeamName = fixtureTeamDataGetterHome.getShortTeamName();
                }
        }
        // Writes every view whenever the read block ran. TextViewBindingAdapter.setText leaves a
        // view untouched when the new text equals the current text.
        if ((dirtyFlags & 0x3L) != 0) {

            // Crests, the competition logo, the date and the kickoff time go to static helpers on
            // Fixture, along with the view, the fixture and either a side index or a format
            // pattern. The header and result-row crests pass the match_centre_use_alt_crest
            // resource flag, while the toolbar crests pass false.
            io.velbetia.gamechanger.models.match_centre.Fixture.loadTeamCrest(this.awayCrest, mFixture, 1, this.awayCrest.getResources().getBoolean(R.bool.match_centre_use_alt_crest));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.awayTeam, fixtureTeamInitialsAway);
            // The buy tickets button is visible only when showBuyTickets is true; otherwise it is
            // GONE and takes no space.
            this.buttonBuyTickets.setVisibility(fixtureShowBuyTicketsViewVISIBLEViewGONE);
            io.velbetia.gamechanger.models.match_centre.Fixture.loadCompetitionLogo(this.compLogo, mFixture, "white", null);
            io.velbetia.gamechanger.models.match_centre.Fixture.loadFixtureDate(this.date, mFixture, "EEE dd MMM");
            io.velbetia.gamechanger.models.match_centre.Fixture.loadTeamCrest(this.homeCrest, mFixture, 0, this.homeCrest.getResources().getBoolean(R.bool.match_centre_use_alt_crest));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.homeTeam, fixtureTeamInitialsHome);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.matchCentreStatus, fixtureStatus);
            this.matchMinutes.setVisibility(fixtureIsLiveViewVISIBLEViewGONE);
            // The minute text is the fixture's minute string with "' Mins" appended, so "67"
            // becomes "67' Mins". The view itself is hidden unless the match is live.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.matchMinutes, fixtureMatchMinutesAndroidIntToStringJavaLangObject0);
            // The slot 11 view shares the live visibility with the minute text, so the two appear
            // and disappear together.
            this.mboundView11.setVisibility(fixtureIsLiveViewVISIBLEViewGONE);
            // The result row repeats the home crest (index 0) and the away crest (index 1) beside
            // the short names and scores.
            io.velbetia.gamechanger.models.match_centre.Fixture.loadTeamCrest(this.mboundView13, mFixture, 0, this.mboundView13.getResources().getBoolean(R.bool.match_centre_use_alt_crest));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, fixtureTeamDataGetterHomeGetShortTeamName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, fixtureTeamDataGetterHomeGetScore);
            io.velbetia.gamechanger.models.match_centre.Fixture.loadTeamCrest(this.mboundView16, mFixture, 1, this.mboundView16.getResources().getBoolean(R.bool.match_centre_use_alt_crest));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView17, fixtureTeamDataGetterAwayGetShortTeamName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView18, fixtureTeamDataGetterAwayGetScore);
            io.velbetia.gamechanger.models.match_centre.Fixture.loadKickoffTime(this.time, mFixture, "HH:mm");
            io.velbetia.gamechanger.models.match_centre.Fixture.loadTeamCrest(this.toolbarMatchAwayCrest, mFixture, 1, false);
            // The toolbar scores reuse the same locals as the result row, so both always show
            // identical values after a pass.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.toolbarMatchAwayScore, fixtureTeamDataGetterAwayGetScore);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.toolbarMatchAwayTeam, fixtureTeamInitialsAway);
            io.velbetia.gamechanger.models.match_centre.Fixture.loadTeamCrest(this.toolbarMatchHomeCrest, mFixture, 0, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.toolbarMatchHomeScore, fixtureTeamDataGetterHomeGetScore);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.toolbarMatchHomeTeam, fixtureTeamInitialsHome);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.venue, fixtureVenue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fixture
        flag 1 (0x2L): invalidate all
        flag 2 (0x4L): fixture.isLive ? View.VISIBLE : View.GONE
        flag 3 (0x8L): fixture.isLive ? View.VISIBLE : View.GONE
        flag 4 (0x10L): fixture.showBuyTickets ? View.VISIBLE : View.GONE
        flag 5 (0x20L): fixture.showBuyTickets ? View.VISIBLE : View.GONE
    flag mapping end*/
}
