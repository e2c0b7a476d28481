/*
 * Shows a title string in the empty-state layout. setTitle stores the value, raises bit 0x1 and
 * asks for a rebind, while invalidateAll replaces the flags with 0x4. executeBindings copies and
 * clears the flags under the lock and writes the title when either bit is set. setMessage only
 * stores its value and touches no flag.
 */
package io.velbetia.gamechanger.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ProMatchCentreEmptyBindingImpl extends ProMatchCentreEmptyBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // There are no included layouts and no id-only views, so mapBindings fills just the two tagged
    // slots: the root LinearLayout at 0 and the title at 1.
    sIncludes = null;
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  public ProMatchCentreEmptyBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ProMatchCentreEmptyBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.title.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Id 28 goes to setTitle and id 15 to setMessage. Any other id returns false, so a caller can
    // tell the variable is not part of this layout.
    if (28 == variableId) {
      setTitle((String) variable);
    }
    else if (15 == variableId) {
      setMessage((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTitle(@Nullable String Title) {
    // Stores the value before raising the bit under the lock, so a pass that consumes the bit also
    // reads the new title.
    this.mTitle = Title;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(28);
    super.requestRebind();
  }

  @Override
  public void setMessage(@Nullable String Message) {
    // Stores the message without raising a flag or requesting a rebind, and executeBindings never
    // reads it, so no view changes.
    this.mMessage = Message;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // mTitle is read after the flags are taken, so the text shown is at least as new as the last
    // setTitle whose bit was consumed here.
    java.lang.String title = mTitle;
    // 0x5 covers title (0x1) and invalidate all (0x4). For example, setTitle leaves the flags at
    // 0x1, and 0x1 & 0x5 = 0x1, so the text is set; the message bit 0x2 alone gives 0 and skips
    // the write.
    if ((dirtyFlags & 0x5L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, title);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): title
      flag 1 (0x2L): message
      flag 2 (0x4L): invalidate all
    flag mapping end*/
}
