/*
 * Finds the playlist screen's views in one pass and keeps the included header binding in step with
 * this one. The constructor fills a six-slot array through mapBindings, using the include and id
 * tables below. It hands the slots to the parent's fields, tags the root and marks itself dirty.
 * Invalidation, pending checks, the lifecycle owner and binding passes are all forwarded to
 * headerLayout.
 */
package io.velbetia.gamechanger.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import io.velbetia.gamechanger.R;

public class Videos2PlaylistFragmentBindingImpl extends Videos2PlaylistFragmentBinding {
  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The included layouts hang off the root (slot 0) and are bound through their own tags.
    sIncludes = new IncludedLayouts(6);
    // Slot 5 receives the binding of the videos2_browse_playlist_header include, which the parent
    // exposes as headerLayout.
    sIncludes.setIncludes(0, 
        new String[] {"videos2_browse_playlist_header"},
        new int[] {5},
        new int[] {R.layout.videos2_browse_playlist_header});
    // Every child is found by id; slot 0 is the root, located by its layout tag.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.back_button, 1);
    sViewsWithIds.put(R.id.tv_logo, 2);
    sViewsWithIds.put(R.id.mini_category_header, 3);
    sViewsWithIds.put(R.id.loading_indicator, 4);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public Videos2PlaylistFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks root's hierarchy and returns 6 slots matching the tables above.
    // bindings[1] to bindings[4] are the views with ids, and bindings[5] is the header binding.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private Videos2PlaylistFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (io.velbetia.gamechanger.databinding.Videos2BrowsePlaylistHeaderBinding) bindings[5]
        , (android.widget.ProgressBar) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Clears the layout tag that mapBindings used to locate the root view.
    this.mboundView0.setTag(null);
    // Makes this binding the header's container, so a rebind requested by the header is scheduled
    // through this binding.
    setContainedBinding(this.headerLayout);
    setRootTag(root);
    // Replaces the all-ones initial flags with flag 0x1 and schedules the first binding pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    headerLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // A pass is pending if either this binding or the header still has dirty flags.
    if (headerLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    headerLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // The layout declares no variables, so no id is accepted and false is returned.
    return false;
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
    // Runs the header's own pending bindings after this binding's flags are cleared.
    executeBindingsOn(headerLayout);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
