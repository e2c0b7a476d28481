/*
 * Binds a match Fixture onto a medium match card: it keeps references to 25 mapped views and
 * pushes text, colours, text sizes, visibility and button icons derived from the fixture into
 * them. setFixture and invalidateAll only set bits in mDirtyFlags and ask for a rebind.
 * executeBindings later takes and clears those bits under the object lock, derives every value in
 * one pass and writes them to the views. Bit 0x2 marks a new fixture and bit 0x4 a full refresh;
 * the fixture block runs on either bit, but the button icon block runs only on a full refresh.
 */
package io.velbetia.gamechanger.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.velbetia.gamechanger.R;

public class ContentWidgetMatchItemMediumBindingImpl extends ContentWidgetMatchItemMediumBinding  {

    /**
     * No other layouts are included in this one, so mapBindings is given nothing to expand.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that have an id but no binding tag are found through this id-to-slot map. Header
        // and status land in slots 23 and 24, after the tagged slots 0 to 22; executeBindings
        // never writes to either of them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header, 23);
        sViewsWithIds.put(R.id.status, 24);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView10;
    /**
     * Views with bound values but no public field live only here. mboundView14 is the score card
     * tinted by the full-time colour, and mboundView10 above is the row shown only when there is a
     * result.
     */
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView14;
    /**
     * Card behind the home/away badge; its background switches between the home and away tag
     * colours.
     */
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView4;
    /**
     * Row shown only when there is no result, the exact opposite of mboundView10.
     */
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView6;
    /**
     * Receives the opponent name from getTeamOpponentName(false).
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView8;

    /**
     * mapBindings walks the view tree once and fills a 25-slot array, indexed by each view's
     * binding tag or by its id through sViewsWithIds. The private constructor below then takes its
     * views from that array.
     */
    public ContentWidgetMatchItemMediumBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ContentWidgetMatchItemMediumBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order must match the parameter order of the superclass constructor, or the
        // casts will fail or views will be swapped. A local field count of 0 means no observable
        // fields are tracked.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (com.google.android.material.button.MaterialButton) bindings[20]
            , (com.google.android.material.button.MaterialButton) bindings[21]
            , (com.google.android.material.button.MaterialButton) bindings[22]
            , (com.google.android.material.button.MaterialButton) bindings[19]
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            );
        // Once mapping is done, the tags used to locate the views are cleared so they no longer
        // sit on the views.
        this.awayCrest.setTag(null);
        this.awayScore.setTag(null);
        this.awayTeam.setTag(null);
        this.buttonBuyTickets.setTag(null);
        this.buttonCustom.setTag(null);
        this.buttonMatchCentre.setTag(null);
        this.buttonMatchReport.setTag(null);
        this.card.setTag(null);
        this.compLogo.setTag(null);
        this.date.setTag(null);
        this.homeAway.setTag(null);
        this.homeCrest.setTag(null);
        this.homeScore.setTag(null);
        this.homeTeam.setTag(null);
        this.kickOff.setTag(null);
        this.matchMinutes.setTag(null);
        this.mboundView10 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView14 = (com.google.android.material.card.MaterialCardView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView4 = (com.google.android.material.card.MaterialCardView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (androidx.appcompat.widget.AppCompatTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.oppCrest.setTag(null);
        this.venue.setTag(null);
        // Links this binding to the root view so it can be found again from that view later.
        setRootTag(root);
        // Queues the first full bind; until it runs, the views still show their layout defaults.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: any pending 0x2 bit is replaced. Nothing is lost,
                // because 0x4 & 0x6 is nonzero, so the fixture block still runs.
                mDirtyFlags = 0x4L;
        }
        // Schedules executeBindings rather than running it now, so several changes made in a row
        // are applied in one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the initial all-ones value of mDirtyFlags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a binding variable by numeric id: 9 goes to setInCarousel and 6 to setFixture. For
     * any other id it returns false so the caller knows the variable was not taken.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (9 == variableId) {
            setInCarousel((java.lang.Boolean) variable);
        }
        else if (6 == variableId) {
            setFixture((io.velbetia.gamechanger.models.match_centre.Fixture) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setInCarousel(@Nullable java.lang.Boolean InCarousel) {
        this.mInCarousel = InCarousel;
    }
    /**
     * Stores the fixture, sets bit 0x2, notifies listeners of property 6 and requests a rebind.
     * Setting a fixture twice before the rebind runs binds only the later one.
     */
    public void setFixture(@Nullable io.velbetia.gamechanger.models.match_centre.Fixture Fixture) {
        this.mFixture = Fixture;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields registered, no field change ever triggers a rebind from here.
        switch (localFieldId) {
            default :
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared inside the lock, so a setFixture call made during
            // binding sets fresh bits and triggers another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once, so the whole pass uses one fixture even if setFixture runs at
        // the same time.
        io.velbetia.gamechanger.models.match_centre.Fixture fixture = mFixture;
        boolean showIcons = false;
        boolean showMatchCentreIcon = false;
        java.lang.String opponentName = null;
        java.lang.String homeTeamName = null;
        java.lang.String awayTeamName = null;
        java.lang.String status = null;
        java.lang.String venue = null;
        java.lang.String customLabel = null;
        java.lang.String homeTeamScore = null;
        java.lang.String score = null;
        int resultVisibility = 0;
        int noResultVisibility = 0;
        int matchReportVisibility = 0;
        int buyTicketsVisibility = 0;
        int customButtonVisibility = 0;
        int scoreBackground = 0;
        int homeScoreTextColor = 0;
        int scoreTextColor = 0;
        int homeAwayBackground = 0;
        int homeAwayTextColor = 0;
        float homeTeamTextSize = 0f;
        float awayTeamTextSize = 0f;

        // The two icon booleans come from resources, not from the fixture, so they are read only
        // on a full refresh.
        if ((dirtyFlags & 0x4L) != 0) {
                // read buttonBuyTickets.getResources().getBoolean(R.bool.match_button_show_icon)
                showIcons = buttonBuyTickets.getResources().getBoolean(R.bool.match_button_show_icon);
                // read buttonMatchCentre.getResources().getBoolean(R.bool.match_button_show_icon)
                showMatchCentreIcon = buttonMatchCentre.getResources().getBoolean(R.bool.match_button_show_icon);

            // The extra branch bits sit above the 0x6 and 0x4 masks tested later, so they never
            // change which blocks run.
            if((dirtyFlags & 0x4L) != 0) {
                if(showIcons) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x4L) != 0) {
                if(showMatchCentreIcon) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
        }
        // Runs when the fixture changed (0x2) or on a full refresh (0x4); 0x6 covers both bits.
        if ((dirtyFlags & 0x6L) != 0) {
                io.velbetia.gamechanger.models.match_centre.MediaAssets mediaAssets = null;
                boolean hasResult = false;
                java.lang.String period = null;
                boolean showMatchReport = false;
                boolean buyTickets = false;
                boolean customButton = false;
                java.util.List<io.velbetia.gamechanger.models.match_centre.TeamDatum> teamData = null;
                java.lang.String homeOrAwayString = null;

                // With a null fixture none of these getters run: texts stay null, hasResult and
                // the button flags stay false, and the views take the no-result, buttons-hidden
                // state.
                if (fixture != null) {
                    // read fixture.getTeamOpponentName(false)
                    opponentName = fixture.getTeamOpponentName(false);
                    // read fixture.getMediaAssets()
                    mediaAssets = fixture.getMediaAssets();
                    // read fixture.showResult()
                    hasResult = fixture.showResult();
                    // read fixture.getPeriod()
                    period = fixture.getPeriod();
                    // read fixture.showMatchReport()
                    showMatchReport = fixture.showMatchReport();
                    // read fixture.getTeamInitials(0)
                    homeTeamName = fixture.getTeamInitials(0);
                    // read fixture.showBuyTickets()
                    buyTickets = fixture.showBuyTickets();
                    // read fixture.getStatus()
                    status = fixture.getStatus();
                    // read fixture.showCustomButton()
                    customButton = fixture.showCustomButton();
                    // read fixture.getTeamData()
                    teamData = fixture.getTeamData();
                    // read fixture.getTeamInitials(1)
                    awayTeamName = fixture.getTeamInitials(1);
                    // read fixture.getVenue()
                    venue = fixture.getVenue();
                    // read fixture.getHomeOrAway()
                    homeOrAwayString = fixture.getHomeOrAway();
                }

                // Branch bits for the four show flags, again outside the 0x6 mask, so they do not
                // affect the checks below.
                if((dirtyFlags & 0x6L) != 0) {
                    if(hasResult) {
                            dirtyFlags |= 0x1000400L;
                    }
                    else {
                            dirtyFlags |= 0x800200L;
                    }
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(showMatchReport) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(buyTickets) {
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                    }
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(customButton) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                // read (mediaAssets != null) ? mediaAssets.getCustomLabel() : null
                customLabel = ((mediaAssets != null) ? (mediaAssets.getCustomLabel()) : (null));
                // read fixture.showResult() ? View.VISIBLE : View.GONE
                resultVisibility = ((hasResult) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read fixture.showResult() ? View.GONE : View.VISIBLE
                noResultVisibility = ((hasResult) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read fixture.showMatchReport() ? View.VISIBLE : View.GONE
                matchReportVisibility = ((showMatchReport) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read fixture.showBuyTickets() ? View.VISIBLE : View.GONE
                buyTicketsVisibility = ((buyTickets) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read fixture.showCustomButton() ? View.VISIBLE : View.GONE
                customButtonVisibility = ((customButton) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                // read fixture.getPeriod().equals("FullTime")
                boolean periodEqualsFullTime = false;
                // A null period counts as not full time. The match is exact and case-sensitive, so
                // "FullTime" picks the result colours and any other value the normal ones.
                if (period != null) {
                    periodEqualsFullTime = period.equals("FullTime");
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(periodEqualsFullTime) {
                            dirtyFlags |= 0x4400000L;
                    }
                    else {
                            dirtyFlags |= 0x2200000L;
                    }
                }
                // read fixture.getTeamInitials(0).length()
                int homeTeamNameLength = (homeTeamName != null) ? homeTeamName.length() : 0;
                // Index 0 is treated as the home side and index 1 as the away side.
                io.velbetia.gamechanger.models.match_centre.TeamDatum awayTeamData = null;
                io.velbetia.gamechanger.models.match_centre.TeamDatum homeTeamData = null;
                // getFromList returns null for an index past the end, so a list with one entry
                // leaves awayTeamData null and the away score text null.
                if (teamData != null) {
                    // read teamData[1]
                    awayTeamData = getFromList(teamData, 1);
                    // read teamData[0]
                    homeTeamData = getFromList(teamData, 0);
                }
                // read fixture.getHomeOrAway().equals("Home")
                boolean homeOrAway = false;
                // Only the exact string "Home" selects the home tag colours; null, "Away" or
                // "home" all select the away colours.
                if (homeOrAwayString != null) {
                    homeOrAway = homeOrAwayString.equals("Home");
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(homeOrAway) {
                            dirtyFlags |= 0x140000L;
                    }
                    else {
                            dirtyFlags |= 0xa0000L;
                    }
                }

                // read fixture.getPeriod().equals("FullTime") ? R.color.content_widget_match_score_bg_result : R.color.content_widget_match_score_bg
                scoreBackground = getColorFromResource(mboundView14, (periodEqualsFullTime) ? (R.color.content_widget_match_score_bg_result) : (R.color.content_widget_match_score_bg));
                // read fixture.getPeriod().equals("FullTime") ? R.color.content_widget_match_score_text_result : R.color.content_widget_match_medium_text
                homeScoreTextColor = getColorFromResource(homeScore, (periodEqualsFullTime) ? (R.color.content_widget_match_score_text_result) : (R.color.content_widget_match_medium_text));
                // read fixture.getPeriod().equals("FullTime") ? R.color.content_widget_match_score_text_result : R.color.content_widget_match_medium_text
                scoreTextColor = getColorFromResource(awayScore, (periodEqualsFullTime) ? (R.color.content_widget_match_score_text_result) : (R.color.content_widget_match_medium_text));
                // read (fixture.getTeamInitials(0).length() > 3)
                boolean smallerText = (homeTeamNameLength > 3);
                // read fixture.getHomeOrAway().equals("Home") ? R.color.content_widget_match_large_home_tag_background : R.color.content_widget_match_large_away_tag_background
                homeAwayBackground = getColorFromResource(mboundView4, (homeOrAway) ? (R.color.content_widget_match_large_home_tag_background) : (R.color.content_widget_match_large_away_tag_background));
                // read fixture.getHomeOrAway().equals("Home") ? R.color.content_widget_match_large_home_tag_text : R.color.content_widget_match_large_away_tag_text
                homeAwayTextColor = getColorFromResource(homeAway, (homeOrAway) ? (R.color.content_widget_match_large_home_tag_text) : (R.color.content_widget_match_large_away_tag_text));

                // Only the home initials decide the size, and it applies to both team labels.
                // "ABCD" (length 4 > 3) gives font_size_10 on both, while "ABC" or a null name
                // (length 0) gives font_size_24.
                if((dirtyFlags & 0x6L) != 0) {
                    if(smallerText) {
                            dirtyFlags |= 0x40000040L;
                    }
                    else {
                            dirtyFlags |= 0x20000020L;
                    }
                }
                // read (awayTeamData != null) ? awayTeamData.getScore() : null
                score = (awayTeamData != null) ? awayTeamData.getScore() : null;
                // read (homeTeamData != null) ? homeTeamData.getScore() : null
                homeTeamScore = (homeTeamData != null) ? homeTeamData.getScore() : null;
                // read smallerText ? @dimen/font_size_10 : @dimen/font_size_24
                homeTeamTextSize = (smallerText) ? (homeTeam.getResources().getDimension(R.dimen.font_size_10)) : (homeTeam.getResources().getDimension(R.dimen.font_size_24));
                // read smallerText ? @dimen/font_size_10 : @dimen/font_size_24
                awayTeamTextSize = (smallerText) ? (awayTeam.getResources().getDimension(R.dimen.font_size_10)) : (awayTeam.getResources().getDimension(R.dimen.font_size_24));
        }
        // Writes every fixture-derived value. getDimension returns pixels, which matches the pixel
        // unit used by TextViewBindingAdapter.setTextSize.
        if ((dirtyFlags & 0x6L) != 0) {
            // Crest index 1 is the away team and 0 the home team. The resource boolean chooses the
            // alternate crest for both.
            io.velbetia.gamechanger.models.match_centre.Fixture.loadTeamCrest(this.awayCrest, fixture, 1, this.awayCrest.getResources().getBoolean(R.bool.match_list_use_alt_crest));
            this.awayScore.setTextColor(scoreTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.awayScore, score);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.awayTeam, awayTeamTextSize);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.awayTeam, awayTeamName);
            this.buttonBuyTickets.setVisibility(buyTicketsVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonCustom, customLabel);
            this.buttonCustom.setVisibility(customButtonVisibility);
            this.buttonMatchReport.setVisibility(matchReportVisibility);
            // These Fixture helpers receive the fixture even when it is null, along with fixed
            // format patterns for the date and kickoff time.
            io.velbetia.gamechanger.models.match_centre.Fixture.loadCompetitionLogo(this.compLogo, fixture, null, null);
            io.velbetia.gamechanger.models.match_centre.Fixture.loadFixtureDate(this.date, fixture, "EEE dd MMM");
            this.homeAway.setTextColor(homeAwayTextColor);
            io.velbetia.gamechanger.models.match_centre.Fixture.loadBadgeText(this.homeAway, fixture);
            io.velbetia.gamechanger.models.match_centre.Fixture.loadTeamCrest(this.homeCrest, fixture, 0, this.homeCrest.getResources().getBoolean(R.bool.match_list_use_alt_crest));
            this.homeScore.setTextColor(homeScoreTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.homeScore, homeTeamScore);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.homeTeam, homeTeamTextSize);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.homeTeam, homeTeamName);
            io.velbetia.gamechanger.models.match_centre.Fixture.loadKickoffTime(this.kickOff, fixture, "HH:mm");
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.matchMinutes, status);
            // resultVisibility and noResultVisibility are always opposite, so exactly one of these
            // two rows is shown.
            this.mboundView10.setVisibility(resultVisibility);
            this.mboundView14.setCardBackgroundColor(scoreBackground);
            this.mboundView4.setCardBackgroundColor(homeAwayBackground);
            this.mboundView6.setVisibility(noResultVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, opponentName);
            io.velbetia.gamechanger.models.match_centre.Fixture.loadOpponentCrest(this.oppCrest, fixture);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.venue, venue);
        }
        // Icons are set only on a full refresh. A false resource flag passes null, which removes
        // any icon from the button.
        if ((dirtyFlags & 0x4L) != 0) {
            // read showIcons ? AppCompatResources.getDrawable(buttonBuyTickets.getContext(), R.drawable.ic_tickets) : null
            this.buttonBuyTickets.setIcon((showIcons) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(buttonBuyTickets.getContext(), R.drawable.ic_tickets)) : (null));
            // read showMatchCentreIcon ? AppCompatResources.getDrawable(buttonMatchCentre.getContext(), R.drawable.ic_ball) : null
            this.buttonMatchCentre.setIcon((showMatchCentreIcon) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(buttonMatchCentre.getContext(), R.drawable.ic_ball)) : (null));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): inCarousel
        flag 1 (0x2L): fixture
        flag 2 (0x4L): null
    flag mapping end*/
}
