/*
 * Keeps the ten views of the fixture_match_option_three layout and fills nine of them from one
 * Fixture. setFixture stores the fixture, sets bit 0x1 in mDirtyFlags and asks ViewDataBinding for
 * a rebind; invalidateAll sets bit 0x2 instead. When the rebind runs, executeBindings takes and
 * clears the flags under the object lock and, if either bit was set, passes every view to the
 * static Fixture load methods. mDirtyFlags is the only state shared between these methods, and
 * each read or write of it holds the lock.
 */
package io.velbetia.gamechanger.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.models.match_centre.Fixture;

public class FixtureMatchOptionThreeBindingImpl extends FixtureMatchOptionThreeBinding {

  /**
   * Null here and below tells mapBindings there is no included layout and no extra id-only view to
   * collect.
   */
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final androidx.cardview.widget.CardView mboundView0;

  /**
   * mboundView1 to mboundView9 are filled in executeBindings; the CardView root mboundView0 is
   * kept but no binding writes to it.
   */
  @NonNull
  private final android.widget.ImageView mboundView1;

  @NonNull
  private final android.widget.TextView mboundView2;

  @NonNull
  private final android.widget.TextView mboundView3;

  @NonNull
  private final android.widget.ImageView mboundView4;

  @NonNull
  private final android.widget.TextView mboundView5;

  @NonNull
  private final android.widget.TextView mboundView6;

  @NonNull
  private final android.widget.ImageView mboundView7;

  @NonNull
  private final android.widget.TextView mboundView8;

  @NonNull
  private final android.widget.TextView mboundView9;

  // bit 0 (0x1L): fixture changed, bit 1 (0x2L): full rebind
  private long mDirtyFlags = -1L;

  /**
   * mapBindings walks the tree from root and returns an array of 10 views indexed by their binding
   * tags, which the private constructor unpacks.
   */
  public FixtureMatchOptionThreeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private FixtureMatchOptionThreeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    // Each view loses its binding tag once found; the four team text views get back the tag the
    // layout gave them, home_team or away_team.
    this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.ImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag("home_team");
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag("home_team");
    this.mboundView4 = (android.widget.ImageView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (android.widget.TextView) bindings[5];
    this.mboundView5.setTag("away_team");
    this.mboundView6 = (android.widget.TextView) bindings[6];
    this.mboundView6.setTag("away_team");
    this.mboundView7 = (android.widget.ImageView) bindings[7];
    this.mboundView7.setTag(null);
    this.mboundView8 = (android.widget.TextView) bindings[8];
    this.mboundView8.setTag(null);
    this.mboundView9 = (android.widget.TextView) bindings[9];
    this.mboundView9.setTag(null);
    // Stores this binding on the root view, so DataBindingUtil.getBinding(root) returns it.
    setRootTag(root);
    // Marks a full rebind so the views are filled on the first pass even if setFixture is never
    // called, in which case the fixture is null.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assignment, not OR: a pending 0x1 bit is dropped because 0x2 already refills every view.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // True from construction until executeBindings clears the flags, and again after each
    // setFixture or invalidateAll.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns false for any other id, so a caller that sets variables by id learns this layout has
    // no such variable.
    boolean variableSet = true;
    // 6 is the binding variable id of "fixture"
    if (6 == variableId) {
      // The cast throws ClassCastException if the value is not a Fixture.
      setFixture((Fixture) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setFixture(@Nullable Fixture Fixture) {
    // The field is written before the dirty bit is set under the lock, so the pass that sees the
    // bit also sees this fixture. Example: flags 0 become 0x1, and 0x1 & 0x3 = 1 makes
    // executeBindings refill all views.
    this.mFixture = Fixture;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Tells property listeners on this binding that the fixture changed; 6 is the same id
    // setVariable checks.
    notifyPropertyChanged(6);
    // Schedules executeBindings for a later pass instead of running it now, so several setFixture
    // calls in a row lead to one rebind.
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so there is no observed field whose change could be reported.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copy and clear under the lock: a setFixture arriving during binding sets a fresh bit and
      // requests another pass instead of being wiped.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Fixture Fixture = mFixture;

    // 0x3 covers both bits, so any pending change refills all nine views together. Example: after
    // the constructor, 0x2 & 0x3 = 2, so the first pass runs with whatever fixture is set.
    if ((dirtyFlags & 0x3L) != 0) {

        // Side 0 feeds the views tagged home_team and side 1 those tagged away_team; a null
        // fixture is passed on as it is, and the load methods decide how it shows.
        io.velbetia.gamechanger.models.match_centre.Fixture.loadTeamCrest(mboundView1, Fixture, 0, false);
        io.velbetia.gamechanger.models.match_centre.Fixture.loadTeamNames(mboundView2, Fixture, 0);
        io.velbetia.gamechanger.models.match_centre.Fixture.loadTeamScores(mboundView3, Fixture, 0);
        io.velbetia.gamechanger.models.match_centre.Fixture.loadTeamCrest(mboundView4, Fixture, 1, false);
        io.velbetia.gamechanger.models.match_centre.Fixture.loadTeamNames(mboundView5, Fixture, 1);
        io.velbetia.gamechanger.models.match_centre.Fixture.loadTeamScores(mboundView6, Fixture, 1);
        io.velbetia.gamechanger.models.match_centre.Fixture.loadCompetitionLogo(mboundView7, Fixture, null, null);
        // Date and time patterns come from string resources, looked up through each text view's
        // own Resources on every pass.
        io.velbetia.gamechanger.models.match_centre.Fixture.loadFixtureDate(this.mboundView8, Fixture, this.mboundView8.getResources().getString(R.string.featured_match_date_format));
        io.velbetia.gamechanger.models.match_centre.Fixture.loadKickoffTime(this.mboundView9, Fixture, this.mboundView9.getResources().getString(R.string.featured_match_time_format));
    }
  }
}
