/*
 * Concrete binding for the browse fragment layout. mapBindings walks the inflated tree once and
 * fills an eight-slot array using the id table, and the constructor hands those slots to the
 * abstract class. The layout declares no variables or observables, so the dirty flags only track
 * one pending pass, which executeBindings clears.
 */
package io.velbetia.gamechanger.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import io.velbetia.gamechanger.R;

public class Videos2BrowseFragmentLfcBindingImpl extends Videos2BrowseFragmentLfcBinding {
  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Every child is found by id; slot 0 is the root, located by its layout tag.
    sViewsWithIds = new SparseIntArray();
    // The numbers are array slots used by mapBindings. For example, filter_icon lands in
    // bindings[6], which the constructor passes as the second view argument.
    sViewsWithIds.put(R.id.back_button, 1);
    sViewsWithIds.put(R.id.tv_logo, 2);
    sViewsWithIds.put(R.id.mini_category_header, 3);
    sViewsWithIds.put(R.id.search_icon, 4);
    sViewsWithIds.put(R.id.search_view, 5);
    sViewsWithIds.put(R.id.filter_icon, 6);
    sViewsWithIds.put(R.id.swipe_refresh, 7);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public Videos2BrowseFragmentLfcBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 8 is the slot count: the root in slot 0 plus the seven ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private Videos2BrowseFragmentLfcBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent constructor's parameter order, not slot order. back_button is
    // bindings[1] and comes first, but tv_logo in slot 2 goes last.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
        , (androidx.appcompat.widget.SearchView) bindings[5]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[7]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // The root's tag is cleared after mapping. setRootTag then stores this binding on the root so
    // it can be found from the view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The field starts as all ones and is overwritten here with the single flag before a rebind is
    // requested. hasPendingBindings reports true until executeBindings resets the flags to zero.
    synchronized(this) {
        mDirtyFlags = 0x1L;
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
    // The layout declares no variables, so every id is refused with false and nothing is stored.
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
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
