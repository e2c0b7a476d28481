/*
 * Binds a ProOnboardingStrings object to the completion screen: its complete text goes to the
 * title and its continue_text to the continue button. A boolean resource decides whether the logo
 * is shown. Two dirty flags split the work: setString sets 0x1L and invalidateAll sets 0x2L.
 * executeBindings reads and clears the flags under a lock, then redoes only the updates those
 * flags cover. The texts are updated when either flag is set, but the logo resource is read only
 * on a full invalidation, which the constructor triggers once.
 */
package io.velbetia.gamechanger.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.velbetia.gamechanger.R;

public class FragmentProOnboardingCompleteBindingImpl extends FragmentProOnboardingCompleteBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no included layouts and no id table, every view used below comes from the indices
        // that mapBindings fills.
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentProOnboardingCompleteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0, the logo at 1, the title at 2 and the continue button at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentProOnboardingCompleteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index order differs from parameter order: the continue button is bindings[3], the logo
        // bindings[1] and the title bindings[2].
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.continueButton.setTag(null);
        this.logoImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x2L, so the first pass runs both the text blocks and the logo block.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L alone is enough for a full pass, because the text blocks test 0x3L, which
                // includes it.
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
            // Returning false for any other id tells the caller the variable was not applied.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setString(@Nullable io.velbetia.gamechanger.ProOnboardingStrings String) {
        // The value is stored before the flag is raised, so the pass that the flag triggers reads
        // the new object.
        this.mString = String;
        synchronized(this) {
            // OR keeps a pending 0x2L, so a setString that comes after invalidateAll still
            // refreshes the logo.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 22, then schedules the rebind.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so changes made inside a ProOnboardingStrings object
        // show only after setString is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying the flags and then zeroing them under the lock means a setString that
            // arrives during the pass raises a new flag and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        io.velbetia.gamechanger.ProOnboardingStrings string = mString;
        java.lang.String stringComplete = null;
        java.lang.String stringContinueText = null;
        boolean boolLogoImageResourcesGetBooleanProOnboardingAllSetScreenShowImageLogo0 = false;
        java.lang.String stringCompleteJavaLangStringGchNewCompleteOnboardingComplete = null;
        java.lang.String stringContinueTextJavaLangStringOnboardingContinueText = null;

        // 0x3L matches either flag. For example, 0x1L after setString passes this test but skips
        // the 0x2L logo block.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null string leaves both texts null, so the title and button text are cleared.
                if (string != null) {
                    // read string.complete
                    stringComplete = string.getComplete();
                    // read string.continue_text
                    stringContinueText = string.getContinue_text();
                }


                // read string.complete
                stringCompleteJavaLangStringGchNewCompleteOnboardingComplete = stringComplete;
                // read string.continue_text
                stringContinueTextJavaLangStringOnboardingContinueText = stringContinueText;
        }
        // The boolean is read from logoImage's resources, so its value can depend on the resource
        // configuration.
        if ((dirtyFlags & 0x2L) != 0) {


                // read logoImage.getResources().getBoolean(R.bool.pro_onboarding_all_set_screen_show_image_logo)
                boolLogoImageResourcesGetBooleanProOnboardingAllSetScreenShowImageLogo0 = logoImage.getResources().getBoolean(R.bool.pro_onboarding_all_set_screen_show_image_logo);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.continueButton, stringContinueTextJavaLangStringOnboardingContinueText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, stringCompleteJavaLangStringGchNewCompleteOnboardingComplete);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // GONE rather than INVISIBLE, so a hidden logo takes no space in the layout.
            this.logoImage.setVisibility((boolLogoImageResourcesGetBooleanProOnboardingAllSetScreenShowImageLogo0) ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): string
        flag 1 (0x2L): null
    flag mapping end*/
}
