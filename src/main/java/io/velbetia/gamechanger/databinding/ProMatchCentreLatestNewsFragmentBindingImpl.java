/*
 * Binds the latest-news layout, whose root RelativeLayout holds an included empty-state layout, a
 * swipe-refresh container and a recycler. The included ProMatchCentreEmptyBinding is watched as
 * local field 0, so its changes set bit 0x1 here. invalidateAll sets 0x2 and cascades into the
 * included binding. executeBindings sets the empty view's title from a string resource only on a
 * full invalidation, then always runs the included binding. Lifecycle owner and pending-binding
 * checks are forwarded to the included binding as well.
 */
package io.velbetia.gamechanger.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.velbetia.gamechanger.R;

public class ProMatchCentreLatestNewsFragmentBindingImpl extends ProMatchCentreLatestNewsFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots in all. The root (slot 0) includes pro_match_centre_empty, whose binding
        // lands in slot 1; the swipe refresh and the recycler take slots 2 and 3 by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"pro_match_centre_empty"},
            new int[] {1},
            new int[] {io.velbetia.gamechanger.R.layout.pro_match_centre_empty});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.swipe_refresh, 2);
        sViewsWithIds.put(R.id.match_centre_latest_recycler, 3);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    private long mDirtyFlags = -1L;

    public ProMatchCentreLatestNewsFragmentBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ProMatchCentreLatestNewsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the slot used to watch the included binding.
        super(bindingComponent, root, 1
            , (io.velbetia.gamechanger.databinding.ProMatchCentreEmptyBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            );
        // Registers empty as a child, so its changes reach onFieldChange with local id 0.
        setContainedBinding(this.empty);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Cascades so one call refreshes both this layout and the included one.
        empty.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A change pending only in the included layout still counts as pending here.
        if (empty.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and stores nothing; this binding has no variables.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding keeps the included layout's observers tied to the same lifecycle.
        empty.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEmpty((io.velbetia.gamechanger.databinding.ProMatchCentreEmptyBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmpty(io.velbetia.gamechanger.databinding.ProMatchCentreEmptyBinding EmptyBinding, int fieldId) {
        switch (fieldId) {
            // 0 is the id for a change of all properties
            case 0: {
                synchronized(this) {
                        // Only records the change. executeBindings does not set the title for 0x1,
                        // but it still runs the included binding.
                        mDirtyFlags |= 0x1L;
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
        // Example: after invalidateAll the flags are 0x2 and the title is set; a later change in
        // empty gives 0x1, so the title is left as it is.
        if ((dirtyFlags & 0x2L) != 0) {
            this.empty.setTitle(getRoot().getResources().getString(R.string.news_empty_title));
        }
        // Runs outside the flag test, so the included layout's own pending changes are applied on
        // every pass.
        executeBindingsOn(empty);
    }
}
