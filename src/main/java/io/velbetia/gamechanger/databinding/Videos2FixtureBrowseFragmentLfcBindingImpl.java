/*
 * Concrete binding for the fixture browse screen. Its static tables describe the root's children:
 * one included match-header layout at slot 2 with its own binding, and five plain views at slots 1
 * and 3 to 6. The constructor passes these to the parent and registers the included binding as a
 * child. Invalidation, pending checks, lifecycle changes and rebind passes are all forwarded to
 * that child. The layout has no expressions of its own, so setting the fixture only stores it.
 */
package io.velbetia.gamechanger.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import io.velbetia.gamechanger.R;

public class Videos2FixtureBrowseFragmentLfcBindingImpl extends Videos2FixtureBrowseFragmentLfcBinding {
  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The included layouts hang off the root (slot 0) and are bound through their own tags.
    sIncludes = new IncludedLayouts(7);
    // The three arrays run in parallel, one entry per include: tag name, target slot 2 and layout
    // id, all attached under the root at slot 0.
    sIncludes.setIncludes(0, 
        new String[] {"videos2_browse_match_collapsing_header"},
        new int[] {2},
        new int[] {R.layout.videos2_browse_match_collapsing_header});
    // Every child is found by id; slot 0 is the root, located by its layout tag.
    sViewsWithIds = new SparseIntArray();
    // These are slots 1 and 3 to 6; the include takes slot 2, so the two tables together fill all
    // 7 entries.
    sViewsWithIds.put(R.id.back_button, 1);
    sViewsWithIds.put(R.id.mini_category_header, 3);
    sViewsWithIds.put(R.id.mini_match_header, 4);
    sViewsWithIds.put(R.id.search_container, 5);
    sViewsWithIds.put(R.id.tv_logo, 6);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public Videos2FixtureBrowseFragmentLfcBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private Videos2FixtureBrowseFragmentLfcBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (io.velbetia.gamechanger.databinding.Videos2BrowseMatchCollapsingHeaderBinding) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Links matchLayout to this binding, so a rebind the child requests is routed through this
    // parent.
    setContainedBinding(this.matchLayout);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    // Invalidates the included header as well, so its views are rebound on the next pass.
    matchLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the included header also counts, even when this binding's own flags are
    // clear.
    if (matchLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the owner down so the included header observes the same lifecycle.
    matchLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 6 is the generated id of the fixture variable; any other id returns false.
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
    // Only stores the value: no flag is set, no rebind is requested, and the value is not passed
    // on to matchLayout.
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
    // Runs the included binding's pending work in the same pass, after this binding's flags are
    // cleared.
    executeBindingsOn(matchLayout);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): fixture
      flag 1 (0x2L): null
    flag mapping end*/
}
