/*
 * Fills the welcome onboarding screen from a ProOnboardingStrings value. The continue and skip
 * buttons take their texts from it, and the skip button is shown or hidden by a boolean resource.
 * The constructor maps six view slots and calls invalidateAll; setString or setVariable then store
 * the value and set bit 0x1 of mDirtyFlags. executeBindings takes and clears the bits under the
 * object's lock. It updates the texts for bit 0x1 or 0x2, and the visibility only for 0x2.
 */
package io.velbetia.gamechanger.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.velbetia.gamechanger.R;

@SuppressWarnings("unchecked")
public class FragmentProOnboardingWelcomeBindingImpl extends FragmentProOnboardingWelcomeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids in this table go to slots 3 to 5. Slot 0 is read as the root, and slots 1 and 2 hold
        // the two buttons.
        sViewsWithIds.put(R.id.logo_image, 3);
        sViewsWithIds.put(R.id.title_text, 4);
        sViewsWithIds.put(R.id.subtitle_text, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragmentProOnboardingWelcomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots cover indices 0 to 5, the ones the constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentProOnboardingWelcomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order follows the parent constructor's parameters: continue button 2, logo 3,
        // skip button 1, subtitle 5, title 4.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // Tags are cleared only on the views taken from slots 0 to 2: the continue button, the
        // root and the skip button.
        this.continueButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.skipButton.setTag(null);
        setRootTag(root);
        // Requests the first full bind, so texts and skip-button visibility are set once even
        // before any string is supplied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 stands for a full refresh and replaces any pending bits.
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
        // Uses the same id 22 that setString passes to notifyPropertyChanged; other ids are
        // refused with false.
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
            // Bit 0x1 marks only the strings as stale; visibility waits for bit 0x2.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags in one locked step lets a change made during this pass
        // schedule a later pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        io.velbetia.gamechanger.ProOnboardingStrings string = mString;
        java.lang.String stringContinue = null;
        boolean shouldShowSkipButton = false;
        java.lang.String stringSkip = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null value both buttons get null text.
            if (string != null) {
                stringContinue = string.getContinue_text();
                stringSkip = string.getSkip();
            }
        }
        if ((dirtyFlags & 0x2L) != 0) {
                shouldShowSkipButton = skipButton.getResources().getBoolean(R.bool.pro_onboarding_welcome_screen_show_skip_button);
            if((dirtyFlags & 0x2L) != 0) {
                if(shouldShowSkipButton) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        // Example: a setString before the first pass leaves the flags at 0x3, so both texts and
        // visibility update. A later setString alone gives 0x1, so only the texts change.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.continueButton, stringContinue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.skipButton, stringSkip);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // A true resource value shows the skip button; false removes it from the layout with
            // GONE.
            this.skipButton.setVisibility(((skipButton.getResources().getBoolean(R.bool.pro_onboarding_welcome_screen_show_skip_button)) ? (android.view.View.VISIBLE) : (android.view.View.GONE)));
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
