/*
 * Concrete binding for aggregated_match_item. The public constructor asks mapBindings to collect
 * the layout's views into a nine-slot array, using the id-to-slot table below. The private
 * constructor then hands those slots to the base class and marks the binding dirty. The dirty-flag
 * field records what needs rebinding. setVariable routes variable id 6 to setFixture, and
 * executeBindings consumes the flags.
 */
package io.velbetia.gamechanger.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import io.velbetia.gamechanger.R;

public class AggregatedMatchItemBindingImpl extends AggregatedMatchItemBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the CardView root, and each listed id gets its own slot from 1 to 8, which is why
    // mapBindings is asked for 9 entries. For example, R.id.agg_match_away_crest lands in slot 7,
    // which the private constructor passes as its first view argument, aggMatchAwayCrest.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.container, 1);
    sViewsWithIds.put(R.id.match_info, 2);
    sViewsWithIds.put(R.id.match_vs_text, 3);
    sViewsWithIds.put(R.id.agg_match_home_crest, 4);
    sViewsWithIds.put(R.id.agg_match_home_score, 5);
    sViewsWithIds.put(R.id.agg_match_away_score, 6);
    sViewsWithIds.put(R.id.agg_match_away_crest, 7);
    sViewsWithIds.put(R.id.agg_match_button, 8);
  }
  // views
  @NonNull
  private final androidx.cardview.widget.CardView mboundView0;

  public AggregatedMatchItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private AggregatedMatchItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (androidx.appcompat.widget.AppCompatButton) bindings[8]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (android.widget.LinearLayout) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        );
    this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
    // Clears the root card's tag once mapping has used it. setRootTag then tags the root with this
    // binding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only the bit the flag mapping lists as null, replacing rather than OR-ing.
        // hasPendingBindings therefore reports true until executeBindings next runs.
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
    // Any other id is ignored and reported as not set, so a caller can tell whether this layout
    // accepts that variable.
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
    this.mFixture = Fixture;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flags under the same lock that invalidateAll uses is what makes
      // hasPendingBindings return false afterwards.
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
