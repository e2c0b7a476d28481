/*
 * Binds a match Fixture onto a small match card of 13 mapped views: crests, team names, scores,
 * competition, date, kickoff time and a home/away badge. setFixture sets bit 0x1 and invalidateAll
 * sets bit 0x2 in mDirtyFlags, and each requests a rebind. executeBindings then takes and clears
 * the bits under the lock, derives all values when either bit is set (mask 0x3) and writes them to
 * the views. The constructor maps the views, clears their tags and calls invalidateAll so the
 * first bind runs.
 */
package io.velbetia.gamechanger.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.velbetia.gamechanger.R;

public class ContentWidgetMatchItemSmallBindingImpl extends ContentWidgetMatchItemSmallBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Header has an id but no binding tag, so it goes to slot 12, after the tagged slots 0 to
        // 11.
        sViewsWithIds.put(R.id.header, 12);
    }

    public ContentWidgetMatchItemSmallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 13 slots, 0 to 12, filled from binding tags and from the id map above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ContentWidgetMatchItemSmallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (com.google.android.material.card.MaterialCardView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // Each tag used to find the views is cleared once mapping is done.
        this.awayCrest.setTag(null);
        this.awayScore.setTag(null);
        this.awayTeam.setTag(null);
        this.card.setTag(null);
        this.competition.setTag(null);
        this.date.setTag(null);
        this.homeAway.setTag(null);
        this.homeAwayContainer.setTag(null);
        this.homeCrest.setTag(null);
        this.homeScore.setTag(null);
        this.homeTeam.setTag(null);
        this.kickOff.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the bits with the full-refresh bit 0x2; since 0x2 & 0x3 is nonzero,
                // every fixture value is re-derived.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 6 is known; any other id returns false.
        if (6 == variableId) {
            setFixture((io.velbetia.gamechanger.models.match_centre.Fixture) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the fixture, sets bit 0x1, notifies listeners of property 6 and requests a rebind.
     * Calls made before the rebind runs collapse into one pass.
     */
    public void setFixture(@Nullable io.velbetia.gamechanger.models.match_centre.Fixture Fixture) {
        this.mFixture = Fixture;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this never asks for a rebind.
        switch (localFieldId) {
            default :
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared atomically, so changes made during binding set new
            // bits rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        io.velbetia.gamechanger.models.match_centre.Fixture fixture = mFixture;
        java.lang.String homeAwayLabel = null;
        java.lang.String oppTeamName = null;
        java.lang.String oppTeamScore = null;
        java.lang.String homeTeamName = null;
        java.lang.String score = null;
        java.lang.String competitionName = null;
        int scoreVisiblity = 0;
        int strokeWidth = 0;

        // Runs for a new fixture (0x1) or a full refresh (0x2).
        if ((dirtyFlags & 0x3L) != 0) {
                java.lang.String homeAway = null;
                boolean fullTimeResult = false;
                java.util.List<io.velbetia.gamechanger.models.match_centre.TeamDatum> teamData = null;

                // With a null fixture the values stay null and false: names and scores are
                // cleared, the scores are hidden and the badge shows "A".
                if (fixture != null) {
                    // read fixture.getHomeOrAway()
                    homeAway = fixture.getHomeOrAway();
                    // read fixture.getCompetitionName()
                    competitionName = fixture.getCompetitionName();
                    // read fixture.showResult()
                    fullTimeResult = fixture.showResult();
                    // read fixture.getTeamData()
                    teamData = fixture.getTeamData();
                }

                 // The branch bits 0x4 to 0x80 lie outside the 0x3 mask, so they do not change
                 // which blocks run.
                 if ((dirtyFlags & 0x3L) != 0) {
                     if (fullTimeResult) {
                             dirtyFlags |= 0x8L;
                     } else {
                             dirtyFlags |= 0x4L;
                     }
                 }

                 // read (homeAway != null) ? homeAway.equals("Home") : false
                 boolean isHome = false;
                 // The comparison is exact and case-sensitive, so "Home" sets isHome while null or
                 // "home" leave it false.
                 if (homeAway != null) {
                     // read homeAway.equals("Home")
                     isHome = homeAway.equals("Home");
                 }

            if ((dirtyFlags & 0x3L) != 0) {
                if(isHome) {
                        dirtyFlags |= 0xa0L;
                }
                else {
                        dirtyFlags |= 0x50L;
                }
            }
                // read showResult() ? View.VISIBLE : View.GONE
                scoreVisiblity = (fullTimeResult) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                // getFromList gives null for an index past the end of the list. The null checks
                // below then leave that side's name and score null.
                io.velbetia.gamechanger.models.match_centre.TeamDatum oppTeam = null;
                io.velbetia.gamechanger.models.match_centre.TeamDatum homeTeamData = null;
                if (teamData != null) {
                    // read teamData[1]
                    oppTeam = getFromList(teamData, 1);
                    // read teamData[0]
                    homeTeamData = getFromList(teamData, 0);
                }
                // no outline for home games, a 1px outline otherwise
                strokeWidth = isHome ? 0 : 1;
                // read isHome ? "H" : "A"
                homeAwayLabel = isHome ? "H" : "A";
                // Index 1 supplies the full opponent name and score, not initials.
                if (oppTeam != null) {
                    oppTeamName = oppTeam.getTeamName();
                    oppTeamScore = oppTeam.getScore();
                }
                if (homeTeamData != null) {
                    homeTeamName = homeTeamData.getTeamName();
                    score = homeTeamData.getScore();
                }
        }
        // Writes every derived value in one block. Both scores share scoreVisiblity, so they are
        // shown or hidden together according to showResult.
        if ((dirtyFlags & 0x3L) != 0) {
            io.velbetia.gamechanger.models.match_centre.Fixture.loadTeamCrest(this.awayCrest, fixture, 1, this.awayCrest.getResources().getBoolean(R.bool.match_list_use_alt_crest));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.awayScore, oppTeamScore);
            this.awayScore.setVisibility(scoreVisiblity);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.awayTeam, oppTeamName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.competition, competitionName);
            // The date uses the shorter "dd MMM" pattern, with no weekday.
            io.velbetia.gamechanger.models.match_centre.Fixture.loadFixtureDate(this.date, fixture, "dd MMM");
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.homeAway, homeAwayLabel);
            // Example: homeAway "Away" gives label "A" with stroke 1, and "Home" gives "H" with
            // stroke 0.
            this.homeAwayContainer.setStrokeWidth(strokeWidth);
            io.velbetia.gamechanger.models.match_centre.Fixture.loadTeamCrest(this.homeCrest, fixture, 0, this.homeCrest.getResources().getBoolean(R.bool.match_list_use_alt_crest));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.homeScore, score);
            this.homeScore.setVisibility(scoreVisiblity);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.homeTeam, homeTeamName);
            io.velbetia.gamechanger.models.match_centre.Fixture.loadKickoffTime(this.kickOff, fixture, "HH:mm");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fixture
        flag 1 (0x2L): null
    flag mapping end*/
}
