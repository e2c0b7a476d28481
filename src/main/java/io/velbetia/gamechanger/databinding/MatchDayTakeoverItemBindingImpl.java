/*
 * Wires a match-day takeover item layout to a data-binding object. The public constructor maps 24
 * view slots from the inflated tree, and the private one casts those slots into the typed view
 * references the superclass receives, keeping the root frame locally. A Fixture can be set through
 * setVariable or setFixture, but no view reads it, so a binding pass just clears the dirty flags.
 * Rebinds are driven by the dirty-flag word, which invalidateAll sets and executeBindings clears
 * under the object's lock.
 */
package io.velbetia.gamechanger.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import io.velbetia.gamechanger.R;

public class MatchDayTakeoverItemBindingImpl extends MatchDayTakeoverItemBinding {
  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Null because the layout has no included sub-layouts, so mapBindings has no include table to
    // consult.
    sIncludes = null;
    // Every child is found by id; slot 0 is the root, located by its layout tag.
    sViewsWithIds = new SparseIntArray();
    // These slot numbers must match the indices cast in the private constructor; background lands
    // in slot 1 and is read back as bindings[1] as an image view.
    sViewsWithIds.put(R.id.background, 1);
    sViewsWithIds.put(R.id.headline_title, 2);
    sViewsWithIds.put(R.id.headline1, 3);
    sViewsWithIds.put(R.id.headline1_title, 4);
    sViewsWithIds.put(R.id.headline2, 5);
    sViewsWithIds.put(R.id.headline2_title, 6);
    sViewsWithIds.put(R.id.headline3, 7);
    sViewsWithIds.put(R.id.headline3_title, 8);
    sViewsWithIds.put(R.id.next_match_home_crest, 9);
    sViewsWithIds.put(R.id.score_layout, 10);
    sViewsWithIds.put(R.id.home_score, 11);
    sViewsWithIds.put(R.id.away_score, 12);
    sViewsWithIds.put(R.id.next_match_away_crest, 13);
    sViewsWithIds.put(R.id.match_centre_countdown_container, 14);
    sViewsWithIds.put(R.id.match_centre_countdown_timer_days, 15);
    sViewsWithIds.put(R.id.match_centre_countdown_timer_hours, 16);
    sViewsWithIds.put(R.id.match_centre_countdown_timer_minutes, 17);
    sViewsWithIds.put(R.id.match_centre_countdown_timer_seconds, 18);
    sViewsWithIds.put(R.id.buttons_container, 19);
    sViewsWithIds.put(R.id.match_center_button, 20);
    sViewsWithIds.put(R.id.watch_live_btn, 21);
    sViewsWithIds.put(R.id.live_audio_btn, 22);
    sViewsWithIds.put(R.id.sign_in_btn, 23);
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public MatchDayTakeoverItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 24 is the array size: slot 0 for the root plus the 23 ids registered above, so a smaller
    // count would leave the higher slots out of range.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
  }
  private MatchDayTakeoverItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass's parameter order, not slot order, so bindings[12]
    // (away_score) comes first; a view whose type differs from its cast throws ClassCastException
    // here.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (android.widget.LinearLayout) bindings[19]
        , (android.widget.LinearLayout) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (android.widget.LinearLayout) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (android.widget.LinearLayout) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
        , (androidx.appcompat.widget.AppCompatButton) bindings[22]
        , (androidx.appcompat.widget.AppCompatButton) bindings[20]
        , (android.widget.LinearLayout) bindings[14]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
        , (android.widget.LinearLayout) bindings[10]
        , (androidx.appcompat.widget.AppCompatButton) bindings[23]
        , (androidx.appcompat.widget.AppCompatButton) bindings[21]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Clears the tag the layout used so mapBindings could find the root, leaving the tag free once
    // mapping is done.
    this.mboundView0.setTag(null);
    // Ties this binding to the root view so it can be retrieved from that view later.
    setRootTag(root);
    // Marks the binding dirty at creation so the first frame gets a pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so any earlier bits, including the all-ones start value, are
        // replaced by flag 1 alone.
        mDirtyFlags = 0x2L;
    }
    // Schedules executeBindings instead of running it at once.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True while any flag bit is still set, that is, between an invalidation and the next
      // executeBindings.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 6 is the generated id for the fixture variable; for any other id nothing is stored, and
    // false tells the caller the variable was not applied.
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
    // Only stores the reference: no dirty bit is set and no rebind is requested, consistent with
    // no view reading the fixture.
    this.mFixture = Fixture;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered with this binding, so a field change never asks for a
    // rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No view takes a binding expression, so a pass only clears the pending flags.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): fixture
      flag 1 (0x2L): null
    flag mapping end*/
}
