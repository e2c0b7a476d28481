/*
 * Fills the two included notification items with fixed string resources and drives their binding
 * passes. The constructor maps the root and both includes, registers them as contained bindings
 * and invalidates everything. A full invalidation sets 0x4, which makes executeBindings load six
 * strings into the items and then run each item's own pending work. hasPendingBindings,
 * invalidateAll and setLifecycleOwner all reach both children as well.
 */
package io.velbetia.gamechanger.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.velbetia.gamechanger.R;

public class ViewOnboardingNotificationsPreviewBindingImpl extends ViewOnboardingNotificationsPreviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // Declares two includes under slot 0, both inflated from the item layout, landing in
        // binding slots 1 and 2 of a three-slot array.
        sIncludes.setIncludes(0, 
            new String[] {"view_onboarding_notification_item", "view_onboarding_notification_item"},
            new int[] {1, 2},
            new int[] {io.velbetia.gamechanger.R.layout.view_onboarding_notification_item, io.velbetia.gamechanger.R.layout.view_onboarding_notification_item});
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout boundRootLayout;

    public ViewOnboardingNotificationsPreviewBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The three slots are read as 0 for the root LinearLayout, 1 for the first item and 2 for
        // the second.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewOnboardingNotificationsPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (io.velbetia.gamechanger.databinding.ViewOnboardingNotificationItemBinding) bindings[1]
            , (io.velbetia.gamechanger.databinding.ViewOnboardingNotificationItemBinding) bindings[2]
            );
        this.boundRootLayout = (android.widget.LinearLayout) bindings[0];
        this.boundRootLayout.setTag(null);
        // Linking each item as a contained binding makes this binding its parent.
        setContainedBinding(this.notification1);
        setContainedBinding(this.notification2);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The children are invalidated too, so the executeBindingsOn calls rewrite all of their
        // texts.
        notification1.invalidateAll();
        notification2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The result is true if this mask or either child's mask still has work; checking stops at
        // the first true.
        if (notification1.hasPendingBindings()) {
            return true;
        }
        if (notification2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Stores nothing and reports true for every variableId.
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The same owner is passed down so both items observe one lifecycle.
        notification1.setLifecycleOwner(lifecycleOwner);
        notification2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is notification2 and 1 is notification1. Field id 0 on either sets that
        // item's bit and returns true; any other change is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeNotification2((io.velbetia.gamechanger.databinding.ViewOnboardingNotificationItemBinding) object, fieldId);
            case 1 :
                return onChangeNotification1((io.velbetia.gamechanger.databinding.ViewOnboardingNotificationItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNotification2(io.velbetia.gamechanger.databinding.ViewOnboardingNotificationItemBinding Notification2, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // executeBindings tests only 0x4, so this bit just keeps
                        // hasPendingBindings true until the next pass clears the mask.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeNotification1(io.velbetia.gamechanger.databinding.ViewOnboardingNotificationItemBinding Notification1, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Strings reload only when 0x4 or the initial all-ones mask is set, and both items share
        // one time string. With a mask of 0x1, 0x1 & 0x4 is 0, so loading is skipped but the
        // children still run.
        if ((dirtyFlags & 0x4L) != 0) {

                this.notification1.setBody(getRoot().getResources().getString(R.string.onboarding_notification_body_1));
                this.notification1.setTime(getRoot().getResources().getString(R.string.onboarding_notification_time));
                this.notification1.setTitle(getRoot().getResources().getString(R.string.onboarding_notification_title_1));
                this.notification2.setBody(getRoot().getResources().getString(R.string.onboarding_notification_body_2));
                this.notification2.setTime(getRoot().getResources().getString(R.string.onboarding_notification_time));
                this.notification2.setTitle(getRoot().getResources().getString(R.string.onboarding_notification_title_2));
        }
        // This runs on every pass whatever the mask holds; each child writes only what its own
        // mask marks.
        executeBindingsOn(notification1);
        executeBindingsOn(notification2);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): notification2
        flag 1 (0x2L): notification1
        flag 2 (0x4L): null
    flag mapping end*/
}
