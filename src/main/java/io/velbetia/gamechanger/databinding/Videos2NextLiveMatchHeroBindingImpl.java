/*
 * Binds one Fixture onto a live-match hero layout. The constructor maps the inflated view tree
 * into a 24-slot array and passes most of those views to the superclass. It keeps six team and
 * score views for itself, then marks everything dirty. setFixture stores the fixture, sets dirty
 * bit 0x1 and requests a rebind. executeBindings then takes and clears the dirty mask under the
 * lock. It reads the competition name, the score visibility and the first two team entries. It
 * writes them into text views, crest and date loaders, and the score layout's visibility.
 */
package io.velbetia.gamechanger.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.models.match_centre.Fixture;
import io.velbetia.gamechanger.models.match_centre.TeamDatum;

import java.util.List;

public class Videos2NextLiveMatchHeroBindingImpl extends Videos2NextLiveMatchHeroBinding  {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 10–23 of the bindings array. Slots 0–9 are the views whose tags the
     * constructor clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.match_layout, 10);
        sViewsWithIds.put(R.id.image, 11);
        sViewsWithIds.put(R.id.gradient, 12);
        sViewsWithIds.put(R.id.match_container, 13);
        sViewsWithIds.put(R.id.competition_logo, 14);
        sViewsWithIds.put(R.id.live_tag, 15);
        sViewsWithIds.put(R.id.divider, 16);
        sViewsWithIds.put(R.id.watch_button, 17);
        sViewsWithIds.put(R.id.watch_button_text, 18);
        sViewsWithIds.put(R.id.listen_button, 19);
        sViewsWithIds.put(R.id.listen_button_text, 20);
        sViewsWithIds.put(R.id.related_vids, 21);
        sViewsWithIds.put(R.id.title, 22);
        sViewsWithIds.put(R.id.recycler, 23);
    }
    /**
     * Starts with every bit set until invalidateAll replaces it with 0x2. Bit 0x1 marks a fixture
     * change and 0x2 marks a full invalidation.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView teamCrestOne;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView scoreOne;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView scoreTwo;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView teamCrestTwo;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView teamNameOne;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView teamNameTwo;

    /**
     * 24 is the size of the bindings array, covering slots 0–23.
     */
    public Videos2NextLiveMatchHeroBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private Videos2NextLiveMatchHeroBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the superclass constructor's parameter order. A local field count
        // of 0 means no observable fields are tracked, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.view.View) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[13]
            , (android.widget.RelativeLayout) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[21]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            );
        // Clears the tags that mapping used to find the views, for each of slots 0–9.
        this.competitionName.setTag(null);
        this.container.setTag(null);
        this.date.setTag(null);
        this.teamCrestOne = (androidx.appcompat.widget.AppCompatImageView) bindings[3];
        this.teamCrestOne.setTag(null);
        this.scoreOne = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
        this.scoreOne.setTag(null);
        this.scoreTwo = (androidx.appcompat.widget.AppCompatTextView) bindings[6];
        this.scoreTwo.setTag(null);
        this.teamCrestTwo = (androidx.appcompat.widget.AppCompatImageView) bindings[7];
        this.teamCrestTwo.setTag(null);
        this.teamNameOne = (androidx.appcompat.widget.AppCompatTextView) bindings[8];
        this.teamNameOne.setTag(null);
        this.teamNameTwo = (androidx.appcompat.widget.AppCompatTextView) bindings[9];
        this.teamNameTwo.setTag(null);
        this.scoreLayout.setTag(null);
        // invalidateAll runs last because the rebind it schedules reads the view fields assigned
        // above.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the mask outright rather than OR-ing, so the initial -1 becomes exactly
                // 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work while any dirty bit is set, including the 0x1 and 0x2 bits left
            // before executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 6 is the fixture's variable id, the same id that setFixture passes to
        // notifyPropertyChanged. Any other id returns false so the caller knows the variable was
        // not accepted.
        if (6 == variableId) {
            setFixture((Fixture) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFixture(@Nullable io.velbetia.gamechanger.models.match_centre.Fixture Fixture) {
        // The field is written before the flag so a rebind triggered by the flag sees the new
        // fixture.
        this.mFixture = Fixture;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the mask inside the lock means a setFixture that runs during
            // binding sets a fresh bit and gets another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String fixtureCompetitionName = null;
        io.velbetia.gamechanger.models.match_centre.Fixture fixture = mFixture;
        int fixtureScoreVisibility = 0;
        java.lang.String teamDatumTeamName = null;
        java.lang.String teamDatum1TeamName = null;
        java.lang.String teamDatum1Score = null;
        List<TeamDatum> fixtureTeamData = null;
        java.lang.String teamDatumScore = null;
        TeamDatum fixtureTeamDataGetAway = null;
        TeamDatum fixtureTeamDataGetHome = null;

        // Either bit triggers a full read. For example, after invalidateAll the mask is 0x2, and
        // 0x2 & 0x3 = 2, which is not 0.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null fixture every string stays null and the visibility stays 0, which is
                // View.VISIBLE. The score layout is then shown with null scores.
                if (fixture != null) {
                    // read Fixture.competitionName
                    fixtureCompetitionName = fixture.getCompetitionName();
                    // read Fixture.scoreVisibility
                    fixtureScoreVisibility = fixture.getScoreVisibility();
                    // read Fixture.teamData
                    fixtureTeamData = fixture.getTeamData();
                }


                // A missing entry leaves its side blank. Index 0 feeds the "One" views and index 1
                // the "Two" views.
                if (fixtureTeamData != null) {
                    // read Fixture.teamData.get(1)
                    fixtureTeamDataGetAway = getFromList(fixtureTeamData, 1);
                    // read Fixture.teamData.get(0)
                    fixtureTeamDataGetHome = getFromList(fixtureTeamData, 0);
                }


                // Index 1 supplies the name and score for the "Two" views.
                if (fixtureTeamDataGetAway != null) {
                    // read Fixture.teamData.get(1).teamName
                    teamDatumTeamName = fixtureTeamDataGetAway.getTeamName();
                    // read Fixture.teamData.get(1).score
                    teamDatumScore = fixtureTeamDataGetAway.getScore();
                }
                // Index 0 supplies the name and score for the "One" views.
                if (fixtureTeamDataGetHome != null) {
                    // read Fixture.teamData.get(0).score
                    teamDatum1Score = fixtureTeamDataGetHome.getScore();
                    // read Fixture.teamData.get(0).teamName
                    teamDatum1TeamName = fixtureTeamDataGetHome.getTeamName();
                }

        }
        // The same mask guards the writes, so views are only touched when a read pass has just
        // run.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.competitionName, fixtureCompetitionName);
            // The date loader receives the whole fixture and the format pattern, not a value read
            // here.
            io.velbetia.gamechanger.models.match_centre.Fixture.loadFixtureDate(this.date, fixture, "EEE dd MMMM - HH:mm");
            // Crest indexes 0 and 1 line up with the team-data indexes used for the names and
            // scores.
            io.velbetia.gamechanger.models.match_centre.Fixture.loadTeamCrest(this.teamCrestOne, fixture, 0, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.scoreOne, teamDatum1Score);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.scoreTwo, teamDatumScore);
            io.velbetia.gamechanger.models.match_centre.Fixture.loadTeamCrest(this.teamCrestTwo, fixture, 1, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.teamNameOne, teamDatum1TeamName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.teamNameTwo, teamDatumTeamName);
            // The fixture's value is used directly as a View visibility constant.
            this.scoreLayout.setVisibility(fixtureScoreVisibility);
        }
    }
}
