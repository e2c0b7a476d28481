/*
 * Concrete binding for the form fragment layout. The constructor walks the inflated view tree once
 * to fill a six-slot array, passes the views that have ids to the base class, and keeps the two
 * crest image views for itself. Changes are recorded as bits in mDirtyFlags: 0x1 when a new
 * Fixture is set and 0x2 for a full invalidation. requestRebind later leads to executeBindings,
 * which takes and clears those bits and loads both crests. Only the fixture variable exists, so no
 * other input redraws the views.
 */
package io.velbetia.gamechanger.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.velbetia.gamechanger.R;

public class ProMatchCentreFormFragmentBindingImpl extends ProMatchCentreFormFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views that have an id but no expression get fixed slots: 3 home form, 4 away form, 5
        // recycler. Slots 0 to 2 go to the root and the two crest images.
        sViewsWithIds.put(R.id.home_form, 3);
        sViewsWithIds.put(R.id.away_form, 4);
        sViewsWithIds.put(R.id.recycler, 5);
    }
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView2;

    /**
     * Starts with every bit set so the binding counts as dirty before the constructor's
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ProMatchCentreFormFragmentBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the length of the array that mapBindings fills by walking the tree from root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ProMatchCentreFormFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing here is observed, which is why onFieldChange
        // returns false. Slot 0 is the root SwipeRefreshLayout.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            );
        this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        // Clears the binding tag that was used to find this view, leaving the tag free.
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.swipeRefresh.setTag(null);
        // Records this binding on the root view so a later lookup on the same view returns this
        // instance.
        setRootTag(root);
        // Forces a first pass so the crests load even if setFixture is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs because 0x2 alone passes the 0x3 mask test in
                // executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit is a change that executeBindings has not yet consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 6 is the binding id of the "fixture" variable
        if (6 == variableId) {
            // The cast throws ClassCastException for a non-Fixture object under id 6; null is
            // accepted.
            setFixture((io.velbetia.gamechanger.models.match_centre.Fixture) variable);
        }
        else {
            variableSet = false;
        }
            // False tells the caller this layout has no variable with that id.
            return variableSet;
    }

    @Override
    public void setFixture(@Nullable io.velbetia.gamechanger.models.match_centre.Fixture Fixture) {
        this.mFixture = Fixture;
        synchronized(this) {
            // ORing keeps a pending 0x2 bit if an invalidation and a new fixture both arrive
            // before the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Listeners hear of the change now; the views change only later, in executeBindings.
        notifyPropertyChanged(6);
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
            // Copying and clearing under the lock means a setFixture during this pass sets a fresh
            // bit and schedules another pass instead of being lost.
            mDirtyFlags = 0;
        }
        io.velbetia.gamechanger.models.match_centre.Fixture fixture = mFixture;

        if ((dirtyFlags & 0x3L) != 0) {
            // mboundView1 gets index 0 and mboundView2 index 1, the same indices the match item
            // binding uses for its home and away crests. A null fixture is passed through
            // unchanged, and one boolean resource decides the alternate crest for both.
            io.velbetia.gamechanger.models.match_centre.Fixture.loadTeamCrest(this.mboundView1, fixture, 0, mboundView1.getResources().getBoolean(R.bool.match_list_use_alt_crest));
            io.velbetia.gamechanger.models.match_centre.Fixture.loadTeamCrest(this.mboundView2, fixture, 1, mboundView2.getResources().getBoolean(R.bool.match_list_use_alt_crest));
        }
    }
}
