/*
 * Binds one Fixture to the large match-item card, filling its texts, crests, logo, button
 * visibility and icons, and colours. The constructor maps the inflated view tree into a 30-slot
 * array, hands most views to the superclass, keeps six unnamed views locally and then invalidates
 * everything. setFixture and invalidateAll only set bits in mDirtyFlags and request a rebind.
 * executeBindings later snapshots those bits, derives every value from the fixture and resources,
 * and writes them to the views. mDirtyFlags is the shared state, and each read or write of it
 * holds this object's lock.
 */
package io.velbetia.gamechanger.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.models.match_centre.Fixture;

public class ContentWidgetMatchItemLargeBindingImpl extends ContentWidgetMatchItemLargeBinding {

    /**
     * Null means the layout has no included sub-layouts to map.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view IDs to slots in the bindings array built by mapBindings, placing these views at
     * slots 23 to 29.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // These seven views only need to be found by ID; the constructor reads them back from
        // slots 23 to 29, for example the countdown view from slot 27.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.background_image, 23);
        sViewsWithIds.put(R.id.container, 24);
        sViewsWithIds.put(R.id.header, 25);
        sViewsWithIds.put(R.id.pre_match_container, 26);
        sViewsWithIds.put(R.id.countdown, 27);
        sViewsWithIds.put(R.id.result_container, 28);
        sViewsWithIds.put(R.id.status, 29);
    }
    /**
     * Six views with no public field, taken from slots 12, 17, 18, 19, 4 and 8. They still receive
     * values, such as score-card colours, penalty row visibility and penalty texts, and the
     * opponent name.
     */
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView12;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView17;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView18;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView19;
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView4;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView8;

    /**
     * The 30 passed to mapBindings is the array size, one more than the highest slot used (29).
     */
    public ContentWidgetMatchItemLargeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    /**
     * The 0 given to the superclass is the count of observed fields; no observable objects are
     * tracked, which matches onFieldChange always returning false.
     */
    private ContentWidgetMatchItemLargeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
            , (com.google.android.material.button.MaterialButton) bindings[20]
            , (com.google.android.material.button.MaterialButton) bindings[21]
            , (com.google.android.material.button.MaterialButton) bindings[22]
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[24]
            , (io.velbetia.gamechanger.widgets.MatchCountDownView) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[26]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[28]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            );
        // Clears the tag that mapBindings used to locate each bound view, so the view does not
        // keep that marker.
        this.awayCrest.setTag(null);
        this.awayScore.setTag(null);
        this.awayTeam.setTag(null);
        this.buttonBuyTickets.setTag(null);
        this.buttonCustom.setTag(null);
        this.buttonMatchCentre.setTag(null);
        this.card.setTag(null);
        this.compLogo.setTag(null);
        this.date.setTag(null);
        this.homeAway.setTag(null);
        this.homeCrest.setTag(null);
        this.homeScore.setTag(null);
        this.homeTeam.setTag(null);
        this.kickOff.setTag(null);
        this.matchMinutes.setTag(null);
        this.mboundView12 = (com.google.android.material.card.MaterialCardView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView17 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (androidx.appcompat.widget.AppCompatTextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (androidx.appcompat.widget.AppCompatTextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView4 = (com.google.android.material.card.MaterialCardView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView8 = (androidx.appcompat.widget.AppCompatTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.oppCrest.setTag(null);
        this.venue.setTag(null);
        // Records this binding on the root view so it can later be looked up from the view.
        setRootTag(root);
        // Marks everything dirty so the first binding pass fills every view, including the
        // resource-driven button icons.
        invalidateAll();
    }

    /**
     * Assigns 0x2 rather than OR-ing it in, so any pending 0x1 bit is replaced. This loses
     * nothing, because the executeBindings fixture block tests mask 0x3 and bit 0x2 already passes
     * that test.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is still set, that is, between a setter or invalidateAll and the
     * next executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 6 is accepted and is routed to setFixture. Any other id returns false, so
     * the caller knows nothing was set.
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
     * Stores the fixture, then sets bit 0x1 so the next pass re-reads all fixture-derived values.
     * It then notifies property 6 to observers and schedules that pass. The 0x1 bit does not
     * trigger the icon block, which runs only on bit 0x2.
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock. A setter that runs during this pass sets
        // fresh bits and schedules another pass, so its change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when the fixture, or a nested object, is null:
        // null texts, false flags and zero colours until they are computed.
        java.lang.String mFixtureHomeInitials = null;
        java.lang.String mFixtureAwayScore = null;
        java.lang.String mFixtureHomeScore = null;
        int mFixtureShowCustomButtonBooleanViewGONEViewVISIBLE = 0;
        boolean mFixturePeriodFullTime = false;
        java.lang.String mFixtureAwayInitials = null;
        java.util.List<io.velbetia.gamechanger.models.match_centre.TeamDatum> mFixtureTeamData = null;
        io.velbetia.gamechanger.models.match_centre.TeamDatum mFixtureTeamDataGetTeamDataIndex0 = null;
        int mFixtureCustomViewGONEViewVISIBLE = 0;
        int mFixturePeriodFullTimeMboundView12AndroidColorColorContentWidgetMatchScoreBgResultMboundView12AndroidColorColorContentWidgetMatchScoreBg = 0;
        java.lang.Boolean mFixtureHomePenaltyScoreHasPenaltyScore = null;
        int mFixtureHomePenaltyScoreHasPenaltyScoreViewGONEViewVISIBLE = 0;
        java.lang.String mFixturePeriod = null;
        io.velbetia.gamechanger.models.match_centre.TeamDatum mFixtureTeamDataGetTeamDataIndex1 = null;
        io.velbetia.gamechanger.models.match_centre.TeamDatum mFixtureTeamDataGetTeamDataIndex11 = null;
        io.velbetia.gamechanger.models.match_centre.TeamDatum mFixtureTeamDataGetTeamDataIndex01 = null;
        io.velbetia.gamechanger.models.match_centre.MediaAssets mFixtureMediaAssets = null;
        java.lang.String mFixtureAwayPenaltyScore = null;
        int mFixtureShowBuyTicketsViewGONEViewVISIBLE = 0;
        int tagColorRes = 0;
        // The fixture is read once into a local, so the whole pass uses the same object even if
        // setFixture replaces it meanwhile.
        io.velbetia.gamechanger.models.match_centre.Fixture mFixture = this.mFixture;
        java.lang.String mFixtureStatus = null;
        java.lang.String mFixtureOpponentName = null;
        java.lang.String mFixtureHomePenaltyScore = null;
        java.lang.String mFixtureVenue = null;
        java.lang.String mFixtureHomeOrAway = null;
        java.lang.String mFixtureCustomLabel = null;
        boolean mFixtureHomeOrAwayHome = false;
        boolean mFixtureCustom = false;
        boolean mFixtureShowCustomButton = false;
        boolean mFixtureShowBuyTickets = false;
        int mFixtureCustomViewGONEViewVISIBLEMboundView4AndroidColorColorContentWidgetMatchLargeHomeTagBackgroundMboundView4AndroidColorColorContentWidgetMatchLargeAwayTagBackground = 0;

        // Bit 0x2 only comes from invalidateAll, so the icon resource flag is read on a full
        // refresh, not on each fixture change.
        if ((dirtyFlags & 0x2L) != 0) {
            // read @bool/match_button_show_icon for both buttons
            boolean buyTicketsShowIcon = this.buttonBuyTickets.getResources().getBoolean(R.bool.match_button_show_icon);
            boolean matchCentreShowIcon = this.buttonMatchCentre.getResources().getBoolean(R.bool.match_button_show_icon);
            if ((dirtyFlags & 0x2L) != 0) {
                if (buyTicketsShowIcon) {
                    dirtyFlags |= 0x800L;
                }
                else {
                    dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0x2L) != 0) {
                if (matchCentreShowIcon) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }
        }
        // Mask 0x3 is true for either a new fixture (0x1) or a full refresh (0x2). Either one
        // recomputes and reapplies every fixture-driven value.
        if ((dirtyFlags & 0x3L) != 0) {


            // With a null fixture, custom and the button flags stay false. The match centre button
            // is then visible, the custom and buy-tickets buttons are gone, and every text is
            // null.
            if (mFixture != null) {
                // read mFixture.getTeamOpponentName(false)
                mFixtureOpponentName = mFixture.getTeamOpponentName(false);
                // read mFixture.mediaAssets
                mFixtureMediaAssets = mFixture.getMediaAssets();
                // read mFixture.custom
                mFixtureCustom = mFixture.getCustom();
                // read mFixture.showCustomButton
                mFixtureShowCustomButton = mFixture.showCustomButton();
                // read mFixture.teamData
                mFixtureTeamData = mFixture.getTeamData();
                // read mFixture.getTeamInitials(1)
                mFixtureAwayInitials = mFixture.getTeamInitials(1);
                // read mFixture.venue
                mFixtureVenue = mFixture.getVenue();
                // read mFixture.period
                mFixturePeriod = mFixture.getPeriod();
                // read mFixture.homeOrAway
                mFixtureHomeOrAway = mFixture.getHomeOrAway();
                // read mFixture.getTeamInitials(0)
                mFixtureHomeInitials = mFixture.getTeamInitials(0);
                // read mFixture.showBuyTickets
                mFixtureShowBuyTickets = mFixture.showBuyTickets();
                // read mFixture.status
                mFixtureStatus = mFixture.getStatus();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (mFixtureCustom) {
                    dirtyFlags |= 0x2000L;
                }
                else {
                    dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (mFixtureShowCustomButton) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (mFixtureShowBuyTickets) {
                    dirtyFlags |= 0x8000L;
                }
                else {
                    dirtyFlags |= 0x4000L;
                }
            }


            // read mFixture.custom ? View.GONE : View.VISIBLE
            mFixtureCustomViewGONEViewVISIBLE = ((mFixtureCustom) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read mFixture.showCustomButton ? View.VISIBLE : View.GONE
            mFixtureShowCustomButtonBooleanViewGONEViewVISIBLE = ((mFixtureShowCustomButton) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read mFixture.showBuyTickets ? View.VISIBLE : View.GONE
            mFixtureShowBuyTicketsViewGONEViewVISIBLE = ((mFixtureShowBuyTickets) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


            // Index 0 supplies the home values and index 1 the away values. getFromList returns
            // null for an index outside the list, while the direct get calls need at least two
            // entries.
            if (mFixtureTeamData != null) {
                // read getFromList(mFixture.teamData, 1)
                mFixtureTeamDataGetTeamDataIndex1 = getFromList(mFixtureTeamData, 1);
                // read mFixture.teamData.get(1)
                mFixtureTeamDataGetTeamDataIndex0 = mFixtureTeamData.get(1);
                // read getFromList(mFixture.teamData, 0)
                mFixtureTeamDataGetTeamDataIndex11 = getFromList(mFixtureTeamData, 0);
                // read mFixture.teamData.get(0)
                mFixtureTeamDataGetTeamDataIndex01 = mFixtureTeamData.get(0);
            }
            // read mFixture.period.equals("FullTime")
            mFixturePeriodFullTime = false;
            // A null period counts as not full time. Only the exact, case-sensitive string
            // "FullTime" switches the score card to the result colour.
            if (mFixturePeriod  != null) {
                mFixturePeriodFullTime = mFixturePeriod.equals("FullTime");
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (mFixturePeriodFullTime) {
                    dirtyFlags |= 0x20000L;
                }
                else {
                    dirtyFlags |= 0x10000L;
                }
            }
            // read mFixture.homeOrAway.equals("Home")
            mFixtureHomeOrAwayHome = false;
            // Only an exact "Home" picks the home tag colours; null or any other value, such as
            // "Away", gets the away colours.
            if (mFixtureHomeOrAway  != null) {
                mFixtureHomeOrAwayHome = mFixtureHomeOrAway.equals("Home");
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (mFixtureHomeOrAwayHome) {
                    dirtyFlags |= 0x280L;
                }
                else {
                    dirtyFlags |= 0x140L;
                }
            }
            // Without media assets the custom button label stays null.
            if (mFixtureMediaAssets != null) {
                // read mFixture.mediaAssets.customLabel
                mFixtureCustomLabel = mFixtureMediaAssets.getCustomLabel();
            }
            // Each team's score and penalty fields are read only when that list entry is non-null;
            // otherwise the text stays null.
            if (mFixtureTeamDataGetTeamDataIndex1 != null) {
                // read getFromList(mFixture.teamData, 1).score
                mFixtureAwayScore = mFixtureTeamDataGetTeamDataIndex1.getScore();
            }
            if (mFixtureTeamDataGetTeamDataIndex0 != null) {
                // read mFixture.teamData.get(1).penaltyShootOutScore
                mFixtureAwayPenaltyScore = mFixtureTeamDataGetTeamDataIndex0.getPenaltyShootOutScore();
            }
            if (mFixtureTeamDataGetTeamDataIndex11 != null) {
                // read getFromList(mFixture.teamData, 0).score
                mFixtureHomeScore = mFixtureTeamDataGetTeamDataIndex11.getScore();
            }
            // hasPenaltyScore is kept boxed here and unboxed below, so a missing home entry leaves
            // it null rather than failing.
            if (mFixtureTeamDataGetTeamDataIndex01 != null) {
                // read mFixture.teamData.get(0).hasPenaltyScore
                mFixtureHomePenaltyScoreHasPenaltyScore = mFixtureTeamDataGetTeamDataIndex01.hasPenaltyScore();
                // read mFixture.teamData.get(0).penaltyShootOutScore
                mFixtureHomePenaltyScore = mFixtureTeamDataGetTeamDataIndex01.getPenaltyShootOutScore();
            }

            // read mFixture.period.equals("FullTime") ? @color/content_widget_match_score_bg_result : @color/content_widget_match_score_bg
            mFixturePeriodFullTimeMboundView12AndroidColorColorContentWidgetMatchScoreBgResultMboundView12AndroidColorColorContentWidgetMatchScoreBg = getColorFromResource(this.mboundView12, ((mFixturePeriodFullTime) ? (io.velbetia.gamechanger.R.color.content_widget_match_score_bg_result) : (io.velbetia.gamechanger.R.color.content_widget_match_score_bg)));
            // read mFixture.homeOrAway.equals("Home") ? @color/content_widget_match_large_home_tag_background : @color/content_widget_match_large_away_tag_background
            mFixtureCustomViewGONEViewVISIBLEMboundView4AndroidColorColorContentWidgetMatchLargeHomeTagBackgroundMboundView4AndroidColorColorContentWidgetMatchLargeAwayTagBackground = getColorFromResource(this.mboundView4, ((mFixtureHomeOrAwayHome) ? (io.velbetia.gamechanger.R.color.content_widget_match_large_home_tag_background) : (io.velbetia.gamechanger.R.color.content_widget_match_large_away_tag_background)));
            // read mFixture.homeOrAway.equals("Home") ? @color/content_widget_match_large_home_tag_text : @color/content_widget_match_large_away_tag_text
            tagColorRes = ((mFixtureHomeOrAwayHome) ? (io.velbetia.gamechanger.R.color.content_widget_match_large_home_tag_text) : (io.velbetia.gamechanger.R.color.content_widget_match_large_away_tag_text));

            // safeUnbox turns a null Boolean into false. So the penalty row is hidden when the
            // home entry is missing or its flag is null.
            boolean hasHomePenaltyScore = androidx.databinding.ViewDataBinding.safeUnbox(mFixtureHomePenaltyScoreHasPenaltyScore);
            if ((dirtyFlags & 0x3L) != 0) {
                if (hasHomePenaltyScore) {
                    dirtyFlags |= 0x80000L;
                }
                else {
                    dirtyFlags |= 0x40000L;
                }
            }
            // read mFixture.teamData.get(0).hasPenaltyScore ? View.VISIBLE : View.GONE
            mFixtureHomePenaltyScoreHasPenaltyScoreViewGONEViewVISIBLE = ((hasHomePenaltyScore) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Writes the computed values to the views. Crest, logo, date, badge and kickoff views are
        // filled by static Fixture helpers that receive the whole fixture, which may be null.
        if ((dirtyFlags & 0x3L) != 0) {

            // Crest slot 1 is the away side; the alt-crest flag comes from a boolean resource and
            // is passed through unchanged.
            io.velbetia.gamechanger.models.match_centre.Fixture.loadTeamCrest(this.awayCrest, mFixture, 1, awayCrest.getResources().getBoolean(R.bool.match_centre_use_alt_crest));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.awayScore, mFixtureAwayScore);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.awayTeam, mFixtureAwayInitials);
            // Buy tickets shows only when showBuyTickets is true. The custom button follows
            // showCustomButton, and the match centre button is hidden for custom fixtures.
            this.buttonBuyTickets.setVisibility(mFixtureShowBuyTicketsViewGONEViewVISIBLE);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonCustom, mFixtureCustomLabel);

                this.buttonCustom.setVisibility(mFixtureShowCustomButtonBooleanViewGONEViewVISIBLE);

                this.buttonMatchCentre.setVisibility(mFixtureCustomViewGONEViewVISIBLE);
                // The competition-logo variant name comes from a string resource, and the final
                // argument is passed as null.
                io.velbetia.gamechanger.models.match_centre.Fixture.loadCompetitionLogo(this.compLogo, mFixture
                        , this.compLogo.getResources().getString(R.string.match_item_large_competition_version)
                        , null);
                // The date is formatted with pattern "EEE dd MMM": abbreviated weekday, two-digit
                // day, abbreviated month.
                io.velbetia.gamechanger.models.match_centre.Fixture.loadFixtureDate(this.date, mFixture, "EEE dd MMM");

                // The tag text colour is set before loadBadgeText fills the badge text. Home
                // fixtures get the home tag colours and all others get the away ones.
                this.homeAway.setTextColor(getColorFromResource(this.homeAway, tagColorRes));
                io.velbetia.gamechanger.models.match_centre.Fixture.loadBadgeText(this.homeAway, mFixture);
                io.velbetia.gamechanger.models.match_centre.Fixture.loadTeamCrest(this.homeCrest, mFixture, 0, homeCrest.getResources().getBoolean(R.bool.match_centre_use_alt_crest));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.homeScore, mFixtureHomeScore);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.homeTeam, mFixtureHomeInitials);
                // Kickoff uses the 24-hour "HH:mm" pattern, for example 19:45.
                io.velbetia.gamechanger.models.match_centre.Fixture.loadKickoffTime(this.kickOff, mFixture, "HH:mm");
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.matchMinutes, mFixtureStatus);
            // The score card turns to the result background only when the period is exactly
            // "FullTime".
            this.mboundView12.setCardBackgroundColor(mFixturePeriodFullTimeMboundView12AndroidColorColorContentWidgetMatchScoreBgResultMboundView12AndroidColorColorContentWidgetMatchScoreBg);
            // A single visibility, taken from the home entry's penalty flag, controls the row
            // holding both penalty texts. The away penalty text therefore shows only alongside the
            // home one.
            this.mboundView17.setVisibility(mFixtureHomePenaltyScoreHasPenaltyScoreViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView18, mFixtureHomePenaltyScore);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView19, mFixtureAwayPenaltyScore);
            this.mboundView4.setCardBackgroundColor(mFixtureCustomViewGONEViewVISIBLEMboundView4AndroidColorColorContentWidgetMatchLargeHomeTagBackgroundMboundView4AndroidColorColorContentWidgetMatchLargeAwayTagBackground);
            // The opponent name comes from getTeamOpponentName(false).
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, mFixtureOpponentName);
                io.velbetia.gamechanger.models.match_centre.Fixture.loadOpponentCrest(this.oppCrest, mFixture);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.venue, mFixtureVenue);
        }
        // Icons depend only on resources, so they are set on a full refresh. A false
        // match_button_show_icon passes null, which removes any icon from both buttons.
        if ((dirtyFlags & 0x2L) != 0) {

            this.buttonBuyTickets.setIcon(this.buttonBuyTickets.getResources().getBoolean(R.bool.match_button_show_icon) ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.buttonBuyTickets.getContext(), io.velbetia.gamechanger.R.drawable.ic_tickets) : null);
            this.buttonMatchCentre.setIcon(this.buttonMatchCentre.getResources().getBoolean(R.bool.match_button_show_icon) ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.buttonMatchCentre.getContext(), io.velbetia.gamechanger.R.drawable.ic_ball) : null);
        }
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x2. Read
     * or write it only while holding this object's lock.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
