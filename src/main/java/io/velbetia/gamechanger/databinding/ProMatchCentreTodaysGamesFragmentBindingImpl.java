/*
 * Completes the today's games screen binding. It maps the root, swipe refresh and recycler views
 * and registers the included empty-state layout as a child binding. Its only bound content is the
 * child's title, taken from commentary_empty_title on a full invalidation, and every bind pass
 * then flushes the child. Invalidation, pending-binding checks and the lifecycle owner are all
 * forwarded to the child, so both bind together.
 */
package io.velbetia.gamechanger.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.velbetia.gamechanger.R;

public class ProMatchCentreTodaysGamesFragmentBindingImpl extends ProMatchCentreTodaysGamesFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots: 0 is the root, 1 the included empty layout, 2 swipe_refresh and 3 recycler.
        // These match the indices cast in the constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"pro_match_centre_empty"},
            new int[] {1},
            new int[] {R.layout.pro_match_centre_empty});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.swipe_refresh, 2);
        sViewsWithIds.put(R.id.recycler, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    // binding dirtyFlags
    private  long mDirtyFlags = -1L;

    public ProMatchCentreTodaysGamesFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ProMatchCentreTodaysGamesFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is tracked, the included binding at id 0, whose changes arrive through
        // onFieldChange.
        super(bindingComponent, root, 1
            , (io.velbetia.gamechanger.databinding.ProMatchCentreEmptyBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            );
        // Marks this binding as the child's container, so the child's rebinds run through this
        // binding.
        this.setContainedBinding(this.empty);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the full-invalidation bit that makes executeBindings set the title.
                // Bit 0x1 is set instead when the child reports a change.
                mDirtyFlags = 0x4L;
        }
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
        // A child with pending work counts as pending here too, even when this binding's own flags
        // are clear.
        if (empty.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (6 == variableId) {
            setFixture((io.velbetia.gamechanger.models.match_centre.Fixture) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFixture(@Nullable io.velbetia.gamechanger.models.match_centre.Fixture Fixture) {
        this.mFixture = Fixture;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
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
    private boolean onChangeEmpty(io.velbetia.gamechanger.databinding.ProMatchCentreEmptyBinding Empty, int fieldId) {
        // Only field id 0 from the child sets bit 0x1 and returns true, which makes the base class
        // request a rebind. Other ids are ignored.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The title comes from a fixed string resource, so it is set only on a full
            // invalidation.
            empty.setTitle(getRoot().getResources().getString(R.string.commentary_empty_title));
        }
        // Runs on every pass, including one started only by bit 0x1, so pending changes in the
        // included layout, such as a title just set, are applied now.
        executeBindingsOn(empty);
    }
}
