/*
 * Binds the pro onboarding login screen from two inputs, a Boolean hasRegistration and a
 * ProOnboardingStrings object. Together they fill the title, subtitle and three button texts and
 * decide whether the secondary button is shown, while a boolean resource decides whether the logo
 * is shown. Each setter stores its value, sets its dirty bit (0x1 or 0x2) and requests a rebind,
 * and invalidateAll sets 0x4. executeBindings then takes and clears mDirtyFlags under the lock,
 * calls only the getters that the set bits need, and writes only the views whose inputs changed.
 */
package io.velbetia.gamechanger.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.velbetia.gamechanger.R;

public class FragmentProOnboardingLoginBindingImpl extends FragmentProOnboardingLoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentProOnboardingLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the inflated tree into a 7-slot array, and the private constructor below casts each
        // slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentProOnboardingLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable fields are tracked, which is why onFieldChange
        // returns false. The casts must follow the base constructor's parameter order; swapping
        // two casts of the same type would bind text to the wrong view without any error.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.logoImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.skipButton.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // The field initializer set mDirtyFlags to all ones when super returned. This call
        // replaces it with 0x4, which every mask in executeBindings includes, so the first pass
        // binds every view and reads the logo resource.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false so the caller can tell the variable is not on this layout. A
        // value of the wrong type for id 8 or 22 throws ClassCastException at the cast.
        boolean variableSet = true;
        if (8 == variableId) {
            setHasRegistration((java.lang.Boolean) variable);
        }
        else if (22 == variableId) {
            setString((io.velbetia.gamechanger.ProOnboardingStrings) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHasRegistration(@Nullable java.lang.Boolean HasRegistration) {
        this.mHasRegistration = HasRegistration;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setString(@Nullable io.velbetia.gamechanger.ProOnboardingStrings String) {
        // Bit 0x2 falls inside masks 0x7 and 0x6 but not 0x5 or 0x4. A new strings object
        // therefore refreshes the title, subtitle and all three button texts but neither
        // visibility.
        this.mString = String;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags in one locked step means a setter that runs during
            // this pass sets its bit for the next pass instead of losing it.
            mDirtyFlags = 0;
        }
        java.lang.Boolean hasRegistration = mHasRegistration;
        io.velbetia.gamechanger.ProOnboardingStrings string = mString;
        java.lang.String stringSkip = null;
        java.lang.String stringSignIn = null;
        java.lang.String stringCreateAccount = null;
        java.lang.String stringCreateAnAccount = null;
        java.lang.String stringCreateAccountSubtitleStringValue = null;
        java.lang.String stringSignInSubtitleStringValue = null;
        java.lang.String stringAppName = null;
        java.lang.String formattedCreateAccountSubtitle = null;
        java.lang.String formattedSignInSubtitle = null;
        java.lang.String stringSignInString2 = null;
        java.lang.String stringSignInString4 = null;
        java.lang.String subtitleTextValue = null;
        int _hasRegistrationViewStubVisible = 0;
        boolean androidVelbetiaGamechangerLogoImageAndroidResourcesGetBooleanR = false;
        boolean javaLangBooleanHasRegistration = false;

        // Bits above 0x4L mark which branch of each hasRegistration choice has to be read
        if((dirtyFlags & 0x7L) != 0) {
            // safeUnbox reads null as false. For example, after setHasRegistration(null), bits
            // 0x8, 0x80 and 0x800 are set, so the primary button and title get signIn and the
            // subtitle uses the sign-in text. Bit 0x1 is inside mask 0x5, so the secondary button
            // gets visibility 8.
            javaLangBooleanHasRegistration = androidx.databinding.ViewDataBinding.safeUnbox(hasRegistration);
            if((dirtyFlags & 0x7L) != 0) {
                if(javaLangBooleanHasRegistration) {
                        dirtyFlags |= 0x10L | 0x100L | 0x1000L;
                }
                else {
                        dirtyFlags |= 0x8L | 0x80L | 0x800L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(javaLangBooleanHasRegistration) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(!javaLangBooleanHasRegistration) {
                        // 8 is View.GONE and the default 0 is View.VISIBLE, so the secondary
                        // button shows only when hasRegistration is true.
                        _hasRegistrationViewStubVisible = 8;
                }
            }
        }
        if((dirtyFlags & 0x6L) != 0) {
            if (string != null) {
                // read string.signIn
                stringSignIn = string.getSign_in();
                // read string.skip
                stringSkip = string.getSkip();
            }
        }
        if((dirtyFlags & 0x4L) != 0) {
            // read logoImage.getResources().getBoolean(R.bool.pro_onboarding_login_screen_show_image_logo)
            androidVelbetiaGamechangerLogoImageAndroidResourcesGetBooleanR = logoImage.getResources().getBoolean(R.bool.pro_onboarding_login_screen_show_image_logo);
            if(androidVelbetiaGamechangerLogoImageAndroidResourcesGetBooleanR) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }
        // 0x1998 is the union of the six branch bits 0x8, 0x10, 0x80, 0x100, 0x800 and 0x1000.
        // Each getter below runs only for the branch that was chosen, so the unused alternative is
        // never read.
        if((dirtyFlags & 0x1998L) != 0) {
            if((dirtyFlags & 0x800L) != 0 && string != null) {
                // read string.signInSubtitle
                stringSignInSubtitleStringValue = string.getSign_in_subtitle();
            }
            if((dirtyFlags & 0x1000L) != 0 && string != null) {
                // read string.createAccountSubtitle
                stringCreateAccountSubtitleStringValue = string.getCreate_account_subtitle();
            }
            if((dirtyFlags & 0x88L) != 0 && string != null) {
                // read string.signIn
                stringSignIn = string.getSign_in();
            }
            if((dirtyFlags & 0x100L) != 0 && string != null) {
                // read string.createAnAccount
                stringCreateAnAccount = string.getCreate_an_account();
            }
            if((dirtyFlags & 0x10L) != 0 && string != null) {
                // read string.createAccount
                stringCreateAccount = string.getCreate_account();
            }
            // 0x1800 covers both subtitle branches. appName is the single format argument for
            // whichever subtitle was chosen, so a subtitle of "Join %s" with appName "X" gives
            // "Join X".
            if((dirtyFlags & 0x1800L) != 0) {
                if (string != null) {
                    // read string.appName
                    stringAppName = string.getApp_name();
                }
                if((dirtyFlags & 0x1000L) != 0) {
                    // read String.format(string.createAccountSubtitle, string.appName)
                    formattedCreateAccountSubtitle = java.lang.String.format(stringCreateAccountSubtitleStringValue, stringAppName);
                }
                if((dirtyFlags & 0x800L) != 0) {
                    // read String.format(string.signInSubtitle, string.appName)
                    formattedSignInSubtitle = java.lang.String.format(stringSignInSubtitleStringValue, stringAppName);
                }
            }
        }
        if((dirtyFlags & 0x7L) != 0) {
            // read (hasRegistration) ? (string.createAccount) : (string.signIn)
            stringSignInString2 = ((javaLangBooleanHasRegistration) ? (stringCreateAccount) : (stringSignIn));
            // read (hasRegistration) ? (string.createAnAccount) : (string.signIn)
            stringSignInString4 = ((javaLangBooleanHasRegistration) ? (stringCreateAnAccount) : (stringSignIn));
            // read (hasRegistration) ? (formatted createAccountSubtitle) : (formatted signInSubtitle)
            subtitleTextValue = ((javaLangBooleanHasRegistration) ? (formattedCreateAccountSubtitle) : (formattedSignInSubtitle));
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.logoImage.setVisibility(androidVelbetiaGamechangerLogoImageAndroidResourcesGetBooleanR ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.primaryButton, stringSignInString2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, subtitleTextValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, stringSignInString4);
        }
        // These two texts do not depend on hasRegistration, so mask 0x6 skips them when only that
        // flag changed.
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondaryButton, stringSignIn);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.skipButton, stringSkip);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.secondaryButton.setVisibility(_hasRegistrationViewStubVisible);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
