/*
 * Binds the notification settings screen. A ProOnboardingStrings object named strings supplies the
 * continue and skip button texts, and nothing else on the screen is bound. setStrings sets bit 0x1
 * and requests a rebind, and invalidateAll sets 0x2. executeBindings takes and clears these bits
 * under the lock and rewrites both texts when either bit is set.
 */
package io.velbetia.gamechanger.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentProOnboardingNotificationSettingsBindingImpl extends FragmentProOnboardingNotificationSettingsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The recycler is found by its id and placed in slot 3. It has no bound expression, which
        // is why its tag is never cleared.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(io.velbetia.gamechanger.R.id.notification_topic_categories_recycler, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentProOnboardingNotificationSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root, 1 and 2 are the buttons, and 3 is the recycler.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentProOnboardingNotificationSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 leaves onFieldChange nothing to handle. Slot 2 becomes
        // continueButton and slot 1 becomes skipButton, matching the base constructor's parameter
        // order.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[1]
            );
        this.continueButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.skipButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit. Mask 0x3 in executeBindings includes it, so this
                // call rewrites both texts on the next pass.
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
        // This is id 23, not the 22 used by the other screens' string setters. Passing the object
        // under 22 here returns false and binds nothing.
        if (23 == variableId) {
            setStrings((io.velbetia.gamechanger.ProOnboardingStrings) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStrings(@Nullable io.velbetia.gamechanger.ProOnboardingStrings Strings) {
        this.mStrings = Strings;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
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
            mDirtyFlags = 0;
        }
        io.velbetia.gamechanger.ProOnboardingStrings strings = mStrings;
        java.lang.String stringsSkipString = null;
        java.lang.String stringsContinueTextString = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // With strings null, both buttons get null text, which clears them.
            if (strings != null) {
                // read strings.skip
                stringsSkipString = strings.getSkip();
                // read strings.continue_text
                stringsContinueTextString = strings.getContinue_text();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.continueButton, stringsContinueTextString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.skipButton, stringsSkipString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): strings
        flag 1 (0x2L): null
    flag mapping end*/
}
