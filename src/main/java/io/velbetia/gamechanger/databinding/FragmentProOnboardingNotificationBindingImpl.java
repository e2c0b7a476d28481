/*
 * Binds the pro onboarding notification screen. A ProOnboardingStrings object supplies the title,
 * continue and skip texts, and an included preview layout is bound as a child binding. setString
 * sets bit 0x2 and requests a rebind, while invalidateAll sets 0x4 and also invalidates the child.
 * executeBindings takes and clears the bits under the lock and writes the three texts when either
 * bit is set. It then runs the child's pending bindings on every pass. hasPendingBindings and
 * setLifecycleOwner also forward to the child.
 */
package io.velbetia.gamechanger.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentProOnboardingNotificationBindingImpl extends FragmentProOnboardingNotificationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are seven slots. Index 2, the RelativeLayout, holds one include of
        // view_onboarding_notifications_preview, whose binding is stored in slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(2, 
            new String[] {"view_onboarding_notifications_preview"},
            new int[] {5},
            new int[] {io.velbetia.gamechanger.R.layout.view_onboarding_notifications_preview});
        // subtitle_text is found by its id and placed in slot 6. It has no bound expression, so
        // its tag is not cleared and executeBindings never writes to it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(io.velbetia.gamechanger.R.id.subtitle_text, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView2;

    public FragmentProOnboardingNotificationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentProOnboardingNotificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves field 0 for the included preview binding, which
        // onFieldChange handles.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (io.velbetia.gamechanger.databinding.ViewOnboardingNotificationsPreviewBinding) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        this.continueButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        // Makes this binding the container of the preview binding, so the child's rebind requests
        // go through this one.
        setContainedBinding(this.notificationPreview);
        this.skipButton.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The child is invalidated too, so a full refresh also redraws the preview; the child
        // keeps its own flags apart from mDirtyFlags.
        notificationPreview.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the preview alone still counts, even when this binding's flags are
        // clear.
        if (notificationPreview.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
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
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        notificationPreview.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeNotificationPreview((io.velbetia.gamechanger.databinding.ViewOnboardingNotificationsPreviewBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 sets bit 0x1 and reports a change; any other field id from the preview
     * returns false.
     */
    private boolean onChangeNotificationPreview(io.velbetia.gamechanger.databinding.ViewOnboardingNotificationsPreviewBinding NotificationPreview, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under one lock keeps a setter that runs mid-pass from
            // losing its bit.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        io.velbetia.gamechanger.ProOnboardingStrings string = mString;
        java.lang.String stringSkipString = null;
        java.lang.String stringContinueTextString = null;
        java.lang.String stringNotificationTitleString = null;

        // Mask 0x6 means strings or a full refresh, so a change marked only by bit 0x1 writes none
        // of the three texts.
        if ((dirtyFlags & 0x6L) != 0) {
            if (string != null) {
                // read string.skip
                stringSkipString = string.getSkip();
                // read string.continue_text
                stringContinueTextString = string.getContinue_text();
                // read string.notification_title
                stringNotificationTitleString = string.getNotification_title();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.continueButton, stringContinueTextString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.skipButton, stringSkipString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, stringNotificationTitleString);
        }
        // This call sits outside every flag check, so on each pass the child runs its own pending
        // bindings after this screen's texts are set.
        executeBindingsOn(notificationPreview);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): notificationPreview
        flag 1 (0x2L): string
        flag 2 (0x4L): null
    flag mapping end*/
}
