/*
 * Concrete data binding for the condensed match card. The constructor has mapBindings walk the
 * view tree once and fill a 20-slot array. It then hands those slots to the superclass in that
 * class's parameter order. Pending work is tracked in mDirtyFlags under the object's lock:
 * invalidateAll sets a flag, hasPendingBindings reports it and executeBindings clears it.
 * setFixture only stores the value and sets no flag, so a new fixture does not schedule a pass.
 */
package io.velbetia.gamechanger.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import io.velbetia.gamechanger.R;

public class AggregatedCondensedMatchItemBindingImpl extends AggregatedCondensedMatchItemBinding {
  /**
   * Null, so mapBindings has no included layouts to bind as nested bindings.
   */
  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Every child is found by id; slot 0 is the root, located by its layout tag.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.background, 1);
    sViewsWithIds.put(R.id.prematch_info, 2);
    sViewsWithIds.put(R.id.kickoff_time, 3);
    sViewsWithIds.put(R.id.countdown_container, 4);
    sViewsWithIds.put(R.id.days, 5);
    sViewsWithIds.put(R.id.hours, 6);
    sViewsWithIds.put(R.id.minutes, 7);
    sViewsWithIds.put(R.id.seconds, 8);
    sViewsWithIds.put(R.id.live_info, 9);
    sViewsWithIds.put(R.id.match_minute, 10);
    sViewsWithIds.put(R.id.fulltime_info, 11);
    sViewsWithIds.put(R.id.match_status, 12);
    sViewsWithIds.put(R.id.home_team_crest, 13);
    sViewsWithIds.put(R.id.score_container, 14);
    sViewsWithIds.put(R.id.home_score, 15);
    sViewsWithIds.put(R.id.away_score, 16);
    sViewsWithIds.put(R.id.away_team_crest, 17);
    sViewsWithIds.put(R.id.btn_buy_tickets, 18);
    sViewsWithIds.put(R.id.btn_view_match_centre, 19);
  }
  // views
  @NonNull
  private final androidx.cardview.widget.CardView mboundView0;

  public AggregatedCondensedMatchItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 20 is the slot count: the root plus the 19 ids mapped above; adding an id needs a larger
    // count.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }
  private AggregatedCondensedMatchItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 means no observable fields are tracked, which is why onFieldChange can return false.
    // Each index must match the slot given in sViewsWithIds; away_score is slot 16 and comes first
    // because awayScore is the superclass's first view parameter.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (androidx.appcompat.widget.AppCompatButton) bindings[18]
        , (androidx.appcompat.widget.AppCompatButton) bindings[19]
        , (android.widget.LinearLayout) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (android.widget.LinearLayout) bindings[11]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (android.widget.LinearLayout) bindings[9]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (android.widget.LinearLayout) bindings[2]
        , (androidx.cardview.widget.CardView) bindings[14]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        );
    this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
    // Clearing the tag removes the layout marker that mapBindings used to find the root.
    this.mboundView0.setTag(null);
    // Stores this binding on the root view, so a later lookup of the binding for that view finds
    // this instance.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the all-ones starting value with 0x2, flag 1, which the mapping ties to no
        // variable; a pass is pending without marking fixture.
        mDirtyFlags = 0x2L;
    }
    // Schedules executePendingBindings rather than running it now.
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
    // Any other id returns false, telling the caller this layout has no such variable.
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
    // Sets no dirty flag and sends no change notice, so changing the fixture triggers no
    // executeBindings.
    this.mFixture = Fixture;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
