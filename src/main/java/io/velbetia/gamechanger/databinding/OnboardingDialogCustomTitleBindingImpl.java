/*
 * Keeps one TextView in sync with the analytics consent title of a ProOnboardingStrings object.
 * setString stores the object and sets dirty bit 0x1; invalidateAll sets bit 0x2; both then
 * request a rebind. executeBindings later takes and clears the bits under the object lock. If
 * either bit was set, it reads the title and writes it to the view. The lock guards only
 * mDirtyFlags, so the view is written outside it.
 */
package io.velbetia.gamechanger.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import io.velbetia.gamechanger.R;

public class OnboardingDialogCustomTitleBindingImpl extends OnboardingDialogCustomTitleBinding {
  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Every child is found by id; slot 0 is the root, located by its layout tag.
    sViewsWithIds = new SparseIntArray();
    // Maps the title view's id to slot 1, so mapBindings puts that TextView in bindings[1].
    sViewsWithIds.put(R.id.tracking_consent_dialog_text, 1);
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public OnboardingDialogCustomTitleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Asks for two slots: 0 for the FrameLayout root and 1 for the title text view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private OnboardingDialogCustomTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means no observable fields are tracked, which is why onFieldChange
    // always returns false.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Clears the root's layout tag, which was only needed to find the root during mapping.
    this.mboundView0.setTag(null);
    // Ties this binding to its root view, so the binding can be looked up again from that view.
    setRootTag(root);
    // Forces a first pass, so the text view is written even if setString is never called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs: bit 0x2 alone already passes the 0x3 test in executeBindings,
        // so dropping a pending 0x1 loses nothing.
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
    // Only variable id 22 is accepted; any other id returns false and changes nothing. A value
    // that is not a ProOnboardingStrings makes the cast throw ClassCastException.
    if (22 == variableId) {
      setString((io.velbetia.gamechanger.ProOnboardingStrings) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setString(@Nullable io.velbetia.gamechanger.ProOnboardingStrings String) {
    this.mString = String;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    // Tells listeners on this binding that variable 22 changed, before the rebind is queued.
    notifyPropertyChanged(22);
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
      dirtyFlags = mDirtyFlags;
      // The flags are read and zeroed together under the lock, so a setString that runs during
      // this pass marks itself again for the next pass instead of being lost.
      mDirtyFlags = 0;
    }
    io.velbetia.gamechanger.ProOnboardingStrings string = mString;
    java.lang.String stringAnalyticsConsentTitle = null;

    // Example: right after construction the flags are 0x2, and 0x2 & 0x3 is nonzero, so with no
    // strings object set the text becomes null.
    if ((dirtyFlags & 0x3L) != 0) {
                if (string != null) {
                    // read string.analytics_consent_title
                    stringAnalyticsConsentTitle = string.getAnalytics_consent_title();
                }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.trackingConsentDialogText, stringAnalyticsConsentTitle);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): string
      flag 1 (0x2L): null
    flag mapping end*/
}
