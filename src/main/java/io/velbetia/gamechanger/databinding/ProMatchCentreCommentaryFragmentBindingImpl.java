/*
 * Connects the commentary layout to its nested empty-state binding and keeps the two in step. The
 * constructor makes this binding the container of the nested one. invalidateAll,
 * hasPendingBindings and setLifecycleOwner each forward to the nested binding as well. On a full
 * refresh, executeBindings gives the empty state its title from string resources, then runs the
 * nested binding's pending work in the same pass.
 */
package io.velbetia.gamechanger.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import io.velbetia.gamechanger.R;

public class ProMatchCentreCommentaryFragmentBindingImpl extends ProMatchCentreCommentaryFragmentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // There are four slots in all. The includes entry says the view in slot 0 contains one
    // pro_match_centre_empty layout, which mapBindings places at slot 1; swipe_refresh and
    // recycler are found by id at slots 2 and 3.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0, 
        new String[] {"pro_match_centre_empty"},
        new int[] {1},
        new int[] {R.layout.pro_match_centre_empty});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.swipe_refresh, 2);
    sViewsWithIds.put(R.id.recycler, 3);
  }

  // views
  @NonNull
  private final RelativeLayout mboundView0;

  public ProMatchCentreCommentaryFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ProMatchCentreCommentaryFragmentBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // The 1 is the number of observable local fields, which onFieldChange handles as local field
    // 0, the empty-state binding.
    super(bindingComponent, root, 1
        , (io.velbetia.gamechanger.databinding.ProMatchCentreEmptyBinding) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Makes this binding the container of the empty-state binding. When the nested binding asks
    // for a rebind, the request goes here instead, and the nested work is then run through
    // executeBindingsOn.
    setContainedBinding(this.empty);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 is the one that sets the title. Invalidating the nested binding too makes a full
        // refresh reach both layouts.
        mDirtyFlags = 0x2L;
    }
    empty.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the nested binding counts as pending here, because it only runs from this
    // binding's pass.
    if (empty.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    
    return true;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the owner down, so the nested layout observes with the same lifecycle as this one.
    empty.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the empty-state binding. Any other id reports no change.
    switch (localFieldId) {
      case 0 :
        return onChangeEmpty((ProMatchCentreEmptyBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeEmpty(ProMatchCentreEmptyBinding Empty, int fieldId) {
    // A fieldId of 0 means the whole nested object changed, which raises bit 0x1 and returns true
    // so a rebind follows.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Only a full refresh (bit 0x2) sets the title. For example, after construction the flags are
    // 0x2, so the first pass reads commentary_empty_title through the root's resources.
    if ((dirtyFlags & 0x2L) != 0) {

      empty.setTitle(getRoot().getResources().getString(R.string.commentary_empty_title));
    }
    // Runs after setTitle, so the title just set reaches its text view in this same pass.
    executeBindingsOn(empty);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): empty
      flag 1 (0x2L): empty.title = @{context.getResources().getString(R.string.commentary_empty_title)}
    flag mapping end*/
}
