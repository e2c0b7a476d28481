/*
 * Implements the tickets binding by placing the inflated views in an array, handing them to the
 * abstract parent, and turning showBackButton into the back button's visibility. The setter and
 * invalidateAll record changes as bits in mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits under the same lock. Bit 0x1 marks a new showBackButton value and
 * bit 0x2 a full invalidation.
 */
package io.velbetia.gamechanger.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.velbetia.gamechanger.R;

public class FragmentTicketsBindingImpl extends FragmentTicketsBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps each id-only view to its slot in the bindings array; slots 0 to 2 are left for the
    // root, topBar and toolbarBack, which the constructor reads from the same array.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.header_pattern_container, 3);
    sViewsWithIds.put(R.id.background_image, 4);
    sViewsWithIds.put(R.id.app_bar, 5);
    sViewsWithIds.put(R.id.toolbar_views, 6);
    sViewsWithIds.put(R.id.toolbar_title, 7);
    sViewsWithIds.put(R.id.ticket_logo, 8);
    sViewsWithIds.put(R.id.ticket_recycler, 9);
  }

  /**
   * Starts with every bit set, so hasPendingBindings reports true before the first pass.
   */
  private long mDirtyFlags = -1L;

  public FragmentTicketsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Ten slots cover the indexes 0 to 9 that the private constructor reads.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private FragmentTicketsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (com.google.android.material.appbar.AppBarLayout) bindings[5]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
      , (bindings[3] != null) ? io.velbetia.gamechanger.databinding.HeaderPatternBackgroundBinding.bind((android.view.View) bindings[3]) : null
      , (android.widget.RelativeLayout) bindings[0]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
      , (androidx.recyclerview.widget.RecyclerView) bindings[9]
      , (androidx.appcompat.widget.AppCompatImageButton) bindings[2]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
      , (android.widget.RelativeLayout) bindings[6]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
      );
    // Clears the tags on the views in slots 0 to 2 after mapBindings has placed them in the array.
    this.ticketFragmentContainer.setTag(null);
    this.toolbarBack.setTag(null);
    this.topBar.setTag(null);
    setRootTag(root);
    // Forces the first pass to apply the current showBackButton value even though no setter has
    // run.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // Only this id is accepted; any other id returns false and leaves the binding unchanged.
    if (19 == variableId) {
      setShowBackButton((Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setShowBackButton(@Nullable Boolean ShowBackButton) {
    this.mShowBackButton = ShowBackButton;
    synchronized(this) {
      // Set under the lock that executeBindings uses to take the flags, so a change made during a
      // pass is kept for the next one.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(19);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing in one locked step means bits set after this point start a new
      // pending pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Boolean showBackButton = mShowBackButton;
    int showBackButtonViewVISIBLEViewGONE = 0;

    // Either bit forces a recompute. safeUnbox turns null into false, so a null or false value
    // gives 8 (View.GONE) and true gives 0 (View.VISIBLE). For example, setShowBackButton(true)
    // sets 0x1, and the next pass shows the button.
    if ((dirtyFlags & 0x3L) != 0) {



                    // read androidx.databinding.ViewDataBinding.safeUnbox(showBackButton)
                    boolean androidxDatabindingViewDataBindingSafeUnboxShowBackButton = androidx.databinding.ViewDataBinding.safeUnbox(showBackButton);
                if((dirtyFlags & 0x3L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxShowBackButton) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(showBackButton) ? View.VISIBLE : View.GONE
                    showBackButtonViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxShowBackButton) ? (0) : (8));
    }
    if ((dirtyFlags & 0x3L) != 0) {

        this.toolbarBack.setVisibility(showBackButtonViewVISIBLEViewGONE);
    }
  }
}
