/*
 * Drives the pro_table_fragment views from three values: showingForm hides labelsContainer,
 * landscape shows landscapeFields, and tableData supplies the competition logo. Each setter stores
 * its value, sets its own dirty bit under the object lock, notifies listeners and requests a
 * rebind; setVariable routes ids 20, 11 and 24 to those setters. executeBindings snapshots and
 * clears the bits, then updates only the views whose inputs changed. Bit 0x8, set by
 * invalidateAll, forces all three updates.
 */
package io.velbetia.gamechanger.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.velbetia.gamechanger.R;

public class ProTableFragmentBindingImpl extends ProTableFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Fixed slots 4 to 17 hold the views found by id. Slots 0 to 3 are left to the tag-based
        // mapping and hold coordinatorLayout, compLogo, labelsContainer and landscapeFields, the
        // four views that the binding pass writes to or that form the root.
        sViewsWithIds.put(R.id.appbar, 4);
        sViewsWithIds.put(R.id.collapsing_toolbar, 5);
        sViewsWithIds.put(R.id.form_switch, 6);
        sViewsWithIds.put(R.id.orientation_button, 7);
        sViewsWithIds.put(R.id.wins, 8);
        sViewsWithIds.put(R.id.losses, 9);
        sViewsWithIds.put(R.id.draws, 10);
        sViewsWithIds.put(R.id.points_for, 11);
        sViewsWithIds.put(R.id.points_against, 12);
        sViewsWithIds.put(R.id.swipe_refresh, 13);
        sViewsWithIds.put(R.id.recycler, 14);
        sViewsWithIds.put(R.id.empty_container, 15);
        sViewsWithIds.put(R.id.title, 16);
        sViewsWithIds.put(R.id.message, 17);
    }

    public ProTableFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots, for indices 0 through 17, one for each view the next constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ProTableFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (android.widget.LinearLayout) bindings[15]
            , (com.google.android.material.materialswitch.MaterialSwitch) bindings[6]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            );
        // Clears the mapping tags on the four views found by tag; the views found by id are not
        // touched here.
        this.compLogo.setTag(null);
        this.coordinatorLayout.setTag(null);
        this.labelsContainer.setTag(null);
        this.landscapeFields.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x8, so the first pass applies the defaults.
        // With both booleans false, labelsContainer becomes VISIBLE and landscapeFields becomes
        // GONE, and the logo loads with whatever tableData holds.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (20 == variableId) {
            // Unboxing cast: a null or non-Boolean value throws here instead of being ignored.
            setShowingForm((boolean) variable);
        }
        else if (11 == variableId) {
            setLandscape((boolean) variable);
        }
        else if (24 == variableId) {
            setTableData((io.velbetia.gamechanger.models.tables.TableData) variable);
        }
        else {
            // Unknown ids change nothing and return false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShowingForm(boolean ShowingForm) {
        this.mShowingForm = ShowingForm;
        synchronized(this) {
            // Bit 0x1 feeds only the labelsContainer update, so changing showingForm leaves the
            // logo and landscapeFields alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setLandscape(boolean Landscape) {
        this.mLandscape = Landscape;
        synchronized(this) {
            // Bit 0x2 feeds only the landscapeFields update.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setTableData(@Nullable io.velbetia.gamechanger.models.tables.TableData TableData) {
        this.mTableData = TableData;
        synchronized(this) {
            // Bit 0x4 feeds only the logo load.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reads and clears the bits under the lock, so bits set by setters during this pass
            // are kept for the next pass.
            mDirtyFlags = 0;
        }
        boolean showingForm = mShowingForm;
        boolean landscape = mLandscape;
        int landscapeViewGONEViewVISIBLE = 0;
        io.velbetia.gamechanger.models.tables.TableData tableData = mTableData;
        int showingFormViewGONEViewVISIBLE = 0;

        // 0x9 is showingForm (0x1) or full refresh (0x8).
        if ((dirtyFlags & 0x9L) != 0) {
            if((dirtyFlags & 0x9L) != 0) {
                if(showingForm) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read showingForm ? View.GONE : View.VISIBLE
                showingFormViewGONEViewVISIBLE = ((showingForm) ? (View.GONE) : (View.VISIBLE));
        }
        // 0xa is landscape (0x2) or full refresh (0x8). For example, after only setLandscape(true)
        // the flags are 0x2: this branch yields VISIBLE, and the 0x9 and 0xc blocks are skipped.
        if ((dirtyFlags & 0xaL) != 0) {
            if((dirtyFlags & 0xaL) != 0) {
                if(landscape) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read landscape ? View.VISIBLE : View.GONE
                landscapeViewGONEViewVISIBLE = ((landscape) ? (View.VISIBLE) : (View.GONE));
        }

        // 0xc is tableData (0x4) or full refresh (0x8); a null tableData is passed through
        // unchanged.
        if ((dirtyFlags & 0xcL) != 0) {
            io.velbetia.gamechanger.models.tables.TableData.loadCompetitionLogo(this.compLogo, tableData, null);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // Uses the same 0x9 mask as the branch that computed the value, so the local
            // variable's initial 0 is never written to the view.
            this.labelsContainer.setVisibility(showingFormViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.landscapeFields.setVisibility(landscapeViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): showingForm
        flag 1 (0x2L): landscape
        flag 2 (0x4L): tableData
        flag 3 (0x8L): null
        flag 4 (0x10L): landscape ? View.VISIBLE : View.GONE
        flag 5 (0x20L): landscape ? View.VISIBLE : View.GONE
        flag 6 (0x40L): showingForm ? View.GONE : View.VISIBLE
        flag 7 (0x80L): showingForm ? View.GONE : View.VISIBLE
    flag mapping end*/
}
