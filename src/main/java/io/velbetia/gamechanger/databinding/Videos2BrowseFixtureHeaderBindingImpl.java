/*
 * Fills a match fixture header from a Fixture: two crests, two scores and two team names, all
 * taken from the fixture's first two team entries. The constructor maps the inflated view tree
 * into a ten-slot array, keeps slots 0 to 6 as private bound views and passes slots 7 to 9 to the
 * parent's public fields, then invalidates. setFixture and invalidateAll each set a bit in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * object's lock and pushes the fixture values into the views.
 */
package io.velbetia.gamechanger.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.velbetia.gamechanger.R;

public class Videos2BrowseFixtureHeaderBindingImpl extends Videos2BrowseFixtureHeaderBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.competition_logo, 7);
        sViewsWithIds.put(R.id.competition_name, 8);
        sViewsWithIds.put(R.id.date, 9);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView3;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView4;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView5;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView6;

    /**
     * Starts with every bit set, so the binding counts as pending from construction, and the
     * constructor's invalidateAll then narrows it to 0x2. It is read and written only inside
     * synchronized(this).
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public Videos2BrowseFixtureHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots cover the seven expression-bound views (0 to 6) plus the three id-only views
        // (7 to 9).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private Videos2BrowseFixtureHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            );
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        // Each expression-bound view has its tag cleared once it is mapped, and setRootTag then
        // links the root to this binding.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (androidx.appcompat.widget.AppCompatTextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // Makes the first executeBindings run with bit 0x2 set, so the views are filled, from a
        // null fixture if need be, even when setFixture is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit; together with setFixture's 0x1 it forms the 0x3
                // mask that executeBindings tests.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 6 is recognised and routed to setFixture; any other id returns false
        // and changes nothing, and a non-Fixture value for id 6 fails the cast with
        // ClassCastException.
        if (6 == variableId) {
            setFixture((io.velbetia.gamechanger.models.match_centre.Fixture) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFixture(@Nullable io.velbetia.gamechanger.models.match_centre.Fixture Fixture) {
        this.mFixture = Fixture;
        synchronized(this) {
            // Bit 0x1 records that the fixture changed; this call only requests a rebind, and the
            // views update later when executeBindings runs.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no fields of the fixture are observed, so changes inside an
        // existing Fixture reach the views only through another setFixture or invalidateAll call.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and reset happen under the lock, so a setFixture arriving during the bind
            // sets fresh bits and schedules another pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String fixtureTeam1Score = null;
        java.lang.String fixtureTeam2Name = null;
        // Read once into a local, so the whole pass uses one fixture even if mFixture is replaced
        // meanwhile.
        io.velbetia.gamechanger.models.match_centre.Fixture fixture = mFixture;
        java.lang.String fixtureTeam2Score = null;
        java.lang.String fixtureTeam1Name = null;
        io.velbetia.gamechanger.models.match_centre.TeamDatum fixtureTeam1 = null;
        io.velbetia.gamechanger.models.match_centre.TeamDatum fixtureTeam2 = null;
        java.util.List<io.velbetia.gamechanger.models.match_centre.TeamDatum> fixtureTeamData = null;

        // Entered when either setFixture (0x1) or invalidateAll (0x2) marked the binding; with
        // neither bit set the pass leaves every view as it was.
        if ((dirtyFlags & 0x3L) != 0) {



                // Each read is null-guarded: a null fixture, a null team list or a null team entry
                // leaves the matching strings null.
                if (fixture != null) {
                    // read fixture.teamData
                    fixtureTeamData = fixture.getTeamData();
                }


                // A non-null teamData must hold at least two entries, because get(1) is read
                // before get(0) and a shorter list makes List.get throw IndexOutOfBoundsException.
                if (fixtureTeamData != null) {
                    // read fixture.teamData.get(1)
                    fixtureTeam2 = fixtureTeamData.get(1);
                    // read fixture.teamData.get(0)
                    fixtureTeam1 = fixtureTeamData.get(0);
                }


                if (fixtureTeam2 != null) {
                    // read fixture.teamData.get(1).teamName
                    fixtureTeam2Name = fixtureTeam2.getTeamName();
                    // read fixture.teamData.get(1).score
                    fixtureTeam2Score = fixtureTeam2.getScore();
                }
                if (fixtureTeam1 != null) {
                    // read fixture.teamData.get(0).score
                    fixtureTeam1Score = fixtureTeam1.getScore();
                    // read fixture.teamData.get(0).teamName
                    fixtureTeam1Name = fixtureTeam1.getTeamName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The crest loader gets the whole fixture, which may be null, plus a team index:
            // mboundView1 gets 0, pairing with team 1's score in mboundView2 and name in
            // mboundView5, and mboundView4 gets 1.
            io.velbetia.gamechanger.models.match_centre.Fixture.loadTeamCrest(this.mboundView1, fixture, 0, false);
            // Null strings go to the adapter as they are, so a missing team or score clears the
            // text. Example: two team entries with scores "2" and "1" put "2" in mboundView2 and
            // "1" in mboundView3.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, fixtureTeam1Score);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, fixtureTeam2Score);
            io.velbetia.gamechanger.models.match_centre.Fixture.loadTeamCrest(this.mboundView4, fixture, 1, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, fixtureTeam1Name);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, fixtureTeam2Name);
        }
    }
}
