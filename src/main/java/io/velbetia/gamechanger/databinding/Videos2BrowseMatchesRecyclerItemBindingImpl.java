/*
 * Fills one match row from a Fixture: competition name, date, both team crests, short names,
 * scores and, when present, penalty scores. setFixture stores the fixture and sets one dirty bit,
 * invalidateAll sets another, and each requests a rebind. executeBindings later takes and clears
 * the bits under the object lock and rewrites every bound view if either bit was set. Team data is
 * read by position, index 0 into the home views and index 1 into the away views, and the away
 * team's penalty flag alone decides whether both penalty-score views are shown.
 */
package io.velbetia.gamechanger.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.models.match_centre.Fixture;
import io.velbetia.gamechanger.models.match_centre.TeamDatum;
import io.velbetia.gamechanger.utils.CropImageView;

import java.util.List;

public class Videos2BrowseMatchesRecyclerItemBindingImpl extends Videos2BrowseMatchesRecyclerItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only image and score_layout are registered by id here, at slots 11 and 12 of the
        // bindings array; they are exposed on the base class but executeBindings gives them no
        // values.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 11);
        sViewsWithIds.put(R.id.score_layout, 12);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView10;
    @NonNull
    private final ImageView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final TextView mboundView8;
    @NonNull
    private final TextView mboundView9;

    public Videos2BrowseMatchesRecyclerItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots cover indices 0 through 12, the highest index any view is stored at.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private Videos2BrowseMatchesRecyclerItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[2]
            , (CropImageView) bindings[11]
            , (LinearLayout) bindings[12]
            );
        // Clearing the tags once the views are mapped leaves each view's tag free for other use.
        this.competitionName.setTag(null);
        this.date.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (ImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Records this binding on the root so a later bind call on the same root can find it.
        setRootTag(root);
        // Forces the first executeBindings to fill every view even before any fixture is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so an earlier fixture bit is dropped; both bits lead to
                // the same full rebind, so nothing is lost.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including the all-ones starting value, means a rebind is still
            // owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The id checked here is the one setFixture reports to notifyPropertyChanged; any other id
        // returns false and leaves the binding unchanged.
        if (6 == variableId) {
            setFixture((Fixture) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFixture(@Nullable Fixture Fixture) {
        // The field is written before the bit is set, so a rebind that sees the bit also sees the
        // new fixture; null is allowed, and the text views then receive null.
        this.mFixture = Fixture;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this always returns false; only setFixture and
        // invalidateAll lead to a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and reset under the lock, so a setFixture racing with this pass
            // sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Fixture fixture = mFixture;
        String fixtureCompetitionName = null;
        List<TeamDatum> fixtureTeamData = null;
        TeamDatum homeTeam = null;
        TeamDatum awayTeam = null;
        String homeScore = null;
        String homePenaltyScore = null;
        String homeShortTeamName = null;
        String awayScore = null;
        String awayPenaltyScore = null;
        String awayShortTeamName = null;
        Boolean awayHasPenaltyScore = null;
        boolean showPenaltyScores = false;
        int penaltyScoreVisibility = 0;

        // The mask 0x3 covers both the fixture bit and the invalidate bit; with neither set,
        // nothing is read or written.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null fixture every derived value stays null or false, so the row is
                // cleared rather than left showing old data.
                if (fixture != null) {
                    // read fixture.competitionName
                    fixtureCompetitionName = fixture.getCompetitionName();
                    // read fixture.teamData
                    fixtureTeamData = fixture.getTeamData();
                }

                // A missing entry leaves that team null.
                if (fixtureTeamData != null) {
                    // read fixture.teamData.get(1)
                    awayTeam = getFromList(fixtureTeamData, 1);
                    // read fixture.teamData.get(0)
                    homeTeam = getFromList(fixtureTeamData, 0);
                }
                // Only the away team's hasPenaltyScore is read; the home team's flag plays no part
                // in visibility.
                if (awayTeam != null) {
                    // read fixture.teamData.get(1).penaltyScore
                    awayPenaltyScore = awayTeam.getPenaltyScore();
                    // read fixture.teamData.get(1).shortTeamName
                    awayShortTeamName = awayTeam.getShortTeamName();
                    // read fixture.teamData.get(1).score
                    awayScore = awayTeam.getScore();
                    // read fixture.teamData.get(1).hasPenaltyScore
                    awayHasPenaltyScore = awayTeam.hasPenaltyScore();
                }
                if (homeTeam != null) {
                    // read fixture.teamData.get(0).score
                    homeScore = homeTeam.getScore();
                    // read fixture.teamData.get(0).penaltyScore
                    homePenaltyScore = homeTeam.getPenaltyScore();
                    // read fixture.teamData.get(0).shortTeamName
                    homeShortTeamName = homeTeam.getShortTeamName();
                }

                // read safeUnbox(fixture.teamData.get(1).hasPenaltyScore)
                showPenaltyScores = ViewDataBinding.safeUnbox(awayHasPenaltyScore);
            if((dirtyFlags & 0x3L) != 0) {
                if(showPenaltyScores) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // read fixture.teamData.get(1).hasPenaltyScore ? View.VISIBLE : View.GONE
                penaltyScoreVisibility = showPenaltyScores ? View.VISIBLE : View.GONE;
        }

        // Example: teamData with a single entry leaves awayTeam null, so awayHasPenaltyScore is
        // null, safeUnbox turns it into false, both penalty views become GONE, and the away name
        // and score receive null.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.competitionName, fixtureCompetitionName);
            // The whole fixture and the format pattern string are handed to
            // Fixture.loadFixtureDate unchanged.
            Fixture.loadFixtureDate(this.date, fixture, " - EEE dd MMMM - HH:mm");
            // The crest for team index 1 goes to mboundView10 and index 0 to mboundView3, pairing
            // with the away and home text views below; the false argument is passed through as
            // given.
            Fixture.loadTeamCrest(this.mboundView10, fixture, (int) 1, false);
            Fixture.loadTeamCrest(this.mboundView3, fixture, (int) 0, false);
            TextViewBindingAdapter.setText(this.mboundView4, homeShortTeamName);
            TextViewBindingAdapter.setText(this.mboundView5, homeScore);
            TextViewBindingAdapter.setText(this.mboundView6, homePenaltyScore);
            // The home and away penalty views share one visibility value, so they appear or hide
            // together.
            this.mboundView6.setVisibility(penaltyScoreVisibility);
            TextViewBindingAdapter.setText(this.mboundView7, awayScore);
            TextViewBindingAdapter.setText(this.mboundView8, awayPenaltyScore);
            this.mboundView8.setVisibility(penaltyScoreVisibility);
            TextViewBindingAdapter.setText(this.mboundView9, awayShortTeamName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fixture
        flag 1 (0x2L): null
        flag 2 (0x4L): fixture.teamData.get(1).hasPenaltyScore ? View.VISIBLE : View.GONE
        flag 3 (0x8L): fixture.teamData.get(1).hasPenaltyScore ? View.VISIBLE : View.GONE
    flag mapping end*/
}
