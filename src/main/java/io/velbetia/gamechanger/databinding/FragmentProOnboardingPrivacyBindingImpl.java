/*
 * Binds a ProOnboardingStrings value to the privacy onboarding screen. Four text views take their
 * text from it, and subtitleText2 is shown or hidden by a boolean resource. Construction maps the
 * layout's views into an eight-slot array, hands them to the parent class, then calls
 * invalidateAll. setString or setVariable store the value and set a dirty bit. executeBindings
 * then reads and clears mDirtyFlags under the object's lock and updates only the views whose bits
 * were set.
 */
package io.velbetia.gamechanger.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.velbetia.gamechanger.R;

@SuppressWarnings("unchecked")
public class FragmentProOnboardingPrivacyBindingImpl extends FragmentProOnboardingPrivacyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps three layout ids to slots 5, 6 and 7 of the bindings array. The remaining slots up
        // to 7 are filled by mapBindings, and slot 0 is read as the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_container, 5);
        sViewsWithIds.put(R.id.subtitle_text, 6);
        sViewsWithIds.put(R.id.button_container, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragmentProOnboardingPrivacyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight is the slot count, one more than the highest index, 7, that the constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentProOnboardingPrivacyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts fix each slot's view type. A layout whose view at a slot has a different type
        // fails here with a ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[7]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            );
        // Clears the tag on each view taken from slots 0 to 4 before setRootTag ties the root to
        // this binding.
        this.iUnderstandButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleText2.setTag(null);
        this.titleText.setTag(null);
        this.viewPrivacyPolicyButton.setTag(null);
        setRootTag(root);
        // Replaces the field's initial all-ones value with 0x2, so the first executeBindings sets
        // both the texts and the visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means a full refresh. Assigning instead of OR-ing drops other pending
                // bits, but 0x2 alone already passes both the 0x2 and 0x3 checks.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones start value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 22 is accepted. Any other id returns false and leaves state unchanged,
        // and a non-null value of another type fails the cast.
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
        // The field is written outside the lock; only the dirty bit is set under it. Bit 0x1 asks
        // executeBindings to redo the four texts but not the visibility.
        this.mString = String;
        synchronized(this) {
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
        // Flags are copied and cleared in one locked step, so a setString arriving mid-bind sets a
        // fresh bit for another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        io.velbetia.gamechanger.ProOnboardingStrings string = mString;
        java.lang.String stringViewPrivacyPolicy = null;
        java.lang.String stringSubtitle2 = null;
        boolean shouldShowSkipButton = false;
        java.lang.String stringTitle = null;
        java.lang.String stringIUnderstand = null;

        // Example: right after construction the flags are 0x2, and a setString makes them 0x3, so
        // this pass sets texts and visibility. A later setString on its own gives 0x1, which
        // updates the texts only.
        if ((dirtyFlags & 0x2L) != 0) {
                shouldShowSkipButton = subtitleText2.getResources().getBoolean(R.bool.pro_onboarding_welcome_screen_show_skip_button);
            if((dirtyFlags & 0x2L) != 0) {
                if(shouldShowSkipButton) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // A null value leaves all four strings null, so every one of those text views gets
            // null text.
            if (string != null) {
                stringTitle = string.getPrivacy_notice_title();
                stringIUnderstand = string.getI_understand();
                stringViewPrivacyPolicy = string.getView_privacy_policy();
                stringSubtitle2 = string.getPrivacy_subtitle2();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.iUnderstandButton, stringIUnderstand);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText2, stringSubtitle2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, stringTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.viewPrivacyPolicyButton, stringViewPrivacyPolicy);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The boolean resource is read again here: true gives VISIBLE, false gives GONE.
            this.subtitleText2.setVisibility(((subtitleText2.getResources().getBoolean(R.bool.pro_onboarding_welcome_screen_show_skip_button)) ? (android.view.View.VISIBLE) : (android.view.View.GONE)));
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
