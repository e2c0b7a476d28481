/*
 * Concrete binding for the latest-match card: it captures eleven views from the layout and copies
 * fields of a Fixture into them. setFixture stores the value, sets dirty bit 0x1 and requests a
 * rebind, while invalidateAll sets bit 0x2 instead. When the runtime later calls executeBindings,
 * it takes and clears the flags under the object's lock, reads the competition name and the first
 * two TeamDatum entries, and pushes text, date and crest images into the views. Both bits share
 * one mask, so any change rewrites every view.
 */
package io.velbetia.gamechanger.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import io.velbetia.gamechanger.R;

public class Videos2LatestMatchItemBindingImpl extends Videos2LatestMatchItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * image and score_layout are found by resource id and stored at slots 9 and 10 of the bindings
   * array, matching the indices the constructor casts to image and scoreLayout; slots 0 to 8 are
   * filled by mapBindings from the layout's binding tags.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.image, 9);
    sViewsWithIds.put(R.id.score_layout, 10);
  }
  // views
  @NonNull
  private final androidx.cardview.widget.CardView mboundView0;
  @NonNull
  private final android.widget.ImageView mboundView3;
  @NonNull
  private final android.widget.TextView mboundView4;
  @NonNull
  private final android.widget.TextView mboundView5;
  @NonNull
  private final android.widget.TextView mboundView6;
  @NonNull
  private final android.widget.TextView mboundView7;
  @NonNull
  private final android.widget.ImageView mboundView8;

  public Videos2LatestMatchItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Eleven is the array size, one slot per bound view, indices 0 through 10.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private Videos2LatestMatchItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (io.velbetia.gamechanger.utils.CropImageView) bindings[9]
        , (android.widget.LinearLayout) bindings[10]
        );
    // Clears the binding tags once each view has been captured into its field.
    this.competitionName.setTag(null);
    this.date.setTag(null);
    this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView3 = (android.widget.ImageView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (android.widget.TextView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (android.widget.TextView) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView6 = (android.widget.TextView) bindings[6];
    this.mboundView6.setTag(null);
    this.mboundView7 = (android.widget.TextView) bindings[7];
    this.mboundView7.setTag(null);
    this.mboundView8 = (android.widget.ImageView) bindings[8];
    this.mboundView8.setTag(null);
    // Stores this binding on the root so the runtime can find it again from the view.
    setRootTag(root);
    // Forces an initial bind so the views show the current fixture, or are cleared when it is
    // null, before any setter runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites rather than ORs; because 0x2 & 0x3 is nonzero, the next executeBindings still
        // refreshes every view.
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
    // Only variable id 6 is accepted; any other id returns false so the caller learns the variable
    // does not belong to this layout. The value is cast unchecked, so a non-Fixture object throws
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
      // Set under the same lock that executeBindings uses to take the flags, so a set that races
      // with a bind leaves its bit for the next pass.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No local fields are observed (the constructor passes a count of zero), so this never reports
    // a change.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot then clear: a setter that runs after this point leaves a fresh flag for the next
      // pass rather than being swallowed.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String fixtureTeamDataGetShortTeamName = null;
    java.lang.String fixtureTeamDataGetScore = null;
    // A null fixture leaves every derived string null, so the setText calls below clear the text
    // views.
    io.velbetia.gamechanger.models.match_centre.Fixture fixture = mFixture;
    java.lang.String fixtureCompetitionName = null;
    java.lang.String fixtureTeamData1GetScore = null;
    java.lang.String fixtureTeamData1GetShortTeamName = null;
    java.util.List<io.velbetia.gamechanger.models.match_centre.TeamDatum> fixtureTeamData = null;
    io.velbetia.gamechanger.models.match_centre.TeamDatum fixtureTeamData1 = null;
    io.velbetia.gamechanger.models.match_centre.TeamDatum fixtureTeamData0 = null;

    if ((dirtyFlags & 0x3L) != 0) {



                if (fixture != null) {
                    // read fixture.competitionName
                    fixtureCompetitionName = fixture.getCompetitionName();
                    // read fixture.teamData
                    fixtureTeamData = fixture.getTeamData();
                }


                // The team list must hold at least two entries; a shorter list makes get(1) throw
                // IndexOutOfBoundsException.
                if (fixtureTeamData != null) {
                    // read fixture.teamData.get(1)
                    fixtureTeamData1 = fixtureTeamData.get(1);
                    // read fixture.teamData.get(0)
                    fixtureTeamData0 = fixtureTeamData.get(0);
                }


                if (fixtureTeamData1 != null) {
                    // read fixture.teamData.get(1).shortTeamName
                    fixtureTeamData1GetShortTeamName = fixtureTeamData1.getShortTeamName();
                    // read fixture.teamData.get(1).score
                    fixtureTeamData1GetScore = fixtureTeamData1.getScore();
                }
                if (fixtureTeamData0 != null) {
                    // read fixture.teamData.get(0).shortTeamName
                    fixtureTeamDataGetShortTeamName = fixtureTeamData0.getShortTeamName();
                    // read fixture.teamData.get(0).score
                    fixtureTeamDataGetScore = fixtureTeamData0.getScore();
                }
    }
    // Team 0 feeds views 3, 4 and 5 as crest, short name and score; team 1 feeds views 6, 7 and 8
    // as score, short name and crest. With teams A and B the six views read A crest, A name, A
    // score, B score, B name, B crest.
    if ((dirtyFlags & 0x3L) != 0) {

        TextViewBindingAdapter.setText(this.competitionName, fixtureCompetitionName);
        // The fixture is passed even when null, so the empty case is handled inside these static
        // helpers.
        io.velbetia.gamechanger.models.match_centre.Fixture.loadFixtureDate(this.date, fixture, " - EEE dd MMMM - HH:mm");
        io.velbetia.gamechanger.models.match_centre.Fixture.loadTeamCrest(this.mboundView3, fixture, 0, false);
        TextViewBindingAdapter.setText(this.mboundView4, fixtureTeamDataGetShortTeamName);
        TextViewBindingAdapter.setText(this.mboundView5, fixtureTeamDataGetScore);
        TextViewBindingAdapter.setText(this.mboundView6, fixtureTeamData1GetScore);
        TextViewBindingAdapter.setText(this.mboundView7, fixtureTeamData1GetShortTeamName);
        io.velbetia.gamechanger.models.match_centre.Fixture.loadTeamCrest(this.mboundView8, fixture, 1, false);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): fixture
      flag 1 (0x2L): null
    flag mapping end*/
}
