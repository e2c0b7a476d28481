/*
 * Keeps the item's three strings in sync with their text views through a bit mask of pending
 * changes. Each setter stores its value, sets its own bit, notifies observers and requests a
 * rebind. executeBindings later copies and clears the mask under the lock and writes only the
 * strings whose bits are set. invalidateAll marks everything for refresh, and hasPendingBindings
 * reports whether any bit is still set.
 */
package io.velbetia.gamechanger.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.velbetia.gamechanger.R;

public class ViewOnboardingNotificationItemBindingImpl extends ViewOnboardingNotificationItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The icon is the only view placed by id through this table, into slot 4 of the array
        // built by mapBindings.
        sViewsWithIds.put(R.id.app_icon, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout boundRootLayout;

    public ViewOnboardingNotificationItemBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a five-slot array that the private constructor reads as 0 root, 1
        // title, 2 time, 3 body and 4 icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewOnboardingNotificationItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.boundRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.boundRootLayout.setTag(null);
        this.notificationBody.setTag(null);
        this.notificationTime.setTag(null);
        this.notificationTitle.setTag(null);
        setRootTag(root);
        // This runs after the field initializer, replacing the all-ones mask with 0x8, so the
        // first executeBindings writes all three texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is contained in each of the masks 0xc, 0xa and 0x9 tested in
                // executeBindings, so one full invalidation rewrites the body, time and title.
                mDirtyFlags = 0x8L;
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
        // Routes a variable id to its setter: 28 goes to title, 27 to time and 1 to body. Any
        // other id stores nothing and returns false, and a non-String value throws
        // ClassCastException.
        if (28 == variableId) {
            setTitle((String) variable);
        }
        else if (27 == variableId) {
            setTime((String) variable);
        }
        else if (1 == variableId) {
            setBody((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        // The text view changes only when executeBindings runs later; after a lone setTitle the
        // mask is 0x1, so only the title is rewritten.
        super.requestRebind();
    }
    public void setTime(@Nullable String Time) {
        this.mTime = Time;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    public void setBody(@Nullable String Body) {
        this.mBody = Body;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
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
            // Copying and zeroing the mask under the lock means a setter called during the writes
            // sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String title = mTitle;
        String time = mTime;
        String body = mBody;

        // Example: after setBody alone, the mask is 0x4. Since 0x4 & 0xc is nonzero, the body is
        // written; 0x4 & 0xa and 0x4 & 0x9 are both 0, so time and title are left alone.
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.notificationBody, body);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.notificationTime, time);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.notificationTitle, title);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): time
        flag 2 (0x4L): body
        flag 3 (0x8L): null
    flag mapping end*/
}
