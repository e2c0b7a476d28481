/*
 * Concrete binding for the player header layout. A static id table tells the base class which slot
 * each found view goes into, and the constructor hands those views to the parent. The dirty-flag
 * field records whether a rebind is pending. The layout has no binding expressions, so setting the
 * player only stores it and each rebind pass just clears the flags.
 */
package io.velbetia.gamechanger.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import io.velbetia.gamechanger.R;

public class Videos2BrowseTextCollapsingHeaderBindingImpl extends Videos2BrowseTextCollapsingHeaderBinding {
  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // There are no included layouts, so the mapper gets null and binds by id alone.
    sIncludes = null;
    // Every child is found by id; slot 0 is the root, located by its layout tag.
    sViewsWithIds = new SparseIntArray();
    // These slot numbers are the bindings array indexes read in the private constructor; with the
    // root there are 7 slots in all.
    sViewsWithIds.put(R.id.player_layout, 1);
    sViewsWithIds.put(R.id.player_app_bar_layout, 2);
    sViewsWithIds.put(R.id.player_image, 3);
    sViewsWithIds.put(R.id.player_info, 4);
    sViewsWithIds.put(R.id.player_swipe_refresh, 5);
    sViewsWithIds.put(R.id.recycler, 6);
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public Videos2BrowseTextCollapsingHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the root once and fills a 7-entry array, with the root at index 0 and each
    // id from sViewsWithIds at its slot.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private Videos2BrowseTextCollapsingHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 0 means no observable objects are watched, which matches onFieldChange
    // returning false.
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[2]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (android.widget.LinearLayout) bindings[4]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Clears the tag used to locate the root; setRootTag then attaches this binding to the root so
    // a later bind on the same view finds it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty so the first pass is scheduled.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Setting only flag 1 is enough to make hasPendingBindings report true until
        // executeBindings resets the flags.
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
    // 17 is the generated id of the player variable; any other id returns false so the caller
    // learns this layout has no such variable.
    if (17 == variableId) {
      setPlayer((io.velbetia.gamechanger.models.PlayerNew) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPlayer(@Nullable io.velbetia.gamechanger.models.PlayerNew Player) {
    // Only stores the value; with no expressions in the layout there is nothing to refresh, so no
    // flag is set and no rebind is requested.
    this.mPlayer = Player;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false every time, because no observable field is registered and so no field change
    // can trigger a rebind.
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
      flag 0 (0x1L): player
      flag 1 (0x2L): null
    flag mapping end*/
}
