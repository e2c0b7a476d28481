/*
 * Binds one standings row: it writes a TeamStanding's counts and team name into the row's text
 * views, tints each cell and the row background when the standing's team ID equals the bound team
 * ID, switches the two divider views from the standing's line-after flag, and shows the landscape
 * fields when landscape is true. Each of the three setters stores its value, sets one bit in
 * mDirtyFlags and requests a rebind. executeBindings later reads and clears those bits and
 * rewrites only the view groups whose inputs changed. The bits are 0x1 for the standing, 0x2 for
 * the team ID, 0x4 for landscape and 0x8 for a full refresh, and every access to them synchronizes
 * on the binding.
 */
package io.velbetia.gamechanger.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.velbetia.gamechanger.R;

/**
 * Most row views come from the superclass fields. The six mboundView fields hold the other views
 * the bindings write to: the root, the row container whose background is tinted, two divider
 * views, and the two image views passed to positionChange and loadTeamCrest.
 */
public class ProTableRowBindingImpl extends ProTableRowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have IDs but no binding expression get fixed slots after the 17 tagged ones:
        // fields at 17 and form_container at 18. This is why mapBindings is asked for 19 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fields, 17);
        sViewsWithIds.put(R.id.form_container, 18);
    }
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.view.View mboundView15;
    @NonNull
    private final android.view.View mboundView16;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView3;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView4;

    public ProTableRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree once and fills a 19-element array indexed by tag
        // number or by sViewsWithIds. The private constructor then casts each slot to its expected
        // widget type, so a view of a different type at any slot throws ClassCastException here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ProTableRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observable fields are tracked, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[17]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            );
        // Once each view has been captured into a field, the binding tag used during mapping is
        // cleared. The root gets its tag back through setRootTag, so the binding can still be
        // found from the root.
        this.draws.setTag(null);
        this.goalsAgainst.setTag(null);
        this.goalsFor.setTag(null);
        this.landscapeFields.setTag(null);
        this.losses.setTag(null);
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView15 = (android.view.View) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.view.View) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.played.setTag(null);
        this.points.setTag(null);
        this.pointsDiff.setTag(null);
        this.position.setTag(null);
        this.team.setTag(null);
        this.wins.setTag(null);
        setRootTag(root);
        // Setting the 0x8 full-refresh bit makes the first executeBindings fill every view, even
        // before any variable has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. That is enough because 0x8 is part of every mask
                // executeBindings tests (0x9, 0xb and 0xc), so a full refresh covers any pending
                // per-variable bits.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any variable change or full refresh has not yet been applied by
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an unknown ID, so the caller can tell the variable does not belong to
        // this layout. ID 11 goes through setLandscape(boolean), so a null Boolean passed for it
        // is unboxed and throws NullPointerException.
        boolean variableSet = true;
        // 26: teamStanding, 25: teamID, 11: landscape
        if (26 == variableId) {
            setTeamStanding((io.velbetia.gamechanger.models.tables.TeamStanding) variable);
        }
        else if (25 == variableId) {
            setTeamID((java.lang.String) variable);
        }
        else if (11 == variableId) {
            setLandscape((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTeamStanding(@Nullable io.velbetia.gamechanger.models.tables.TeamStanding TeamStanding) {
        // notifyPropertyChanged(26) informs observers of this binding's teamStanding property.
        // requestRebind schedules executeBindings instead of updating views at once, so several
        // setters called in a row can be handled by one pass.
        this.mTeamStanding = TeamStanding;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Override
    public void setTeamID(@Nullable java.lang.String TeamID) {
        // Bit 0x2 only triggers the highlight colors and the crest, not the text. A new team ID
        // re-runs the comparison against the standing already held.
        this.mTeamID = TeamID;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setLandscape(boolean Landscape) {
        // Bit 0x4 only affects the visibility of landscapeFields.
        this.mLandscape = Landscape;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock. A setter that runs during this pass then
        // sets a fresh bit and gets its own later pass, instead of having its change wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        io.velbetia.gamechanger.models.tables.TeamStanding teamStanding = mTeamStanding;
        java.lang.String teamID = mTeamID;
        boolean landscape = mLandscape;
        // All locals start as null, false or 0. When a compute block below is skipped, its locals
        // keep these defaults, but they are also never written to views, because each write block
        // tests the same mask as the block that computed its values.
        java.lang.Boolean teamStandingLineAfterData = null;
        java.lang.Integer teamStandingWon = null;
        java.lang.Integer teamStandingPoints = null;
        java.lang.Integer teamStandingPosition = null;
        java.lang.String teamStandingGoalDifference = null;
        java.lang.String teamStandingTeamName = null;
        java.lang.Integer teamStandingPlayed = null;
        java.lang.Integer teamStandingGoalsAgainst = null;
        java.lang.Integer teamStandingGoalsFor = null;
        java.lang.Integer teamStandingLost = null;
        java.lang.Integer teamStandingDrawn = null;
        java.lang.String teamStandingTeamID = null;
        boolean teamStandingLineAfter = false;
        boolean teamStandingTeamIDEqualsTeamID = false;
        java.lang.String teamStandingWonString = null;
        java.lang.String teamStandingPointsString = null;
        java.lang.String teamStandingPositionString = null;
        java.lang.String teamStandingPlayedString = null;
        java.lang.String teamStandingGoalsAgainstString = null;
        java.lang.String teamStandingGoalsForString = null;
        java.lang.String teamStandingLostString = null;
        java.lang.String teamStandingDrawnString = null;
        int teamStandingLineAfterViewVISIBLEViewGONE = 0;
        int teamStandingLineAfterViewGONEViewVISIBLE = 0;
        int rowBackgroundColor = 0;
        int drawsTextColor = 0;
        int goalsAgainstTextColor = 0;
        int goalsForTextColor = 0;
        int lossesTextColor = 0;
        int playedTextColor = 0;
        int pointsTextColor = 0;
        int pointsDiffTextColor = 0;
        int positionTextColor = 0;
        int teamTextColor = 0;
        int winsTextColor = 0;
        int landscapeViewVISIBLEViewGONE = 0;

        // Mask 0xb (standing, team ID or full refresh) guards the highlight colors. The nested 0x9
        // block (standing or full refresh) guards every value read from the standing's fields.
        if ((dirtyFlags & 0xbL) != 0) {

            if ((dirtyFlags & 0x9L) != 0) {

                // With a null standing, every getter result stays null, and each one is then
                // displayed through safeUnbox.
                if (teamStanding != null) {
                    // read teamStanding.lineAfterData
                    teamStandingLineAfterData = teamStanding.getLineAfterData();
                    // read teamStanding.won
                    teamStandingWon = teamStanding.getWon();
                    // read teamStanding.points
                    teamStandingPoints = teamStanding.getPoints();
                    // read teamStanding.position
                    teamStandingPosition = teamStanding.getPosition();
                    // read teamStanding.goalDifference
                    teamStandingGoalDifference = teamStanding.getGoalDifference();
                    // read teamStanding.teamName
                    teamStandingTeamName = teamStanding.getTeamName();
                    // read teamStanding.played
                    teamStandingPlayed = teamStanding.getPlayed();
                    // read teamStanding.goalsAgainst
                    teamStandingGoalsAgainst = teamStanding.getGoalsAgainst();
                    // read teamStanding.goalsFor
                    teamStandingGoalsFor = teamStanding.getGoalsFor();
                    // read teamStanding.lost
                    teamStandingLost = teamStanding.getLost();
                    // read teamStanding.drawn
                    teamStandingDrawn = teamStanding.getDrawn();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(teamStanding.lineAfterData)
                teamStandingLineAfter = androidx.databinding.ViewDataBinding.safeUnbox(teamStandingLineAfterData);
                // safeUnbox turns a null lineAfterData into false and each null count into 0. A
                // null standing therefore shows "0" in every count, with mboundView15 GONE and
                // mboundView16 VISIBLE. Goal difference and team name are already strings and
                // reach setText as they are, null included. For example, won = 12 is shown as
                // "12".
                if ((dirtyFlags & 0x9L) != 0) {
                    if (teamStandingLineAfter) {
                            dirtyFlags |= 0x80000080L;
                    }
                    else {
                            dirtyFlags |= 0x40000040L;
                    }
                }
                // read teamStanding.lineAfterData ? View.VISIBLE : View.GONE
                teamStandingLineAfterViewVISIBLEViewGONE = teamStandingLineAfter ? android.view.View.VISIBLE : android.view.View.GONE;
                // read teamStanding.lineAfterData ? View.GONE : View.VISIBLE
                teamStandingLineAfterViewGONEViewVISIBLE = teamStandingLineAfter ? android.view.View.GONE : android.view.View.VISIBLE;
                // read String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(teamStanding.won))
                teamStandingWonString = java.lang.String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(teamStandingWon));
                // read String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(teamStanding.points))
                teamStandingPointsString = java.lang.String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(teamStandingPoints));
                // read String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(teamStanding.position))
                teamStandingPositionString = java.lang.String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(teamStandingPosition));
                // read String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(teamStanding.played))
                teamStandingPlayedString = java.lang.String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(teamStandingPlayed));
                // read String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(teamStanding.goalsAgainst))
                teamStandingGoalsAgainstString = java.lang.String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(teamStandingGoalsAgainst));
                // read String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(teamStanding.goalsFor))
                teamStandingGoalsForString = java.lang.String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(teamStandingGoalsFor));
                // read String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(teamStanding.lost))
                teamStandingLostString = java.lang.String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(teamStandingLost));
                // read String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(teamStanding.drawn))
                teamStandingDrawnString = java.lang.String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(teamStandingDrawn));
            }

                // The standing's team ID is read under mask 0xb rather than 0x9, because a change
                // to the bound team ID alone (bit 0x2) must redo the comparison against the
                // current standing.
                if (teamStanding != null) {
                    // read teamStanding.teamID
                    teamStandingTeamID = teamStanding.getTeamID();
                }

                // A row is highlighted only when the standing's ID is non-null and equals teamID.
                // A null bound teamID makes equals return false, so neither null case highlights.
                // For example, "abc" against "abc" gives the highlighted text color and the
                // table_club_highlighted background, while "abc" against "xyz" gives the normal
                // text color and a transparent background.
                if (teamStandingTeamID != null) {
                    // read teamStanding.teamID.equals(teamID)
                    teamStandingTeamIDEqualsTeamID = teamStandingTeamID.equals(teamID);
                }
                if ((dirtyFlags & 0xbL) != 0) {
                    if (teamStandingTeamIDEqualsTeamID) {
                            dirtyFlags |= 0x2aaaa220L;
                    }
                    else {
                            dirtyFlags |= 0x15555110L;
                    }
                }
            // read teamStanding.teamID.equals(teamID) ? @color/table_item_text_color_highlighted : @color/table_item_text_color
            goalsAgainstTextColor = getColorFromResource(goalsAgainst, teamStandingTeamIDEqualsTeamID ? R.color.table_item_text_color_highlighted : R.color.table_item_text_color);
            // Each cell's color is resolved through that cell's own view. All cells use the same
            // choice between the highlighted and normal text color resources.
            lossesTextColor = getColorFromResource(losses, teamStandingTeamIDEqualsTeamID ? R.color.table_item_text_color_highlighted : R.color.table_item_text_color);
            positionTextColor = getColorFromResource(position, teamStandingTeamIDEqualsTeamID ? R.color.table_item_text_color_highlighted : R.color.table_item_text_color);
            playedTextColor = getColorFromResource(played, teamStandingTeamIDEqualsTeamID ? R.color.table_item_text_color_highlighted : R.color.table_item_text_color);
            teamTextColor = getColorFromResource(team, teamStandingTeamIDEqualsTeamID ? R.color.table_item_text_color_highlighted : R.color.table_item_text_color);
            pointsTextColor = getColorFromResource(points, teamStandingTeamIDEqualsTeamID ? R.color.table_item_text_color_highlighted : R.color.table_item_text_color);
            goalsForTextColor = getColorFromResource(goalsFor, teamStandingTeamIDEqualsTeamID ? R.color.table_item_text_color_highlighted : R.color.table_item_text_color);
            drawsTextColor = getColorFromResource(draws, teamStandingTeamIDEqualsTeamID ? R.color.table_item_text_color_highlighted : R.color.table_item_text_color);
            // read teamStanding.teamID.equals(teamID) ? @color/table_club_highlighted : @color/transparent
            rowBackgroundColor = getColorFromResource(mboundView1, teamStandingTeamIDEqualsTeamID ? R.color.table_club_highlighted : R.color.transparent);
            winsTextColor = getColorFromResource(wins, teamStandingTeamIDEqualsTeamID ? R.color.table_item_text_color_highlighted : R.color.table_item_text_color);
            pointsDiffTextColor = getColorFromResource(pointsDiff, teamStandingTeamIDEqualsTeamID ? R.color.table_item_text_color_highlighted : R.color.table_item_text_color);
        }
        // Mask 0xc means a landscape change (0x4) or a full refresh (0x8). true shows the
        // landscape fields, and false removes them from layout with GONE.
        if ((dirtyFlags & 0xcL) != 0) {
                if ((dirtyFlags & 0xcL) != 0) {
                    if (landscape) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
            // read landscape ? View.VISIBLE : View.GONE
            landscapeViewVISIBLEViewGONE = landscape ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // Text and divider visibility are written only when the standing changed or on a full
        // refresh. A change to the team ID alone (0x2 & 0x9 == 0) leaves them untouched.
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.draws, teamStandingDrawnString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.goalsAgainst, teamStandingGoalsAgainstString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.goalsFor, teamStandingGoalsForString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.losses, teamStandingLostString);
            this.mboundView15.setVisibility(teamStandingLineAfterViewVISIBLEViewGONE);
            this.mboundView16.setVisibility(teamStandingLineAfterViewGONEViewVISIBLE);
            // positionChange receives the image view and the whole standing, which may be null at
            // this point.
            io.velbetia.gamechanger.models.tables.TeamStanding.positionChange(this.mboundView3, teamStanding);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.played, teamStandingPlayedString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.points, teamStandingPointsString);
            // Goal difference is already a String, so it is set directly without safeUnbox, and a
            // null value reaches setText unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pointsDiff, teamStandingGoalDifference);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.position, teamStandingPositionString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.team, teamStandingTeamName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.wins, teamStandingWonString);
        }
        // Colors and the crest are rewritten whenever the standing or the team ID changes, or on a
        // full refresh.
        if ((dirtyFlags & 0xbL) != 0) {

            this.draws.setTextColor(drawsTextColor);
            this.goalsAgainst.setTextColor(goalsAgainstTextColor);
            this.goalsFor.setTextColor(goalsForTextColor);
            this.losses.setTextColor(lossesTextColor);
            // The row background is the chosen color turned into a drawable. The transparent color
            // removes the highlight when the row stops matching.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, androidx.databinding.adapters.Converters.convertColorToDrawable(rowBackgroundColor));
            // The crest loader takes both the standing and the bound team ID, which is why it runs
            // under 0xb and not 0x9.
            io.velbetia.gamechanger.models.tables.TeamStanding.loadTeamCrest(this.mboundView4, teamStanding, teamID);
            this.played.setTextColor(playedTextColor);
            this.points.setTextColor(pointsTextColor);
            this.pointsDiff.setTextColor(pointsDiffTextColor);
            this.position.setTextColor(positionTextColor);
            this.team.setTextColor(teamTextColor);
            this.wins.setTextColor(winsTextColor);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.landscapeFields.setVisibility(landscapeViewVISIBLEViewGONE);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field-change callbacks never mark this binding
        // dirty.
        return false;
    }

    /**
     * The all-ones starting value is replaced by invalidateAll, which runs at the end of the
     * constructor.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
