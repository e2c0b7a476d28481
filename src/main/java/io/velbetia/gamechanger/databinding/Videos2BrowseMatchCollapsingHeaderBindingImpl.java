/*
 * Shows one Fixture in the match header: the competition name, the date, and for the first two
 * entries of its team list a name, crest, score and penalty score. setFixture or invalidateAll
 * marks mDirtyFlags under the object's lock and asks for a rebind. executeBindings then takes and
 * clears the bits, reads the fixture and its two TeamDatum entries, and writes all bound views in
 * one pass. The constructor maps a 19-slot array and calls invalidateAll, so the first pass runs
 * even without a fixture.
 */
package io.velbetia.gamechanger.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.velbetia.gamechanger.R;

public class Videos2BrowseMatchCollapsingHeaderBindingImpl extends Videos2BrowseMatchCollapsingHeaderBinding {

    /**
     * No included layouts, so mapBindings maps only this layout's own views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 11 to 18 are found by id; executeBindings writes none of those views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.match_app_bar_layout, 11);
        sViewsWithIds.put(R.id.toolbarCollapse2, 12);
        sViewsWithIds.put(R.id.match_centre_background, 13);
        sViewsWithIds.put(R.id.competition_logo, 14);
        sViewsWithIds.put(R.id.score_layout, 15);
        sViewsWithIds.put(R.id.divider, 16);
        sViewsWithIds.put(R.id.match_swipe_refresh, 17);
        sViewsWithIds.put(R.id.match_recycler, 18);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView10;
    /**
     * Slot 3: crest for team index 0, loaded through Fixture.loadTeamCrest.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView3;
    /**
     * Slots 4 to 7 hold the score and penalty score of team 0, then of team 1.
     */
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    /**
     * Slot 8: crest for team index 1.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView8;
    /**
     * Slot 9 shows the name of team 0; slot 10 above shows the name of team 1.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView9;

    public Videos2BrowseMatchCollapsingHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nineteen slots, indices 0 to 18: slot 0 is the CoordinatorLayout root, slots 1 to 10 are
        // views that executeBindings writes, and slots 11 to 18 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private Videos2BrowseMatchCollapsingHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The public fields take their slots in superclass parameter order, with matchLayout in
        // slot 0; zero local fields are tracked.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.view.View) bindings[16]
            , (com.google.android.material.appbar.AppBarLayout) bindings[11]
            , (android.widget.ImageView) bindings[13]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[17]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[15]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[12]
            );
        // Tags are cleared only on the views that expressions write, slots 0 to 10; slots 0 to 2
        // are reached through the superclass fields.
        this.competitionName.setTag(null);
        this.date.setTag(null);
        this.matchLayout.setTag(null);
        this.mboundView10 = (androidx.appcompat.widget.AppCompatTextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (androidx.appcompat.widget.AppCompatImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (androidx.appcompat.widget.AppCompatTextView) bindings[9];
        this.mboundView9.setTag(null);
        // Stores this binding on the root view, so a later bind or lookup on that view finds it.
        setRootTag(root);
        // Overwrites the all-ones initial mDirtyFlags with the full-rebind bit; with no fixture
        // set, the first pass writes null to every bound text and hides both penalty views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replacing rather than ORing the bits loses nothing, because executeBindings
                // treats either bit the same through its 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own bits count; once executeBindings has zeroed them, this
            // returns false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 6 is accepted, the id setFixture notifies; a non-null value that is not a
        // Fixture throws ClassCastException, and other ids return false with no state change.
        if (6 == variableId) {
            setFixture((io.velbetia.gamechanger.models.match_centre.Fixture) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFixture(@Nullable io.velbetia.gamechanger.models.match_centre.Fixture Fixture) {
        // Assigned outside the lock; only the dirty bit is guarded.
        this.mFixture = Fixture;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this binding hear of the new fixture before the scheduled rebind updates
        // the views.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no tracked fields, changes inside a Fixture or its team list reach the views only
        // through another setFixture or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the bits together lets a setFixture made during this pass schedule a
        // new pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every string, team and Boolean starts null, so any read skipped below leaves the
        // matching text view empty.
        java.lang.String fixtureTeamDataGetScoreFixtureTeamDatum1 = null;
        io.velbetia.gamechanger.models.match_centre.TeamDatum fixtureTeamDataElement0 = null;
        java.lang.String fixtureTeamDataGetPenaltyScoreFixtureTeamDatum1 = null;
        java.lang.String fixtureTeamDataGetPenaltyScoreFixtureTeamDatum0 = null;
        io.velbetia.gamechanger.models.match_centre.Fixture fixture = mFixture;
        java.lang.Boolean fixtureTeamDataHasPenaltyScoreFixtureTeamDatum1 = null;
        io.velbetia.gamechanger.models.match_centre.TeamDatum fixtureTeamDataElement1 = null;
        java.lang.String fixtureTeamDataGetTeamNameFixtureTeamDatum1 = null;
        java.lang.String fixtureTeamDataGetScoreFixtureTeamDatum0 = null;
        java.lang.String fixtureTeamDataGetTeamNameFixtureTeamDatum0 = null;
        java.lang.String fixtureCompetitionName = null;
        int penaltyScoreVisibility = 0;
        java.util.List<io.velbetia.gamechanger.models.match_centre.TeamDatum> fixtureTeamData = null;

        // True after either setFixture (0x1) or invalidateAll (0x2); both cases recompute every
        // value.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null fixture or null teamData leaves both teams null, and so does a missing
                // entry.
                if (fixture != null) {
                    // read fixture.competitionName
                    fixtureCompetitionName = fixture.getCompetitionName();
                    // read fixture.teamData
                    fixtureTeamData = fixture.getTeamData();
                }


                // read fixture.teamData != null
                boolean fixtureTeamDataNotNull = (fixtureTeamData) != (null);
                // read (fixture.teamData) != (null) ? fixture.teamData.get(1) : null
                fixtureTeamDataElement1 = ((fixtureTeamDataNotNull) ? (getFromList(fixtureTeamData, 1)) : (null));
                // read (fixture.teamData) != (null) ? fixture.teamData.get(0) : null
                fixtureTeamDataElement0 = ((fixtureTeamDataNotNull) ? (getFromList(fixtureTeamData, 0)) : (null));


                // Example: a team list with one entry fills team 0's score, penalty score and
                // name, while team 1's name, score, penalty score and hasPenaltyScore stay null.
                if (fixtureTeamDataNotNull) {


                    // hasPenaltyScore is read only for team 1; team 0's value is never consulted.
                    if (fixtureTeamDataElement1 != null) {
                        // read fixture.teamData.get(1).penaltyScore
                        fixtureTeamDataGetPenaltyScoreFixtureTeamDatum1 = fixtureTeamDataElement1.getPenaltyScore();
                        // read fixture.teamData.get(1).teamName
                        fixtureTeamDataGetTeamNameFixtureTeamDatum1 = fixtureTeamDataElement1.getTeamName();
                        // read fixture.teamData.get(1).score
                        fixtureTeamDataGetScoreFixtureTeamDatum1 = fixtureTeamDataElement1.getScore();
                        // read fixture.teamData.get(1).hasPenaltyScore
                        fixtureTeamDataHasPenaltyScoreFixtureTeamDatum1 = fixtureTeamDataElement1.hasPenaltyScore();
                    }


                    // Team 0's three strings come from the same getters as team 1's, minus
                    // hasPenaltyScore.
                    if (fixtureTeamDataElement0 != null) {
                        // read fixture.teamData.get(0).score
                        fixtureTeamDataGetScoreFixtureTeamDatum0 = fixtureTeamDataElement0.getScore();
                        // read fixture.teamData.get(0).penaltyScore
                        fixtureTeamDataGetPenaltyScoreFixtureTeamDatum0 = fixtureTeamDataElement0.getPenaltyScore();
                        // read fixture.teamData.get(0).teamName
                        fixtureTeamDataGetTeamNameFixtureTeamDatum0 = fixtureTeamDataElement0.getTeamName();
                    }
                }
                // read safeUnbox(fixture.teamData.get(1).hasPenaltyScore)
                boolean fixtureTeamDataHasPenaltyScoreFixtureTeamDatum1Unbox = androidx.databinding.ViewDataBinding.safeUnbox(fixtureTeamDataHasPenaltyScoreFixtureTeamDatum1);


                // safeUnbox gives false for a null Boolean, so a missing team 1 or a null
                // hasPenaltyScore hides the penalty views.
                if ((dirtyFlags & 0x3L) != 0) {
                    if (fixtureTeamDataHasPenaltyScoreFixtureTeamDatum1Unbox) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }


                // read safeUnbox(fixture.teamData.get(1).hasPenaltyScore) ? View.VISIBLE : View.GONE
                penaltyScoreVisibility = ((fixtureTeamDataHasPenaltyScoreFixtureTeamDatum1Unbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Example: team 0 penalty "4" and team 1 penalty "3" with team 1's hasPenaltyScore true
        // show both views; if that flag is false, both are GONE even though team 0 has a value.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.competitionName, fixtureCompetitionName);
            // Receives the whole fixture, even when null, plus a date pattern string; what the
            // date view shows is decided inside Fixture.loadFixtureDate.
            io.velbetia.gamechanger.models.match_centre.Fixture.loadFixtureDate(this.date, fixture, "EEE dd MMMM - HH:mm");
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, fixtureTeamDataGetTeamNameFixtureTeamDatum1);
            // Passes the fixture rather than the TeamDatum read above, with index 0 here and index
            // 1 for mboundView8.
            io.velbetia.gamechanger.models.match_centre.Fixture.loadTeamCrest(this.mboundView3, fixture, 0, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, fixtureTeamDataGetScoreFixtureTeamDatum0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, fixtureTeamDataGetPenaltyScoreFixtureTeamDatum0);
            // Both penalty views share this one visibility, derived only from team 1.
            this.mboundView5.setVisibility(penaltyScoreVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, fixtureTeamDataGetScoreFixtureTeamDatum1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, fixtureTeamDataGetPenaltyScoreFixtureTeamDatum1);
            this.mboundView7.setVisibility(penaltyScoreVisibility);
            io.velbetia.gamechanger.models.match_centre.Fixture.loadTeamCrest(this.mboundView8, fixture, 1, false);
            // Team 0's name goes to slot 9 and team 1's to slot 10, while their scores use slots 4
            // and 6.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, fixtureTeamDataGetTeamNameFixtureTeamDatum0);
        }
    }
    // dirty flag: bit 0 (0x1L) fixture changed, bit 1 (0x2L) full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
