/*
 * Connects the featured match card layout to its abstract binding. A static table gives each child
 * view id a slot, the public constructor has mapBindings walk the inflated tree into an array of
 * slots, and the private constructor hands those slots to the superclass in its own parameter
 * order. The binding holds no variables and watches no fields, so its dirty flags only track
 * whether a rebind pass is still pending. Construction ends with invalidateAll, which marks the
 * one flag and schedules a pass; executeBindings then clears it and hasPendingBindings turns
 * false.
 */
package io.velbetia.gamechanger.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import io.velbetia.gamechanger.R;

public class AggregatedFeaturedMatchBindingImpl extends AggregatedFeaturedMatchBinding {
  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // No layouts are pulled in through include, so mapBindings has no included bindings to build
    // here.
    sIncludes = null;
    // Every child is found by id; slot 0 is the root, located by its layout tag.
    sViewsWithIds = new SparseIntArray();
    // Slots in this list run from 1 to 34, and the array size passed to mapBindings is 35 so that
    // every slot, plus the root at 0, has a place.
    sViewsWithIds.put(R.id.container, 1);
    sViewsWithIds.put(R.id.featured_match_background_image, 2);
    sViewsWithIds.put(R.id.featured_match_competition_crest, 3);
    sViewsWithIds.put(R.id.featured_match_date, 4);
    sViewsWithIds.put(R.id.featured_match_location, 5);
    sViewsWithIds.put(R.id.featured_match_status, 6);
    sViewsWithIds.put(R.id.featured_match_minutes, 7);
    sViewsWithIds.put(R.id.featured_match_extra_info, 8);
    sViewsWithIds.put(R.id.featured_match_home_crest, 9);
    sViewsWithIds.put(R.id.featured_match_home_team, 10);
    sViewsWithIds.put(R.id.featured_match_score_container, 11);
    sViewsWithIds.put(R.id.featured_match_home_score, 12);
    sViewsWithIds.put(R.id.featured_match_away_score, 13);
    sViewsWithIds.put(R.id.featured_match_away_crest, 14);
    sViewsWithIds.put(R.id.featured_match_away_team, 15);
    sViewsWithIds.put(R.id.featured_match_countdown_container, 16);
    sViewsWithIds.put(R.id.featured_match_countdown_timer_days, 17);
    sViewsWithIds.put(R.id.featured_match_countdown_timer_hours, 18);
    sViewsWithIds.put(R.id.featured_match_countdown_timer_minutes, 19);
    sViewsWithIds.put(R.id.featured_match_countdown_timer_seconds, 20);
    sViewsWithIds.put(R.id.featured_match_actions, 21);
    sViewsWithIds.put(R.id.featured_match_match_centre_button, 22);
    sViewsWithIds.put(R.id.featured_match_actions_splitter, 23);
    sViewsWithIds.put(R.id.featured_match_buy_tickets_container, 24);
    sViewsWithIds.put(R.id.featured_match_buy_tickets, 25);
    sViewsWithIds.put(R.id.featured_match_subscriber_actions, 26);
    sViewsWithIds.put(R.id.featured_match_watch_live_container, 27);
    sViewsWithIds.put(R.id.featured_match_watch_live, 28);
    sViewsWithIds.put(R.id.featured_match_subscriber_actions_splitter, 29);
    sViewsWithIds.put(R.id.featured_match_listen_live_container, 30);
    sViewsWithIds.put(R.id.featured_match_listen_live, 31);
    sViewsWithIds.put(R.id.featured_match_packages_container, 32);
    sViewsWithIds.put(R.id.featured_match_login_container, 33);
    sViewsWithIds.put(R.id.featured_match_sign_in, 34);
  }
  // views
  @NonNull
  private final androidx.cardview.widget.CardView mboundView0;

  public AggregatedFeaturedMatchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills an Object array of 35 entries indexed by the slots above, and the private
    // constructor then unpacks it.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
  }
  private AggregatedFeaturedMatchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass parameter order, not slot order: the container is slot 1,
    // the actions row is slot 21 and the actions splitter is slot 23. Each cast throws
    // ClassCastException if the view at that id in the layout is of another type. The 0 is the
    // number of observable fields the binding watches.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[21]
        , (android.view.View) bindings[23]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (androidx.appcompat.widget.AppCompatButton) bindings[25]
        , (android.widget.LinearLayout) bindings[24]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (android.widget.LinearLayout) bindings[16]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
        , (androidx.appcompat.widget.AppCompatButton) bindings[31]
        , (android.widget.LinearLayout) bindings[30]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (android.widget.LinearLayout) bindings[33]
        , (androidx.appcompat.widget.AppCompatButton) bindings[22]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (android.widget.LinearLayout) bindings[32]
        , (android.widget.LinearLayout) bindings[11]
        , (androidx.appcompat.widget.AppCompatButton) bindings[34]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (android.widget.LinearLayout) bindings[26]
        , (android.view.View) bindings[29]
        , (androidx.appcompat.widget.AppCompatButton) bindings[28]
        , (android.widget.LinearLayout) bindings[27]
        );
    // The root must be a CardView or this cast fails; once its layout tag has served to locate it,
    // clearing the tag frees it for other use.
    this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
    this.mboundView0.setTag(null);
    // Records this binding on the root view so that a later lookup on the same view can return it.
    setRootTag(root);
    // Leaves a pass pending, so hasPendingBindings reports true until executeBindings has run
    // once.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so only flag 0, the full-invalidate flag, stays set, and the
        // initial all-ones value is replaced during construction.
        mDirtyFlags = 0x1L;
    }
    // Defers the pass to executeBindings instead of running it at once.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any nonzero value means a pass is still owed; the read takes the same lock the writers
      // use.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variable id is handled, so every call reports false and the value is dropped.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With a local field count of 0 no fields are observed, so every change notice is ignored.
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
      flag 0 (0x1L): null
    flag mapping end*/
}
