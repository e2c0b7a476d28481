/*
 * Binds a ProOnboardingStrings object to the location screen: skip goes to the skip button,
 * continue_text to the continue button and location_subtitle to the subtitle. The title view is
 * located through the id table but never gets a text binding in this class. setString raises 0x1L
 * and invalidateAll raises 0x2L. Either flag passes the single 0x3L test in executeBindings, so
 * every pass refreshes all three texts together.
 */
package io.velbetia.gamechanger.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.velbetia.gamechanger.R;

public class FragmentProOnboardingLocationBindingImpl extends FragmentProOnboardingLocationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the title is keyed by id; bindings[4] becomes titleText.
        sViewsWithIds.put(R.id.title_text, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentProOnboardingLocationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0, skip at 1, subtitle at 2, continue at 3 and the title at 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentProOnboardingLocationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The skip button is bindings[1] and the continue button bindings[3], so these indices
        // must track the layout's order.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.continueButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags are reset only on the views that receive bindings and on the root; the title, found
        // by id, is left alone.
        this.skipButton.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Raises 0x2L, so the first pass fills all three texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L has no block of its own here; it only matters because the text blocks test
                // 0x3L.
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
        // 22 is the binding id of the "string" variable
        if (22 == variableId) {
            setString((io.velbetia.gamechanger.ProOnboardingStrings) variable);
        }
        else {
            // Any id other than 22 is rejected and reported with false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setString(@Nullable io.velbetia.gamechanger.ProOnboardingStrings String) {
        // The value is stored before the flag, so the scheduled pass reads it.
        this.mString = String;
        synchronized(this) {
            // OR keeps any pending 0x2L from invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property 22, then schedules the rebind.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so edits made inside the strings object need
        // another setString to show.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under the lock, so a concurrent setString triggers a
            // pass of its own and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        io.velbetia.gamechanger.ProOnboardingStrings string = mString;
        java.lang.String stringSkip = null;
        java.lang.String stringContinueText = null;
        java.lang.String stringLocationSubtitle = null;
        java.lang.String stringSkipJavaLangStringOnboardingSkip = null;
        java.lang.String stringContinueTextJavaLangStringOnboardingContinueText = null;
        java.lang.String stringLocationSubtitleJavaLangStringGchNewSubtitle = null;

        // For example, dirtyFlags 0x2L from the constructor or 0x1L from setString both pass this
        // test and reread all three strings.
        if ((dirtyFlags & 0x3L) != 0) {



                // When string is null, the three locals stay null and the views are cleared.
                if (string != null) {
                    // read string.skip
                    stringSkip = string.getSkip();
                    // read string.continue_text
                    stringContinueText = string.getContinue_text();
                    // read string.location_subtitle
                    stringLocationSubtitle = string.getLocation_subtitle();
                }


                // read string.skip
                stringSkipJavaLangStringOnboardingSkip = stringSkip;
                // read string.continue_text
                stringContinueTextJavaLangStringOnboardingContinueText = stringContinueText;
                // read string.location_subtitle
                stringLocationSubtitleJavaLangStringGchNewSubtitle = stringLocationSubtitle;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All three views take their text from the same snapshot of string.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.continueButton, stringContinueTextJavaLangStringOnboardingContinueText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.skipButton, stringSkipJavaLangStringOnboardingSkip);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, stringLocationSubtitleJavaLangStringGchNewSubtitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): string
        flag 1 (0x2L): null
    flag mapping end*/
}
